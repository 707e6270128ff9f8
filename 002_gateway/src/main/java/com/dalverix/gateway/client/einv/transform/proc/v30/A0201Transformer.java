/*
 * Converts an A0201 med from v30. toPreVersion builds a new v28 A0201 and replaces the med,
 * folding the v30 cancel reason into the v28 remark. toNextVersion limits the v30 fields in place,
 * and each method returns null when transAable rejects the input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0201;

import org.apache.commons.validator.GenericValidator;

/**
 * Converts v30 A0201 messages to the previous (v28) version and
 * trims v30 A0201 field lengths for the next version.
 */
public class A0201Transformer  extends V30TransformerBase {

	/**
	 * to PreVersion
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		if(!this.transAable(msg)) {
			return null;
		}
		A0201 v30 = (A0201) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0201 v28 = new com.dalverix.gateway.einv.msg.v28.A0201();
		
		v28.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v30.getCancelInvoiceNumber(), 10));
		v28.setInvoiceDate(V28MsgUtil.toV28Date(v30.getInvoiceDate()));
		v28.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
		v28.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
		v28.setCancelDate(V28MsgUtil.toV28Date(v30.getCancelDate()));
		v28.setCancelTime(v30.getCancelTime());
		v28.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v30.getReturnTaxDocumentNumber(), 60));
		// v28 has no cancel reason field, so append it to the remark
		String remark = v30.getRemark();
		String cancelReason = v30.getCancelReason();
		// The remark is cut to 170 characters so that, after the three-character separator, 27 of
		// the 200 remark characters remain for the reason; for example, a 180-character remark and
		// reason ABC give 170 + 3 + 3 = 176 characters.
		int subStringLen = 170;
		// With a blank reason the remark is passed on unchanged, even if null. With a reason and a
		// blank remark, the result starts with the separator, as in " | ABC".
		if(!GenericValidator.isBlankOrNull(cancelReason)) {
			if(GenericValidator.isBlankOrNull(remark)) {
				remark = "";		
			}
			if(remark.length() > subStringLen) {
				remark = remark.substring(0, subStringLen);
			}
			remark = remark + " | " + v30.getCancelReason();		
		}  
		// A reason longer than 27 characters makes the joined text longer than 200 before this
		// final getSubstring with 200.
		v28.setRemark(InvoiceUtil.getSubstring(remark,200));		
		
		msg.setMed(v28);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!this.transAable(msg)) {
			return null;
		}
		A0201 v30 = (A0201) msg.getMed();

		v30.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v30.getCancelInvoiceNumber(), 10));
		v30.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
		// Here the cancel reason is limited to 20, while toPreVersion sets no limit of its own on
		// it before joining.
		v30.setCancelReason(InvoiceUtil.getSubstring(v30.getCancelReason(), 20));
		v30.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v30.getReturnTaxDocumentNumber(), 60));
		v30.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));
		
		return msg;
	}
	
	/**
	 * True only for a non-null message whose med is an A0201.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) {
			return false;
		}
		if(msg.getMed() != null && msg.getMed() instanceof A0201) {
			return true;
		}
		return false;
	}
}
