/*
 * Converts an A0202 med from v30. toPreVersion builds a new v28 A0202 and replaces the med, while
 * toNextVersion limits the v30 ids and remark in place. Each returns null when transAable rejects
 * the input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0202;

/**
 * Converts v30 A0202 messages to the previous (v28) version and
 * trims v30 A0202 field lengths for the next version.
 */
public class A0202Transformer  extends V30TransformerBase {

	/**
	 * to PreVersion
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		if(!this.transAable(msg)) {
			return null;
		}
		A0202 v30 = (A0202) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0202 v28 = new com.dalverix.gateway.einv.msg.v28.A0202();
		
		v28.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v30.getCancelInvoiceNumber(), 10));
		v28.setInvoiceDate(V28MsgUtil.toV28Date(v30.getInvoiceDate()));
		v28.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
		v28.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
		// The v30 cancel date and cancel time are written into the v28 receive date and time
		// fields, with the date passed through V28MsgUtil.toV28Date.
		v28.setReceiveDate(V28MsgUtil.toV28Date(v30.getCancelDate()));
		v28.setReceiveTime(v30.getCancelTime());
		
		v28.setRemark(InvoiceUtil.getSubstring(v30.getRemark(),200));
		
		msg.setMed(v28);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!this.transAable(msg)) {
			return null;
		}
		A0202 v30 = (A0202) msg.getMed();

		// Dates and times are not touched here; only the ids (10) and the remark (200) are
		// limited.
		v30.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v30.getCancelInvoiceNumber(), 10));
		v30.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
		v30.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));
		
		return msg;
	}

	/**
	 * True only when the message is non-null and its med is an A0202.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) {
			return false;
		}
		if(msg.getMed() != null && msg.getMed() instanceof A0202) {
			return true;
		}
		return false;
	}
}
