/*
 * Converts a v28 A0301 message held as a TransformObject's med into v30 or v27 form, replacing the
 * med and returning the same TransformObject. It returns null if transAable rejects the message.
 * Each reject field maps to the field of the same name in both directions. Only the set of fields
 * passed through getSubstring and the date path differ between the two directions.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.A0301;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class A0301Transformer extends V28TransformerBase {
	
	public TransformObject toNextVersion(TransformObject msg)  {
		if (!transAable(msg)) return null;

		A0301 med = (A0301) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.A0301 a0301 = new com.dalverix.gateway.einv.msg.v30.A0301();
		a0301.setRejectInvoiceNumber(InvoiceUtil.getSubstring(med.getRejectInvoiceNumber(),10));
		// toJavaDate turns the v28 date into a Java date for v30, and toPreVersion applies
		// toV27Date after it to get the v27 date type.
		a0301.setInvoiceDate(V28MsgUtil.toJavaDate(med.getInvoiceDate()));
		a0301.setBuyerId(med.getBuyerId());
		a0301.setSellerId(med.getSellerId());
		a0301.setRejectDate(V28MsgUtil.toJavaDate(med.getRejectDate()));
		a0301.setRejectTime(med.getRejectTime());
		// The reject reason goes to getSubstring with limit 20 and the remark with limit 200, and
		// both directions use these same limits.
		a0301.setRejectReason(InvoiceUtil.getSubstring(med.getRejectReason(),20));
		a0301.setRemark(InvoiceUtil.getSubstring(med.getRemark(),200));
		msg.setMed(a0301);

		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		
		if (!transAable(msg)) return null;
		A0301 med = (A0301) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0301 a0301 = new com.dalverix.gateway.einv.msg.v27.A0301();
		a0301.setRejectInvoiceNumber(InvoiceUtil.getSubstring(med.getRejectInvoiceNumber(),10));
		a0301.setInvoiceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(med.getInvoiceDate())));
		a0301.setBuyerId(InvoiceUtil.getSubstring(med.getBuyerId(),10));
		a0301.setSellerId(InvoiceUtil.getSubstring(med.getSellerId(),10));
		a0301.setRejectDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(med.getRejectDate())));
		a0301.setRejectTime(med.getRejectTime());
		a0301.setRejectReason(InvoiceUtil.getSubstring(med.getRejectReason(),20));

		a0301.setRemark(InvoiceUtil.getSubstring(med.getRemark(),200));

		msg.setMed(a0301);
		return msg;
	}

	/**
	 * Returns false for a null message or for a med that is not a v28 A0301.
	 */
	public boolean transAable(TransformObject msg) {
		
		if (msg==null) return false;
		if (msg.getMed()!=null && msg.getMed() instanceof A0301)
			return true;
		else
			return false;
	}
	
}
