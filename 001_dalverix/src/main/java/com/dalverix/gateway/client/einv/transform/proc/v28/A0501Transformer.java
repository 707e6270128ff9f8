/*
 * Upgrades a v28 A0501 cancellation message held in a TransformObject to its v30 form. The result
 * replaces the held message in place, and the same wrapper is returned. toNextVersion first calls
 * transAable, then uses msg.isBb2bc() to pick a builder: the v30 C0501 builder when it is true,
 * the v30 A0501 builder otherwise. Both builders copy the fields in the same way. toPreVersion
 * returns null for every input, so no downgrade is produced.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.A0501;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.C0501;

import org.apache.commons.validator.GenericValidator;

public class A0501Transformer extends V28TransformerBase {
	
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Returns null instead of throwing when the wrapper is null or does not hold a v28 A0501,
		// so callers must check the result.
		if(!transAable(msg))	return null;
		
		boolean isC0501 = msg.isBb2bc();
		
		return isC0501?toNextVersionC0501(msg):toNextVersionA0501(msg);
	}
	
	/**
	 * Public, so it can be called without the transAable check; if the held message is not a v28
	 * A0501, the cast throws ClassCastException.
	 */
	public TransformObject toNextVersionA0501(TransformObject msg) {
		A0501 v28 = (A0501)msg.getMed();
		com.dalverix.gateway.einv.msg.v30.A0501 v30 = new com.dalverix.gateway.einv.msg.v30.A0501();
		
		// Identifier fields pass a limit of 10 to InvoiceUtil.getSubstring, and the return tax
		// document number passes 60; the v28 dates go through V28MsgUtil.toJavaDate, while the
		// time is copied unchanged.
		v30.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v28.getCancelInvoiceNumber(), 10));
		v30.setInvoiceDate(V28MsgUtil.toJavaDate(v28.getInvoiceDate()));
		v30.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
		v30.setCancelDate(V28MsgUtil.toJavaDate(v28.getCancelDate()));
		v30.setCancelTime(v28.getCancelTime());
		v30.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v28.getReturnTaxDocumentNumber(), 60));
		String remark = v28.getRemark();
		if(!GenericValidator.isBlankOrNull(remark)) {
			// The v28 remark is split at its last " | ": "damaged | wrong price" gives reason
			// "wrong price" and remark "damaged", and "a | b | c" gives reason "c" and remark "a |
			// b".
			int index = remark.lastIndexOf(" | ");
			if(index >= 0) {
				v30.setCancelReason(remark.substring(index+" | ".length()));
				v30.setRemark(remark.substring(0, index));
			}
			else {
				// With no separator, the whole text stays as the remark and the reason defaults to
				// "none".
				v30.setCancelReason("none");
				v30.setRemark(remark);
			}
		}
		else {
			// For a null or blank remark only the reason is set; the v30 remark keeps the value
			// the new object starts with.
			v30.setCancelReason("none");
		}
		
		// The wrapper is changed in place, so any other reference to it now sees the v30 message.
		msg.setMed(v30);
		
		return msg;
	}
	
	/**
	 * Same mapping as toNextVersionA0501, field for field; only the target type C0501 differs.
	 */
	public TransformObject toNextVersionC0501(TransformObject msg) {
		A0501 v28 = (A0501)msg.getMed();
		C0501 v30 = new C0501();
		
		v30.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v28.getCancelInvoiceNumber(), 10));
		v30.setInvoiceDate(V28MsgUtil.toJavaDate(v28.getInvoiceDate()));
		v30.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
		v30.setCancelDate(V28MsgUtil.toJavaDate(v28.getCancelDate()));
		v30.setCancelTime(v28.getCancelTime());
		v30.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v28.getReturnTaxDocumentNumber(), 60));
		String remark = v28.getRemark();
		if(!GenericValidator.isBlankOrNull(remark)) {
			int index = remark.lastIndexOf(" | ");
			if(index >= 0) {
				v30.setCancelReason(remark.substring(index+" | ".length()));
				v30.setRemark(remark.substring(0, index));
			}
			else {
				v30.setCancelReason("none");
				v30.setRemark(remark);
			}
		}
		else {
			v30.setCancelReason("none");
		}
		
		msg.setMed(v30);
		
		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		return null;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if(msg==null)	return false;
		
		if(msg.getMed()!=null && msg.getMed() instanceof A0501)	return true;
		
		return false;
	}

}
