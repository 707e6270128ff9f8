/*
 * Upgrades a v28 A0601 rejection message held in a TransformObject to v30. It builds a v30 C0601
 * when msg.isBb2bc() is true and a v30 A0601 otherwise. Both builders copy the same fields,
 * replace the held message, and return the same wrapper. toPreVersion returns null for every
 * input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.A0601;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.C0601;

public class A0601Transformer extends V28TransformerBase {
	
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// A null result means the wrapper was null or its held message was not a v28 A0601.
		if(!transAable(msg))	return null;
		
		boolean isC0601 = msg.isBb2bc();
		
		return isC0601?toNextVersionC0601(msg):toNextVersionA0601(msg);
	}
	
	public TransformObject toNextVersionA0601(TransformObject msg) {
		A0601 v28 = (A0601)msg.getMed();
		com.dalverix.gateway.einv.msg.v30.A0601 v30 = new com.dalverix.gateway.einv.msg.v30.A0601();
		
		// Unlike the A0501 mapping, the reject reason is its own v28 field; it passes a limit of
		// 20 to getSubstring and the remark passes 200, with no splitting and no "none" default.
		v30.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v28.getRejectInvoiceNumber(), 10));
		v30.setInvoiceDate(V28MsgUtil.toJavaDate(v28.getInvoiceDate()));
		v30.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
		v30.setRejectDate(V28MsgUtil.toJavaDate(v28.getRejectDate()));
		v30.setRejectTime(v28.getRejectTime());
		v30.setRejectReason(InvoiceUtil.getSubstring(v28.getRejectReason(), 20));
		v30.setRemark(InvoiceUtil.getSubstring(v28.getRemark(), 200));
	
		// The wrapper is modified in place, so the caller's reference now holds the v30 message.
		msg.setMed(v30);
		return msg;
	}
	
	/**
	 * Mirrors toNextVersionA0601 field for field, with only the target type differing; called
	 * directly on a wrapper holding anything but a v28 A0601, the cast throws.
	 */
	public TransformObject toNextVersionC0601(TransformObject msg) {
		A0601 v28 = (A0601)msg.getMed();
		C0601 v30 = new C0601();
		
		v30.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v28.getRejectInvoiceNumber(), 10));
		v30.setInvoiceDate(V28MsgUtil.toJavaDate(v28.getInvoiceDate()));
		v30.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
		v30.setRejectDate(V28MsgUtil.toJavaDate(v28.getRejectDate()));
		v30.setRejectTime(v28.getRejectTime());
		v30.setRejectReason(InvoiceUtil.getSubstring(v28.getRejectReason(), 20));
		v30.setRemark(InvoiceUtil.getSubstring(v28.getRemark(), 200));
	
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
		
		// instanceof is already false for null, so a missing message is rejected here too.
		if(msg.getMed()!=null && msg.getMed() instanceof A0601)	return true;
		
		return false;
	}

}
