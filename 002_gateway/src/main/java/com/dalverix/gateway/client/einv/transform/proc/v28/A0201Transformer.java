/*
 * Converts a v28 A0201 message held as a TransformObject's med into v30 or v27 form, replacing the
 * med and returning the same TransformObject. It returns null when transAable rejects the input.
 * Going forward, the single v28 remark is split into a v30 cancel reason and a v30 remark; going
 * back, only the v28 remark is carried over.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.A0201;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import org.apache.commons.validator.GenericValidator;

public class A0201Transformer  extends V28TransformerBase  {

	public TransformObject toNextVersion(TransformObject msg)  {
		if (!transAable(msg)) return null;

		A0201 med = (A0201) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.A0201 a0201 = new com.dalverix.gateway.einv.msg.v30.A0201();
		a0201.setCancelInvoiceNumber(InvoiceUtil.getSubstring(med.getCancelInvoiceNumber(),10));
		a0201.setInvoiceDate(V28MsgUtil.toJavaDate(med.getInvoiceDate()));
		a0201.setBuyerId(med.getBuyerId());
		a0201.setSellerId(med.getSellerId());
		a0201.setCancelDate(V28MsgUtil.toJavaDate(med.getCancelDate()));
		a0201.setCancelTime(med.getCancelTime());
		a0201.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(med.getReturnTaxDocumentNumber(),60));

		// The text after the last " | " becomes the cancel reason and the text before it becomes
		// the remark. For example, "Paid twice | wrong amount" gives idx 10, reason "wrong amount"
		// and remark "Paid twice". For "a | b | c" the reason is "c" and the remark is "a | b".
		String remark = med.getRemark();
		if (!GenericValidator.isBlankOrNull(remark)){
			int idx = remark.lastIndexOf(" | ");
			if (idx>=0){
				a0201.setCancelReason(remark.substring(idx+" | ".length()));
				a0201.setRemark(remark.substring(0,idx));
			}
			else{
				a0201.setCancelReason("none");
				a0201.setRemark(remark);
			}	
		}
		else{
			// A blank or null remark still gets the cancel reason "none", while the v30 remark is
			// left unset.
			a0201.setCancelReason("none");
		}
		msg.setMed(a0201);

		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		
		if (!transAable(msg)) return null;
		A0201 med = (A0201) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0201 a0201 = new com.dalverix.gateway.einv.msg.v27.A0201();
		a0201.setCancelInvoiceNumber(InvoiceUtil.getSubstring(med.getCancelInvoiceNumber(),10));
		a0201.setInvoiceDate(V27MsgUtil.toV27Date((V28MsgUtil.toJavaDate(med.getInvoiceDate()))));
		a0201.setBuyerId(InvoiceUtil.getSubstring(med.getBuyerId(),10));
		a0201.setSellerId(InvoiceUtil.getSubstring(med.getSellerId(),10));
		a0201.setCancelDate(V27MsgUtil.toV27Date((V28MsgUtil.toJavaDate(med.getCancelDate()))));
		a0201.setCancelTime(med.getCancelTime());
		a0201.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(med.getReturnTaxDocumentNumber(),60));
		//note: cancel_reason and remark is one field in v27
	
		a0201.setRemark(InvoiceUtil.getSubstring(med.getRemark(),200));
		msg.setMed(a0201);
		return msg;
	}
	
	/**
	 * Guards both directions: it returns false for a null message or for a med that is not a v28
	 * A0201.
	 */
	public boolean transAable(TransformObject msg) {
		
		if (msg==null) return false;
		if (msg.getMed()!=null && msg.getMed() instanceof A0201)
			return true;
		else
			return false;
	}
	
	
}
