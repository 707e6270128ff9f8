/*
 * Converts a v27 A0302 message in a TransformObject's med slot into a v28 or v26 A0302. Each
 * direction checks transAable and returns null on refusal, then fills a new target object from
 * seven fields. Text goes through InvoiceUtil.getSubstring limits, and dates are parsed by
 * V27MsgUtil and rewritten by the target version's formatter. The same TransformObject comes back
 * with med replaced.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.A0302;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class A0302Transformer extends V27TransformerBase {
	/**
	 * Upgrades to v28; the v27 message is dropped from msg once med is reassigned.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Null msg, null med or a non-A0302 med return null and leave msg as it was.
		if (!transAable(msg)) {
			return null;
		}

		A0302 v27Msg = (A0302) msg.getMed();

		com.dalverix.gateway.einv.msg.v28.A0302 v28Msg = new com.dalverix.gateway.einv.msg.v28.A0302();
		v28Msg.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v27Msg.getRejectInvoiceNumber(), 10));
		v28Msg.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Msg.getInvoiceDate())));
		v28Msg.setBuyerId(InvoiceUtil.getSubstring(v27Msg.getBuyerId(), 10));
		v28Msg.setSellerId(InvoiceUtil.getSubstring(v27Msg.getSellerId(), 10));
		v28Msg.setReceiveDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Msg.getReceiveDate())));
		// The receive time is copied without any length limit.
		v28Msg.setReceiveTime(v27Msg.getReceiveTime());
		v28Msg.setRemark(InvoiceUtil.getSubstring(v27Msg.getRemark(), 200));

		msg.setMed(v28Msg);

		return msg;
	}

	/**
	 * Mirrors toNextVersion toward v26, using V26MsgUtil for the invoice and receive dates.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		if (!transAable(msg)) {
			return null;
		}
		A0302 v27Msg = (A0302) msg.getMed();

		com.dalverix.gateway.einv.msg.v26.A0302 v26Msg = new com.dalverix.gateway.einv.msg.v26.A0302();
		v26Msg.setRejectInvoiceNumber(InvoiceUtil.getSubstring(v27Msg.getRejectInvoiceNumber(), 10));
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
		// Makes the A0302 casts in both conversions safe.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0302)) {
			return false;
		}

		return true;
	}

}
