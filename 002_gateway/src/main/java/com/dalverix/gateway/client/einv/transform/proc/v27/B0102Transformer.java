/*
 * Converts a v27 B0102 medium into the v28 or v26 B0102 and replaces the medium of the same
 * TransformObject with the result, or returns null when transAable refuses. Both directions copy
 * the same flat fields. Numbers and the remark pass through getSubstring with per-field lengths,
 * dates go through V27MsgUtil.toJavaDate and then the target version's formatter, and the receive
 * time is copied as is. The allowance type is copied unchanged toward v28 but passed through
 * getSubstring with 1 toward v26.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.B0102;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class B0102Transformer extends V27TransformerBase {

    /**
     * The caller's TransformObject is changed in place, and the returned reference is that same
     * object.
     */
    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg)) {
            return null;
        }
        B0102 v27 = (B0102) msg.getMed();
        com.dalverix.gateway.einv.msg.v28.B0102 v28 = new com.dalverix.gateway.einv.msg.v28.B0102();
        v28.setAllowanceNumber(InvoiceUtil.getSubstring(v27.getAllowanceNumber(), 16));
        v28.setAllowanceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getAllowanceDate())));
        v28.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(), 10));
        v28.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(), 10));
        v28.setReceiveDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getReceiveDate())));
        v28.setReceiveTime(v27.getReceiveTime());
        v28.setAllowanceType(v27.getAllowanceType());
        v28.setRemark(InvoiceUtil.getSubstring(v27.getRemark(), 200));
        msg.setMed(v28);
        return msg;
    }

    public TransformObject toPreVersion(TransformObject msg) throws TransformException {
        if (!transAable(msg)) {
            return null;
        }
        B0102 v27 = (B0102) msg.getMed();
        com.dalverix.gateway.einv.msg.v26.B0102 v26 = new com.dalverix.gateway.einv.msg.v26.B0102();
        v26.setAllowanceNumber(InvoiceUtil.getSubstring(v27.getAllowanceNumber(), 16));
        v26.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(), 10));
        v26.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(), 10));
        v26.setAllowanceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27.getAllowanceDate())));
        v26.setReceiveDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27.getReceiveDate())));
        v26.setReceiveTime(v27.getReceiveTime());
        v26.setAllowanceType(InvoiceUtil.getSubstring(v27.getAllowanceType(), 1));
        v26.setRemark(InvoiceUtil.getSubstring(v27.getRemark(), 200));
        msg.setMed(v26);
        return msg;
    }

    /**
     * Accepts only a non-null message whose medium is a v27 B0102, so a medium of any other
     * message type makes both conversions return null.
     */
    public boolean transAable(TransformObject msg) {
        if (msg == null)
            return false;
        if (msg.getMed() != null && msg.getMed() instanceof B0102) {
            return true;
        }
        return false;
    }

}
