/*
 * Converts a v30 A0202 message inside a TransformObject to v28 or to v31, replacing the holder's
 * payload and returning the same holder. Each direction returns null unless transAable finds a v30
 * A0202 payload. Identifiers and the remark pass through InvoiceUtil.getSubstring with limits of
 * 10 and 200. Only the v28 direction reformats dates, through V28MsgUtil.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0202;

public class A0202Transformer extends V30TransformerBase {

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A0202 A0202_v30 = (A0202) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0202 A0202_v28 = new com.dalverix.gateway.einv.msg.v28.A0202();
		A0202_v28.setCancelInvoiceNumber(InvoiceUtil.getSubstring(A0202_v30.getCancelInvoiceNumber(), 10));
		A0202_v28.setInvoiceDate(V28MsgUtil.toV28Date(A0202_v30.getInvoiceDate()));
		A0202_v28.setBuyerId(InvoiceUtil.getSubstring(A0202_v30.getBuyerId(), 10));
		A0202_v28.setSellerId(InvoiceUtil.getSubstring(A0202_v30.getSellerId(), 10));
		// The v28 message has receive date and time fields. The v30 cancel date and time fill
		// them, and the date is converted the same way as the invoice date.
		A0202_v28.setReceiveDate(V28MsgUtil.toV28Date(A0202_v30.getCancelDate()));
		A0202_v28.setReceiveTime(A0202_v30.getCancelTime());
		A0202_v28.setRemark(InvoiceUtil.getSubstring(A0202_v30.getRemark(), 200));
		msg.setMed(A0202_v28);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A0202 A0202_v30 = (A0202) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A0202 A0202_v31 = new com.dalverix.gateway.einv.msg.v31.A0202();
		A0202_v31.setCancelInvoiceNumber(InvoiceUtil.getSubstring(A0202_v30.getCancelInvoiceNumber(), 10));
		A0202_v31.setInvoiceDate(A0202_v30.getInvoiceDate());
		A0202_v31.setBuyerId(InvoiceUtil.getSubstring(A0202_v30.getBuyerId(), 10));
		A0202_v31.setSellerId(InvoiceUtil.getSubstring(A0202_v30.getSellerId(), 10));
		// Toward v31 the cancel date and time keep their names and are copied as they are.
		A0202_v31.setCancelDate(A0202_v30.getCancelDate());
		A0202_v31.setCancelTime(A0202_v30.getCancelTime());
		A0202_v31.setRemark(InvoiceUtil.getSubstring(A0202_v30.getRemark(), 200));
		msg.setMed(A0202_v31);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// A null holder, a null payload or any other payload type gives false, and both
		// conversions then return null.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0202)) {
			return false;
		}
		return true;
	}

}
