/*
 * Upgrades a v30 B0501 message held in a TransformObject to v31 and replaces the payload in place,
 * while toPreVersion returns null for any input. The field mapping matches the v31 path of
 * B0201Transformer, with limits of 16, 10, 20 and 200 and the dates and time copied unchanged.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.B0501;

public class B0501Transformer extends V30TransformerBase {
    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        return null;
    }

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        // This returns null for a null wrapper or for a payload that is not a v30 B0501, before
        // the cast is reached.
        if(!transAable(msg)) return null ;
        B0501 v30 = (B0501)msg.getMed();
        com.dalverix.gateway.einv.msg.v31.B0501 v31 = new com.dalverix.gateway.einv.msg.v31.B0501() ;
        v31.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30.getCancelAllowanceNumber(), 16));
        v31.setAllowanceDate(v30.getAllowanceDate());
        v31.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
        v31.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
        v31.setCancelDate(v30.getCancelDate());
        v31.setCancelTime(v30.getCancelTime());
        v31.setCancelReason(InvoiceUtil.getSubstring(v30.getCancelReason(), 20));
        v31.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));

        msg.setMed(v31);
        return msg;
    }

    @Override
    public boolean transAable(TransformObject msg) {
        if(msg == null)  return false ;
        else if(msg.getMed() != null && msg.getMed() instanceof B0501)
            return true ;
        else return false ;
    }
}
