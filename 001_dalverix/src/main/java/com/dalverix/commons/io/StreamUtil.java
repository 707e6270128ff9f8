/*
 * Reads a stream to its end into one byte array, leaving the stream open.
 */
package com.dalverix.commons.io;

import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    public static byte[] toByteArray(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
