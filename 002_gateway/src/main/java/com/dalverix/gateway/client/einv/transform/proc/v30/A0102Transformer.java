/*
 * Converts an A0102 med from v30. toPreVersion copies it into a new v28 A0102 and swaps the med,
 * while toNextVersion limits the v30 fields in place and returns the same message. Both return
 * null when transAable rejects the message.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0102;

/**
 * Converts v30 A0102 messages to the previous (v28) version and
 * trims v30 A0102 field lengths for the next version.
 */
public class A0102Transformer  extends V30TransformerBase {

	/**
	 * to PreVersion
	 */
	public TransformObject toPreVersion(TransformObject msg) {
		if(!this.transAable(msg)) {
			return null;
		}
		A0102 v30 = (A0102) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0102 v28 = new com.dalverix.gateway.einv.msg.v28.A0102();
		
		// The ids are passed through getSubstring with 10 and the remark with 200; both dates go
		// through V28MsgUtil.toV28Date, and the receive time is copied as is.
		v28.setInvoiceNumber(InvoiceUtil.getSubstring(v30.getInvoiceNumber(), 10));
		v28.setInvoiceDate(V28MsgUtil.toV28Date(v30.getInvoiceDate()));
		v28.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
		v28.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
		v28.setReceiveDate(V28MsgUtil.toV28Date(v30.getReceiveDate()));
		v28.setReceiveTime(v30.getReceiveTime());
		
		// The wrapped buyer remark is unwrapped only when present; otherwise the v28 field stays
		// unset.
		if(v30.getBuyerRemark() != null) {
			v28.setBuyerRemark(v30.getBuyerRemark().getValue());
		}	
		v28.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));
		msg.setMed(v28);
		return msg;
	}
	
	/**
	 * to NextVersion
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!this.transAable(msg)) {
			return null;
		}
		A0102 v30 = (A0102) msg.getMed();

		// Only the ids and the remark are limited; dates, time and buyer remark stay unchanged.
		v30.setInvoiceNumber(InvoiceUtil.getSubstring(v30.getInvoiceNumber(), 10));
		v30.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(), 10));
		v30.setRemark(InvoiceUtil.getSubstring(v30.getRemark(), 200));
		
		return msg;
	}


	/**
	 * True only when the message is non-null and its med is an A0102.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) {
			return false;
		}
		if(msg.getMed() != null && msg.getMed() instanceof A0102) {
			return true;
		}
		return false;
	}
}
