/*
 * Common parent of the v28 transformers, implementing Transformer so that each subclass supplies
 * only the upgrade step and type check.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.transform.proc.Transformer;

public abstract class V28TransformerBase implements Transformer {
	public static final String SELLER_ROLE_REMARK = "SELLER_ROLE_REMARK";
	public static final String BUYER_ROLE_REMARK = "BUYER_ROLE_REMARK";
	public static final String V28_PRODUCT_LIST = "V28_PRODUCT_LIST";

    /**
     * Going back from v28 does no conversion: the same message is returned unchanged.
     */
    public TransformObject toPreVersion(TransformObject msg)
            throws TransformException {
        return msg;
    }
}
