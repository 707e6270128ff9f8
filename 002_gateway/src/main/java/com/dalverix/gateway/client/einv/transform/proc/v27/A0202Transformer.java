/*
 * Converts a v27 A0202 message in a TransformObject's med slot into a v28 or v26 A0202. Each
 * direction checks transAable, returns null on refusal, then copies seven fields into a new target
 * object. Text goes through InvoiceUtil.getSubstring limits, and dates are parsed by V27MsgUtil
 * and rewritten by the target version's formatter. The same TransformObject is returned with med
 * replaced.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.A0202;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class A0202Transformer extends V27TransformerBase {
	/**
	 * Upgrades to v28; the input object is mutated rather than copied, so the v27 message is no
	 * longer reachable through msg afterwards.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Null msg, null med or a non-A0202 med return null with msg untouched.
		if (!transAable(msg)) {
			return null;
		}

		A0202 v27Msg = (A0202) msg.getMed();

		com.dalverix.gateway.einv.msg.v28.A0202 v28Msg = new com.dalverix.gateway.einv.msg.v28.A0202();
		v28Msg.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v27Msg.getCancelInvoiceNumber(), 10));
		v28Msg.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Msg.getInvoiceDate())));
		v28Msg.setBuyerId(InvoiceUtil.getSubstring(v27Msg.getBuyerId(), 10));
		v28Msg.setSellerId(InvoiceUtil.getSubstring(v27Msg.getSellerId(), 10));
		v28Msg.setReceiveDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Msg.getReceiveDate())));
		// The receive time is copied as is, with no length limit, unlike the text fields around
		// it.
		v28Msg.setReceiveTime(v27Msg.getReceiveTime());
		v28Msg.setRemark(InvoiceUtil.getSubstring(v27Msg.getRemark(), 200));

		msg.setMed(v28Msg);

		return msg;
	}

	/**
	 * Same field mapping as toNextVersion but toward v26, using V26MsgUtil for both dates.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		if (!transAable(msg)) {
			return null;
		}
		A0202 v27Msg = (A0202) msg.getMed();

		com.dalverix.gateway.einv.msg.v26.A0202 v26Msg = new com.dalverix.gateway.einv.msg.v26.A0202();
		v26Msg.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v27Msg.getCancelInvoiceNumber(), 10));
		v26Msg.setInvoiceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Msg.getInvoiceDate())));
		v26Msg.setBuyerId(InvoiceUtil.getSubstring(v27Msg.getBuyerId(), 10));
		v26Msg.setSellerId(InvoiceUtil.getSubstring(v27Msg.getSellerId(), 10));
		v26Msg.setReceiveDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Msg.getReceiveDate())));
		v26Msg.setReceiveTime(v27Msg.getReceiveTime());
		v26Msg.setRemark(InvoiceUtil.getSubstring(v27Msg.getRemark(), 200));

		msg.setMed(v26Msg);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// This check is what makes the A0202 casts in both conversions safe.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0202)) {
			return false;
		}

		return true;
	}

}
