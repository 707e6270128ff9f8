/*
 * Converts a v27 B0201 medium into v28 or v26 form and puts the result back into the same
 * TransformObject, or returns null when transAable refuses. Both directions copy the same fields.
 * The cancelled allowance number, the buyer and seller IDs and the remark go through getSubstring
 * with per-field lengths. Both dates are parsed from v27 form into a Java date and re-rendered,
 * and the cancel time is copied unchanged.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.B0201;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class B0201Transformer extends V27TransformerBase {

    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg)) {
            return null;
        }
        B0201 v27 = (B0201) msg.getMed();
        com.dalverix.gateway.einv.msg.v28.B0201 v28 = new com.dalverix.gateway.einv.msg.v28.B0201();
        v28.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v27.getCancelAllowanceNumber(), 16));
        v28.setAllowanceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getAllowanceDate())));
        v28.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(), 10));
        v28.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(), 10));
        v28.setCancelDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getCancelDate())));
        v28.setCancelTime(v27.getCancelTime());
        v28.setRemark(InvoiceUtil.getSubstring(v27.getRemark(), 200));
        msg.setMed(v28);
        return msg;
    }

    /**
     * Differs from toNextVersion only in the date formatter used and the order in which fields are
     * set; the same seven fields are carried over.
     */
    public TransformObject toPreVersion(TransformObject msg) throws TransformException {
        if (!transAable(msg)) {
            return null;
        }
        B0201 v27 = (B0201) msg.getMed();
        com.dalverix.gateway.einv.msg.v26.B0201 v26 = new com.dalverix.gateway.einv.msg.v26.B0201();
        v26.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v27.getCancelAllowanceNumber(), 16));
        v26.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(), 10));
        v26.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(), 10));
        v26.setAllowanceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27.getAllowanceDate())));
        v26.setCancelDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27.getCancelDate())));
        v26.setCancelTime(v27.getCancelTime());
        v26.setRemark(InvoiceUtil.getSubstring(v27.getRemark(), 200));
        msg.setMed(v26);
        return msg;
    }

    /**
     * Accepts only a non-null message whose medium is a v27 B0201; both conversions return null
     * otherwise.
     */
    public boolean transAable(TransformObject msg) {
        if (msg == null)
            return false;
        if (msg.getMed() != null && msg.getMed() instanceof B0201) {
            return true;
        }
        return false;
    }

}
