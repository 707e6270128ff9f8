/*
 * Converts a v30 A0302 message inside a TransformObject to v28 or to v31, replacing the holder's
 * payload and returning the same holder. Both directions return null unless transAable finds a v30
 * A0302 payload. Identifiers and the remark pass through InvoiceUtil.getSubstring with limits of
 * 10 and 200. Only the v28 direction reformats dates, through V28MsgUtil.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0302;

public class A0302Transformer extends V30TransformerBase {

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A0302 A0302_v30 = (A0302) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0302 A0302_v28 = new com.dalverix.gateway.einv.msg.v28.A0302();
		A0302_v28.setRejectInvoiceNumber(InvoiceUtil.getSubstring(A0302_v30.getRejectInvoiceNumber(), 10));
		A0302_v28.setInvoiceDate(V28MsgUtil.toV28Date(A0302_v30.getInvoiceDate()));
		A0302_v28.setBuyerId(InvoiceUtil.getSubstring(A0302_v30.getBuyerId(), 10));
		A0302_v28.setSellerId(InvoiceUtil.getSubstring(A0302_v30.getSellerId(), 10));
		// v28 records the reject date and time as receive date and time, and the date is converted
		// as the invoice date is.
		A0302_v28.setReceiveDate(V28MsgUtil.toV28Date(A0302_v30.getRejectDate()));
		A0302_v28.setReceiveTime(A0302_v30.getRejectTime());
		A0302_v28.setRemark(InvoiceUtil.getSubstring(A0302_v30.getRemark(), 200));
		msg.setMed(A0302_v28);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A0302 A0302_v30 = (A0302) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A0302 A0302_v31 = new com.dalverix.gateway.einv.msg.v31.A0302();
		A0302_v31.setRejectInvoiceNumber(InvoiceUtil.getSubstring(A0302_v30.getRejectInvoiceNumber(), 10));
		A0302_v31.setInvoiceDate(A0302_v30.getInvoiceDate());
		A0302_v31.setBuyerId(InvoiceUtil.getSubstring(A0302_v30.getBuyerId(), 10));
		A0302_v31.setSellerId(InvoiceUtil.getSubstring(A0302_v30.getSellerId(), 10));
		// Toward v31 the reject date and time keep their names and are copied unchanged.
		A0302_v31.setRejectDate(A0302_v30.getRejectDate());
		A0302_v31.setRejectTime(A0302_v30.getRejectTime());
		A0302_v31.setRemark(InvoiceUtil.getSubstring(A0302_v30.getRemark(), 200));
		msg.setMed(A0302_v31);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// A null holder, a null payload or any other payload type gives false, and the conversions
		// then return null.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0302)) {
			return false;
		}
		return true;
	}

}
