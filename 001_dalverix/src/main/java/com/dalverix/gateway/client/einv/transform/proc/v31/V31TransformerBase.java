/*
 * Shared base for version 3.1 transformers; its default toNextVersion hands the message back
 * unchanged, and E0402Transformer overrides it.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.transform.proc.Transformer;

/**
 * ver 3.1 轉換合併欄位共用部分
 *
 */
public abstract class V31TransformerBase implements Transformer{

	public static final String CANCEL_REASON = " | ";

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		return msg;
	}


}
