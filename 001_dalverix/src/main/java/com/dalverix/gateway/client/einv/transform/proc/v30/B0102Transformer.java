/*
 * Converts a v30 B0102 message carried in a TransformObject into its v28 or v31 form and puts the
 * result back into the same wrapper. Both directions first call transAable, which accepts only a
 * non-null wrapper whose payload is a v30 B0102, and return null otherwise. Text fields pass
 * through InvoiceUtil.getSubstring with the same per-field limits in both directions, and dates go
 * through V28MsgUtil.toV28Date only on the v28 path.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.B0102;

import org.apache.commons.validator.GenericValidator;

public class B0102Transformer extends V30TransformerBase {
    @Override
    public TransformObject toPreVersion(TransformObject msg) {
        // This guard runs before the cast below, so a payload of another type never reaches the
        // cast and cannot throw ClassCastException.
        if(!transAable(msg)) return null ;
        B0102 v30 = (B0102)msg.getMed();
        com.dalverix.gateway.einv.msg.v28.B0102 v28 = new com.dalverix.gateway.einv.msg.v28.B0102() ;
        v28.setAllowanceNumber(InvoiceUtil.getSubstring(v30.getAllowanceNumber(), 16));
        v28.setAllowanceDate(V28MsgUtil.toV28Date(v30.getAllowanceDate()));
        v28.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
        v28.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
        v28.setReceiveDate(V28MsgUtil.toV28Date(v30.getReceiveDate()));
        v28.setReceiveTime(v30.getReceiveTime());
        // A blank or null allowance type becomes "0" in the v28 message, while the v31 path copies
        // the value unchanged, blanks included.
        if(!GenericValidator.isBlankOrNull(v30.getAllowanceType()))
            v28.setAllowanceType(v30.getAllowanceType());
        else v28.setAllowanceType("0");
        v28.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));

        // The caller's wrapper is changed in place, so after this msg holds the v28 object instead
        // of the v30 one.
        msg.setMed(v28);
        return msg;
    }

    @Override
    public TransformObject toNextVersion(TransformObject msg) {
        if(!transAable(msg)) return null ;
        B0102 v30 = (B0102)msg.getMed();
        com.dalverix.gateway.einv.msg.v31.B0102 v31 = new com.dalverix.gateway.einv.msg.v31.B0102() ;
        v31.setAllowanceNumber(InvoiceUtil.getSubstring(v30.getAllowanceNumber(), 16));
        v31.setAllowanceDate(v30.getAllowanceDate());
        v31.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
        v31.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
        v31.setReceiveDate(v30.getReceiveDate());
        v31.setReceiveTime(v30.getReceiveTime());
        v31.setAllowanceType(v30.getAllowanceType());
        v31.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));

        msg.setMed(v31);
        return msg;
    }

    @Override
    public boolean transAable(TransformObject msg) {
        if(msg == null)  return false ;
        else if(msg.getMed() != null && msg.getMed() instanceof B0102)
            return true ;
        else return false ;
    }
}
