/*
 * Base for the version-3.0 transformers: its default toNextVersion returns the message unchanged,
 * and each subclass overrides it with its own field limits.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.transform.proc.Transformer;

public abstract class V30TransformerBase implements Transformer {

	public static final String CANCEL_REASON = " | ";

	public TransformObject toNextVersion(TransformObject msg) {
		return msg;
	}

}
