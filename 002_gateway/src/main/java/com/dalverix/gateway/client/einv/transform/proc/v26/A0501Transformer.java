/*
 * Converts a v26 A0501 payload in a TransformObject into a v27 A0501. After transAable accepts it,
 * each field is copied through InvoiceUtil.getSubstring or the V26-to-V27 date helpers, and the
 * new object is put back on the same TransformObject.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A0501;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

public class A0501Transformer extends V26TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!transAable(msg))	return null;
		
		A0501 v26A0501 = (A0501) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0501 v27A0501 = new com.dalverix.gateway.einv.msg.v27.A0501();
		
		v27A0501.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v26A0501.getCancelInvoiceNumber(),10));
		v27A0501.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26A0501.getInvoiceDate())));
		v27A0501.setBuyerId(InvoiceUtil.getSubstring(v26A0501.getBuyerId(),10));
		v27A0501.setSellerId(InvoiceUtil.getSubstring(v26A0501.getSellerId(),10));
		// Both dates go from the v26 form to a Java date and then to the v27 form. Cancel time is
		// copied unchanged.
		v27A0501.setCancelDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26A0501.getCancelDate())));
		v27A0501.setCancelTime(v26A0501.getCancelTime());
		v27A0501.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v26A0501.getReturnTaxDocumentNumber(),60));
		v27A0501.setRemark(InvoiceUtil.getSubstring(v26A0501.getRemark(),200));
		
		// Replaces the payload in place and returns the same msg.
		msg.setMed(v27A0501);
		return msg;
	}

	/**
	 * False for a null message, a null payload or a payload that is not a v26 A0501. In those
	 * cases toNextVersion returns null.
	 */
	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null)											return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof A0501))	return false;
		
		return true;
	}

}
