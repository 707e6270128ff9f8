/*
 * Upgrades a v26 A0102 payload to a new v27 A0102 and swaps it into the same TransformObject. The
 * invoice number and both party ids are capped at 10 and the remark at 200. Both dates are
 * re-formatted through a Java date, and the receive time is copied unchanged.
 */
package com.dalverix.gateway.client.einv.transform.proc.v26;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.A0102;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;

public class A0102Transformer extends V26TransformerBase{
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// A message that is null or not a v26 A0102 gives null, and the message is left untouched.
		if(!transAable(msg)) return null;
		
		A0102 v26 = (A0102)msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0102 v27 = new com.dalverix.gateway.einv.msg.v27.A0102();
		
		v27.setInvoiceNumber(InvoiceUtil.getSubstring(v26.getInvoiceNumber(), 10));
		v27.setInvoiceDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26.getInvoiceDate())));
		v27.setBuyerId(InvoiceUtil.getSubstring(v26.getBuyerId(), 10));
		v27.setSellerId(InvoiceUtil.getSubstring(v26.getSellerId(), 10));
		v27.setReceiveDate(V27MsgUtil.toV27Date(V26MsgUtil.toJavaDate(v26.getReceiveDate())));
		v27.setReceiveTime(v26.getReceiveTime());
		v27.setRemark(InvoiceUtil.getSubstring(v26.getRemark(),200));
		
		msg.setMed(v27);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null) return false;
		if(msg.getMed() == null 
				|| !(msg.getMed() instanceof A0102)){
			return false;
		}
		
		return true;
	}
}
