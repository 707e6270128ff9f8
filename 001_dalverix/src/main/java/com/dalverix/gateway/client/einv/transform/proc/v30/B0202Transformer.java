/*
 * Converts a v30 B0202 message in a TransformObject to its v28 or v31 form, replaces the wrapper's
 * payload, and returns the same wrapper, or null when transAable rejects it. The length limits
 * match in both directions: 16 for the number, 10 for each party id and 200 for the remark.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.B0202;

public class B0202Transformer extends V30TransformerBase {
    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        if(!transAable(msg)) return null ;
        B0202 v30 = (B0202)msg.getMed();
        com.dalverix.gateway.einv.msg.v28.B0202 v28 = new com.dalverix.gateway.einv.msg.v28.B0202() ;
        v28.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30.getCancelAllowanceNumber(), 16));
        v28.setAllowanceDate(V28MsgUtil.toV28Date(v30.getAllowanceDate()));
        v28.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
        v28.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
        // The v28 form carries the v30 cancel date and time through its receive date and time
        // setters. The date is converted by toV28Date and the time is copied as is.
        v28.setReceiveDate(V28MsgUtil.toV28Date(v30.getCancelDate()));
        v28.setReceiveTime(v30.getCancelTime());
        v28.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));

        msg.setMed(v28);
        return msg;
    }

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if(!transAable(msg)) return null ;
        B0202 v30 = (B0202)msg.getMed();
        com.dalverix.gateway.einv.msg.v31.B0202 v31 = new com.dalverix.gateway.einv.msg.v31.B0202() ;
        v31.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30.getCancelAllowanceNumber(), 16));
        v31.setAllowanceDate(v30.getAllowanceDate());
        v31.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
        v31.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
        // On the v31 path the dates are copied without conversion, since only the v28 path runs
        // toV28Date.
        v31.setCancelDate(v30.getCancelDate());
        v31.setCancelTime(v30.getCancelTime());
        v31.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));

        msg.setMed(v31);
        return msg;
    }

    @Override
    public boolean transAable(TransformObject msg) {
        if(msg == null)  return false ;
        else if(msg.getMed() != null && msg.getMed() instanceof B0202)
            return true ;
        else return false ;
    }
}
