/*
 * Converts a v30 B0201 message held in a TransformObject to its v28 or v31 form and swaps the
 * result into the same wrapper. Both directions need transAable to accept the payload and return
 * null otherwise. On the v28 path the cancel reason is folded into the remark, and on the v31 path
 * it keeps its own field with a limit of 20.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.B0201;

import org.apache.commons.validator.GenericValidator;

public class B0201Transformer extends V30TransformerBase {
    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        if(!transAable(msg)) return null ;
        B0201 v30 = (B0201)msg.getMed();
        com.dalverix.gateway.einv.msg.v28.B0201 v28 = new com.dalverix.gateway.einv.msg.v28.B0201() ;
        v28.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30.getCancelAllowanceNumber(), 16));
        v28.setAllowanceDate(V28MsgUtil.toV28Date(v30.getAllowanceDate()));
        v28.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
        v28.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
        v28.setCancelDate(V28MsgUtil.toV28Date(v30.getCancelDate()));
        v28.setCancelTime(v30.getCancelTime());
        String remark = v30.getRemark() ;
        // This keeps 170 characters of the original remark so that the " | " separator and a
        // reason of up to 27 characters stay within the 200 limit applied below. For example, a
        // 180-character remark with the reason "dup" becomes 170 + 3 + 3 = 176 characters.
        int subStringLen = 200 - 30 ;
        if(!GenericValidator.isBlankOrNull(v30.getCancelReason())) {
            // A null or whitespace-only remark is reset to empty, so the result becomes " |
            // reason". When the reason is blank, the remark passes through untouched and gets no
            // separator.
            if(GenericValidator.isBlankOrNull(remark)) remark = "" ;
            if(remark.length() > subStringLen) remark = remark.substring(0, subStringLen) ;
            remark = remark + " | " + v30.getCancelReason() ;
        }
        v28.setRemark(InvoiceUtil.getSubstring(remark, 200));

        msg.setMed(v28);
        return msg;
    }

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if(!transAable(msg)) return null ;
        B0201 v30 = (B0201)msg.getMed();
        com.dalverix.gateway.einv.msg.v31.B0201 v31 = new com.dalverix.gateway.einv.msg.v31.B0201() ;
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
        else if(msg.getMed() != null && msg.getMed() instanceof B0201)
            return true ;
        else return false ;
    }
}
