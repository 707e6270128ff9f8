/*
 * Upgrades a v3.0 C0601 message held in a TransformObject to a new v3.1 C0601 and stores it back
 * as the payload; only v3.0 C0601 payloads pass transAable, and others make toNextVersion return
 * null.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;

/**
 * <pre>
 * c0601 v3.0 to v3.1 轉換
 * </pre>
 *
 */
public class C0601Transformer extends V30TransformerBase {

    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        return null;
    }

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg)) {
            return null;
        }
        com.dalverix.gateway.einv.msg.v30.C0601 v30 = (com.dalverix.gateway.einv.msg.v30.C0601) msg.getMed();
        com.dalverix.gateway.einv.msg.v31.C0601 v31 = new com.dalverix.gateway.einv.msg.v31.C0601();
        // Unlike the cancel and void transformers, every field here is copied without passing
        // through InvoiceUtil, so values reach v3.1 exactly as they were.
        v31.setRejectInvoiceNumber(v30.getRejectInvoiceNumber());
        v31.setInvoiceDate(v30.getInvoiceDate());
        v31.setBuyerId(v30.getBuyerId());
        v31.setSellerId(v30.getSellerId());
        v31.setRejectDate(v30.getRejectDate());
        v31.setRejectTime(v30.getRejectTime());
        v31.setRejectReason(v30.getRejectReason());
        v31.setRemark(v30.getRemark());
        // Replacing med in place means the caller's TransformObject now holds only the v3.1
        // message.
        msg.setMed(v31);
        return msg;
    }

    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }
        if (msg.getMed() != null && msg.getMed() instanceof com.dalverix.gateway.einv.msg.v30.C0601) {
            return true;
        }
        return false;
    }
}
