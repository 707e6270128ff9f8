/*
 * Upgrades a version 2.8 A0601 rejection message carried in a TransformObject to its version 3.0
 * form. After checking the payload type, toNextVersion uses isBb2bc to choose between a v30 C0601
 * and a v30 A0601. Both builders copy identical fields and replace the payload in the same
 * TransformObject.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.A0601;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.C0601;

public class A0601Transformer extends V28TransformerBase {

	/**
	 * Returns null for a message that transAable rejects. Otherwise it returns msg itself with its
	 * payload swapped for the chosen v30 type.
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg)) {
			return null;
		}

		boolean isC0601 = msg.isBb2bc();

		return isC0601 ? this.toNextVersionC0601(msg) : this.toNextVersionA0601(msg);
	}

	public TransformObject toNextVersionA0601(TransformObject msg) {
		A0601 v28 = (A0601) msg.getMed();

		com.dalverix.gateway.einv.msg.v30.A0601 v30 = new com.dalverix.gateway.einv.msg.v30.A0601();

		v30.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v28.getRejectInvoiceNumber(), 10));
		v30.setInvoiceDate(V28MsgUtil.toJavaDate(v28.getInvoiceDate()));
		v30.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
		v30.setRejectDate(V28MsgUtil.toJavaDate(v28.getRejectDate()));
		v30.setRejectTime(v28.getRejectTime());
		// Unlike the A0501 conversion, reason and remark are copied as separate v28 fields with
		// their own limits of 20 and 200. Nothing is split here, and no "none" default is applied.
		v30.setRejectReason(InvoiceUtil.getSubstring(v28.getRejectReason(), 20));
		v30.setRemark(InvoiceUtil.getSubstring(v28.getRemark(), 200));

		// From here on, msg carries the v30 object in place of the v28 one.
		msg.setMed(v30);

		return msg;
	}

	public TransformObject toNextVersionC0601(TransformObject msg) {
		A0601 v28 = (A0601) msg.getMed();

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

	/**
	 * True only for a non-null msg whose payload is a v28 A0601.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}

		if (msg.getMed() != null && msg.getMed() instanceof A0601) {
			return true;
		}

		return false;
	}

}
