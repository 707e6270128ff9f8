/*
 * Converts a v28 A0202 message held as a TransformObject's med into v30 or v27 form, replacing the
 * med in place and returning the same TransformObject. Both directions return null when transAable
 * finds no v28 A0202. Buyer and seller IDs go through getSubstring with limit 10 only toward v27,
 * and dates reach v27 through toJavaDate and then toV27Date.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.A0202;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class A0202Transformer extends V28TransformerBase {

	public TransformObject toNextVersion(TransformObject msg)  {
		if (!transAable(msg)) return null;

		A0202 med = (A0202) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.A0202 a0202 = new com.dalverix.gateway.einv.msg.v30.A0202();
		a0202.setCancelInvoiceNumber(InvoiceUtil.getSubstring(med.getCancelInvoiceNumber(),10));
		a0202.setInvoiceDate(V28MsgUtil.toJavaDate(med.getInvoiceDate()));
		a0202.setBuyerId(med.getBuyerId());
		a0202.setSellerId(med.getSellerId());
		// v30 names these fields cancel date and cancel time, but they are filled from the v28
		// receive date and receive time. toPreVersion maps the same pair back to the v27 receive
		// fields.
		a0202.setCancelDate(V28MsgUtil.toJavaDate(med.getReceiveDate()));
		a0202.setCancelTime(med.getReceiveTime());
		a0202.setRemark(InvoiceUtil.getSubstring(med.getRemark(),200));
		msg.setMed(a0202);

		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		
		if (!transAable(msg)) return null;
		A0202 med = (A0202) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0202 a0202 = new com.dalverix.gateway.einv.msg.v27.A0202();
		a0202.setCancelInvoiceNumber(InvoiceUtil.getSubstring(med.getCancelInvoiceNumber(),10));
		a0202.setInvoiceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(med.getInvoiceDate())));
		a0202.setBuyerId(InvoiceUtil.getSubstring(med.getBuyerId(),10));
		a0202.setSellerId(InvoiceUtil.getSubstring(med.getSellerId(),10));
		a0202.setReceiveDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(med.getReceiveDate())));
		a0202.setReceiveTime(med.getReceiveTime());

		a0202.setRemark(InvoiceUtil.getSubstring(med.getRemark(),200));
		msg.setMed(a0202);
		return msg;
	}
	
	/**
	 * Returns false for a null message or for a med that is not a v28 A0202.
	 */
	public boolean transAable(TransformObject msg) {
		
		if (msg==null) return false;
		if (msg.getMed()!=null && msg.getMed() instanceof A0202)
			return true;
		else
			return false;
	}

}
