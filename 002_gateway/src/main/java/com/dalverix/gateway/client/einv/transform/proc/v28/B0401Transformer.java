/*
 * Upgrades a v28 B0401 cancel message to a v30 B0501, or to a D0501 for B2B2C messages. Both
 * builders copy the IDs and dates the same way and split the v28 remark into a v30 remark and
 * cancel reason. The result replaces med on the same TransformObject.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.B0401;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.B0501;
import com.dalverix.gateway.einv.msg.v30.D0501;

import org.apache.commons.validator.GenericValidator;

public class B0401Transformer extends V28TransformerBase {

    /**
     * Returns null unless med is a v28 B0401. The isBb2bc flag chooses the target type.
     */
    public TransformObject toNextVersion(TransformObject msg) {
        if (!transAable(msg)) {
            return null;
        }
        // B2B2C messages become D0501, all others B0501
        boolean isD0501 = msg.isBb2bc();
        return isD0501 ? toNextVersionD0501(msg) : toNextVersionB0501(msg);
    }

    public TransformObject toNextVersionB0501(TransformObject msg) {
        B0401 v28 = (B0401) msg.getMed();
        B0501 v30 = new B0501();

        v30.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v28.getCancelAllowanceNumber(), 16));
        v30.setAllowanceDate(V28MsgUtil.toJavaDate(v28.getAllowanceDate()));
        // Buyer and seller IDs go through getSubstring with width 10. The v28 cancel date and time
        // carry over as the v30 cancel date and time.
        v30.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
        v30.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
        v30.setCancelDate(V28MsgUtil.toJavaDate(v28.getCancelDate()));
        v30.setCancelTime(v28.getCancelTime());
        
        // the cancel reason follows the last " | " in the remark
        String remark = v28.getRemark();
        // Example: "wrong buyer | duplicate" gives remark "wrong buyer" and reason "duplicate". "a
        // | b | c" gives remark "a | b" and reason "c". Without the separator, the reason is
        // "none" and the whole remark is kept. A blank remark sets reason "none" and leaves the
        // remark unset.
        if (!GenericValidator.isBlankOrNull(remark)) {
            final String E0501_LIT = " | ";
            int index = remark.lastIndexOf(E0501_LIT);
            if (index >= 0) {
                v30.setCancelReason(remark.substring(index + E0501_LIT.length()));
                v30.setRemark(remark.substring(0, index));
            } else {
                v30.setCancelReason("none");
                v30.setRemark(remark);
            }
        } else {
            v30.setCancelReason("none");
        }

        msg.setMed(v30);

        return msg;
    }

    /**
     * Same field mapping and remark split as toNextVersionB0501, targeting D0501.
     */
    public TransformObject toNextVersionD0501(TransformObject msg) {
        B0401 v28 = (B0401) msg.getMed();
        D0501 v30 = new D0501();

        v30.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v28.getCancelAllowanceNumber(), 16));
        v30.setAllowanceDate(V28MsgUtil.toJavaDate(v28.getAllowanceDate()));
        v30.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
        v30.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
        v30.setCancelDate(V28MsgUtil.toJavaDate(v28.getCancelDate()));
        v30.setCancelTime(v28.getCancelTime());
        
        // the cancel reason follows the last " | " in the remark
        String remark = v28.getRemark();
        if (!GenericValidator.isBlankOrNull(remark)) {
            final String E0501_LIT = " | ";
            int index = remark.lastIndexOf(E0501_LIT);
            if (index >= 0) {
                v30.setCancelReason(remark.substring(index + E0501_LIT.length()));
                v30.setRemark(remark.substring(0, index));
            } else {
                v30.setCancelReason("none");
                v30.setRemark(remark);
            }
        } else {
            v30.setCancelReason("none");
        }
        msg.setMed(v30);

        return msg;
    }

	/**
	 * There is no downgrade for B0401. This returns null for every input.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		return null;
	}

	/**
	 * True only when med is a v28 B0401. A null msg or null med gives false.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) {
			return false;
		}
		
		if (msg.getMed() == null || !(msg.getMed() instanceof B0401)) {
			return false;
		} else {
			return true;
		}
	}
}
