/*
 * Converts a v26 A0601 payload in a TransformObject into a v27 A0601. After transAable accepts it,
 * each field is copied through InvoiceUtil.getSubstring or the V26-to-V27 date helpers, and the
 * new object then replaces the payload.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A0601;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

public class A0601Transformer extends V26TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!transAable(msg))	return null;
		
		A0601 v26A0601 = (A0601) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0601 v27A0601 = new com.dalverix.gateway.einv.msg.v27.A0601();
		
		v27A0601.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v26A0601.getRejectInvoiceNumber(),10));
		v27A0601.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26A0601.getInvoiceDate())));
		v27A0601.setBuyerId(InvoiceUtil.getSubstring(v26A0601.getBuyerId(),10));
		v27A0601.setSellerId(InvoiceUtil.getSubstring(v26A0601.getSellerId(),10));
		// Invoice date and reject date both pass through a Java date on the way to v27 form.
		// Reject time is copied as is.
		v27A0601.setRejectDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26A0601.getRejectDate())));
		v27A0601.setRejectTime(v26A0601.getRejectTime());
		v27A0601.setRejectReason(InvoiceUtil.getSubstring(v26A0601.getRejectReason(),20));
		v27A0601.setRemark(InvoiceUtil.getSubstring(v26A0601.getRemark(),200));
		
		// Mutates the passed-in msg and returns it rather than a new TransformObject.
		msg.setMed(v27A0601);
		return msg;
	}

	/**
	 * False for a null message, a null payload or a payload that is not a v26 A0601, which makes
	 * toNextVersion return null.
	 */
	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null)											return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof A0601))	return false;
		
		return true;
	}

}
