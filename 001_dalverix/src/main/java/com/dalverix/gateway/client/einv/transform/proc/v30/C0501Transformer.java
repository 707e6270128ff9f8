/*
 * Upgrades a v3.0 C0501 message held in a TransformObject to a new v3.1 C0501, replacing the
 * payload in place; transAable limits toNextVersion to v3.0 C0501 payloads, and anything else
 * returns null.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;

/**
 * <pre>
 * c0501 v3.0 to v3.1 轉換
 * </pre>
 *
 */
public class C0501Transformer extends V30TransformerBase {

    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        return null;
    }

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg)) {
            return null;
        }
        com.dalverix.gateway.einv.msg.v30.C0501 v30 = (com.dalverix.gateway.einv.msg.v30.C0501) msg.getMed();
        com.dalverix.gateway.einv.msg.v31.C0501 v31 = new com.dalverix.gateway.einv.msg.v31.C0501();
        // String fields pass through InvoiceUtil.getSubstring with a per-field number: 10 for the
        // invoice number and both ids, 20 for the reason, 60 for the return tax document number
        // and 200 for the remark. Dates and times are copied unchanged.
        v31.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v30.getCancelInvoiceNumber(), 10));
        v31.setInvoiceDate(v30.getInvoiceDate());
        v31.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
        v31.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
        v31.setCancelDate(v30.getCancelDate());
        v31.setCancelTime(v30.getCancelTime());
        v31.setCancelReason(InvoiceUtil.getSubstring(v30.getCancelReason(), 20));
        v31.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v30.getReturnTaxDocumentNumber(), 60));
        v31.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));
        msg.setMed(v31);
        return msg;
    }

    /**
     * False for a null msg, a null med or any payload that is not a v3.0 C0501.
     */
    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }
        if (msg.getMed() != null && msg.getMed() instanceof com.dalverix.gateway.einv.msg.v30.C0501) {
            return true;
        }
        return false;
    }
}
