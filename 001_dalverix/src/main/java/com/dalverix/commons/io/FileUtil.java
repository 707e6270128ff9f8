package com.dalverix.commons.io;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;

/**
 * File helpers, and the one rule by which the library resolves a configured path.
 */
public class FileUtil {

    public static byte[] read(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public static void write(File file, byte[] data) throws IOException {
        Files.write(file.toPath(), data);
    }

    public static String readFileToString(File file, String encoding) throws IOException {
        return new String(read(file), encoding);
    }

    /**
     * @return the URL of an existing file, of a text that is a URL, or of a class-path resource
     * (a leading "/" is dropped); null when none of these exists
     */
    public static URL toUrl(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        try {
            if (file.isFile()) {
                return file.toURI().toURL();
            }
            if (path.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*")) {
                return new URL(path);
            }
        } catch (MalformedURLException e) {
            // not a URL: try the class path
        }
        String resource = path.startsWith("/") ? path.substring(1) : path;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL url = loader == null ? null : loader.getResource(resource);
        return url != null ? url : FileUtil.class.getClassLoader().getResource(resource);
    }
}
