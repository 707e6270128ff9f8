/*
 * Upgrades a v3.0 C0701 message held in a TransformObject to a new v3.1 C0701, swapping the
 * payload in place; toNextVersion returns null unless transAable finds a v3.0 C0701 payload.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;

/**
 * <pre>
 * c0701 v3.0 to v3.1 轉換
 * </pre>
 *
 */
public class C0701Transformer extends V30TransformerBase {

    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        return null;
    }

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg)) {
            return null;
        }
        com.dalverix.gateway.einv.msg.v30.C0701 v30 = (com.dalverix.gateway.einv.msg.v30.C0701) msg.getMed();
        com.dalverix.gateway.einv.msg.v31.C0701 v31 = new com.dalverix.gateway.einv.msg.v31.C0701();
        // Strings go through InvoiceUtil.getSubstring with a per-field number: 10 for the void
        // invoice number and both ids, 20 for the void reason and 200 for the remark. The invoice
        // date, void date and void time are copied unchanged.
        v31.setVoidInvoiceNumber(InvoiceUtil.getSubstring(v30.getVoidInvoiceNumber(), 10));
        v31.setInvoiceDate(v30.getInvoiceDate());
        v31.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
        v31.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
        v31.setVoidDate(v30.getVoidDate());
        v31.setVoidTime(v30.getVoidTime());
        v31.setVoidReason(InvoiceUtil.getSubstring(v30.getVoidReason(), 20));
        v31.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));
        msg.setMed(v31);
        return msg;
    }

    @Override
    public boolean transAable(TransformObject msg) {
        if (msg == null) {
            return false;
        }
        // A null med fails this check as well, so only an actual v3.0 C0701 yields true.
        if (msg.getMed() != null && msg.getMed() instanceof com.dalverix.gateway.einv.msg.v30.C0701) {
            return true;
        }
        return false;
    }
}
