/*
 * Converts a v27 A0301 message in a TransformObject's med slot into a v28 or v26 A0301. Both
 * directions gate on transAable, returning null when it fails, and then copy eight fields into a
 * new target object. Text fields pass through InvoiceUtil.getSubstring limits, and dates are
 * parsed by V27MsgUtil and reformatted by the target version's utility. The TransformObject itself
 * is modified and returned.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.A0301;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class A0301Transformer extends V27TransformerBase {
	/**
	 * Upgrades to v28 by replacing med in place; callers holding msg see the change.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Null msg, null med or a med that is not an A0301 yield null and no change.
		if (!transAable(msg)) {
			return null;
		}

		A0301 v27Msg = (A0301) msg.getMed();

		com.dalverix.gateway.einv.msg.v28.A0301 v28Msg = new com.dalverix.gateway.einv.msg.v28.A0301();
		v28Msg.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v27Msg.getRejectInvoiceNumber(), 10));
		v28Msg.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Msg.getInvoiceDate())));
		v28Msg.setBuyerId(InvoiceUtil.getSubstring(v27Msg.getBuyerId(), 10));
		v28Msg.setSellerId(InvoiceUtil.getSubstring(v27Msg.getSellerId(), 10));
		v28Msg.setRejectDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Msg.getRejectDate())));
		// The reject time is passed through unchanged, with no limit applied.
		v28Msg.setRejectTime(v27Msg.getRejectTime());
		// The reject reason has its own limit of 20, separate from the 200 used for remark.
		v28Msg.setRejectReason(InvoiceUtil.getSubstring(v27Msg.getRejectReason(), 20));
		v28Msg.setRemark(InvoiceUtil.getSubstring(v27Msg.getRemark(), 200));

		msg.setMed(v28Msg);

		return msg;
	}

	/**
	 * Same mapping toward v26, with V26MsgUtil for both dates and identical limits.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		if (!transAable(msg)) {
			return null;
		}
		A0301 v27Msg = (A0301) msg.getMed();

		com.dalverix.gateway.einv.msg.v26.A0301 v26Msg = new com.dalverix.gateway.einv.msg.v26.A0301();
		v26Msg.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v27Msg.getRejectInvoiceNumber(), 10));
		v26Msg.setInvoiceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Msg.getInvoiceDate())));
		v26Msg.setBuyerId(InvoiceUtil.getSubstring(v27Msg.getBuyerId(), 10));
		v26Msg.setSellerId(InvoiceUtil.getSubstring(v27Msg.getSellerId(), 10));
		v26Msg.setRejectDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Msg.getRejectDate())));
		v26Msg.setRejectTime(v27Msg.getRejectTime());
		v26Msg.setRejectReason(InvoiceUtil.getSubstring(v27Msg.getRejectReason(), 20));
		v26Msg.setRemark(InvoiceUtil.getSubstring(v27Msg.getRemark(), 200));

		msg.setMed(v26Msg);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// Protects the A0301 casts in both conversions.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0301)) {
			return false;
		}

		return true;
	}

}
