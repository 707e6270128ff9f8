/*
 * Converts a v28 B0202 message held in a TransformObject's med slot into its v30 or v27
 * counterpart. Each direction checks the input with transAable, builds a new target object field
 * by field, puts it back into med on the same TransformObject and returns that object.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.B0202;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

/**
 * 
 * V28 B0202轉換至V30 B0202及V27 B0202的transformer實作類別。
 * 
 *
 */
public class B0202Transformer extends V28TransformerBase {

	/**
	 * Returns null unless med is a v28 B0202. The v28 receive date and time become the v30 cancel
	 * date and time. Buyer and seller IDs are copied unchanged.
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		B0202 v28 = (B0202)msg.getMed();	
		com.dalverix.gateway.einv.msg.v30.B0202 v30 = new com.dalverix.gateway.einv.msg.v30.B0202();
		v30.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v28.getCancelAllowanceNumber(),16));
		v30.setAllowanceDate(V28MsgUtil.toJavaDate(v28.getAllowanceDate()));
		v30.setBuyerId(v28.getBuyerId());
		v30.setSellerId(v28.getSellerId());
		v30.setCancelDate(V28MsgUtil.toJavaDate(v28.getReceiveDate()));
		v30.setCancelTime(v28.getReceiveTime());
		v30.setRemark(InvoiceUtil.getSubstring(v28.getRemark(),200));
		
		msg.setMed(v30);
		
		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		if (!transAable(msg)) {
			return null;
		}
		B0202 v28 = (B0202)msg.getMed();	
		com.dalverix.gateway.einv.msg.v27.B0202 v27 = new com.dalverix.gateway.einv.msg.v27.B0202();
		v27.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v28.getCancelAllowanceNumber(),16));		
		// Dates pass from the v28 form through java.util.Date into the v27 form. Unlike the
		// forward direction, the buyer and seller IDs here also go through getSubstring with width
		// 10.
		v27.setAllowanceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28.getAllowanceDate())));
		v27.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(),10));
		v27.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(),10));
		v27.setReceiveDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28.getReceiveDate())));
		v27.setReceiveTime(v28.getReceiveTime());		
		v27.setRemark(InvoiceUtil.getSubstring(v28.getRemark(),200));
		
		msg.setMed(v27);
		
		return msg;
	}

	/**
	 * True only when med is a v28 B0202, so both conversions can cast med without a
	 * ClassCastException; a null msg or null med gives false.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) {
			return false;
		}
		
		if (msg.getMed() == null || !(msg.getMed() instanceof B0202)) {
			return false;
		} else {
			return true;
		}
	}

}
