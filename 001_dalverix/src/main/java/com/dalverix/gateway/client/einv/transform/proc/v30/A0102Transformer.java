/*
 * Converts an A0102 message, held as a TransformObject medium, down to v28 or up to v31. Both
 * directions first call transAable and return null unless the medium is a v30 A0102. Each
 * direction then builds the new message, copies the fields, replaces the medium on the same
 * TransformObject and returns it.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0102;

public class A0102Transformer extends V30TransformerBase{
	
	@Override
	public TransformObject toPreVersion(TransformObject msg) {

		if (!this.transAable(msg)) {
			return null;
		}
		
		// 字串取長方法：InvoiceUtil.getSubstring(string, length);
		// 小數位捨位法：InvoiceUtil.getSubstring(string, int_length, float_length);
		A0102 v30 = (A0102) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0102 v28 = new com.dalverix.gateway.einv.msg.v28.A0102();
		// The invoice number and the buyer and seller ids use getSubstring with length 10. Both
		// dates are converted by V28MsgUtil.toV28Date, while the receive time is copied unchanged.
		v28.setInvoiceNumber(InvoiceUtil.getSubstring(v30.getInvoiceNumber(),10));
		v28.setInvoiceDate(V28MsgUtil.toV28Date(v30.getInvoiceDate()));
		v28.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(),10));
		v28.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(),10));
		v28.setReceiveDate(V28MsgUtil.toV28Date(v30.getReceiveDate()));
		v28.setReceiveTime(v30.getReceiveTime());
		
		// The buyer remark is stored as its string value, and only when present.
		if(v30.getBuyerRemark() != null){
			v28.setBuyerRemark(v30.getBuyerRemark().getValue());
		}
		
		v28.setRemark(InvoiceUtil.getSubstring(v30.getRemark(),200));
		
		msg.setMed(v28);

		return msg;

	}
	

	@Override
	public TransformObject toNextVersion(TransformObject msg) {

		if (!this.transAable(msg)) {
			return null;
		}
		
		A0102 v30 = (A0102) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A0102 v31 = new com.dalverix.gateway.einv.msg.v31.A0102();
		// The same length-10 limits as the v28 path apply here, but the dates keep their v30 form.
		v31.setInvoiceNumber(InvoiceUtil.getSubstring(v30.getInvoiceNumber(),10));
		v31.setInvoiceDate(v30.getInvoiceDate());
		
		v31.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(),10));
		v31.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(),10));
		v31.setReceiveDate(v30.getReceiveDate());
		v31.setReceiveTime(v30.getReceiveTime());
		
		v31.setRemark(InvoiceUtil.getSubstring(v30.getRemark(),200));
		
		msg.setMed(v31);

		return msg;

	}

	@Override
	public boolean transAable(TransformObject msg) {
		// Accepts only a non-null wrapper whose medium is a v30 A0102.
		if (msg == null) {
			return false;
		}
		if (msg.getMed() == null || !(msg.getMed() instanceof A0102)) {
			return false;
		}
		return true;
	}

}
