/*
 * Base for version 2.6 transformers. It supplies only the step back to an earlier version, which
 * changes nothing and returns the given message as it is.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.transform.proc.Transformer;

public abstract class V26TransformerBase implements Transformer {

    public TransformObject toPreVersion(TransformObject msg)
            throws TransformException {
        //do nothing
        return msg;
    }
}
