/*
 * Converts a v27 A0201 message held in a TransformObject's med slot into the matching v28 or v26
 * A0201 message. Both directions first call transAable and return null when it refuses. Otherwise
 * they copy the same eight fields, passing text through InvoiceUtil.getSubstring with per-field
 * limits and dates through V27MsgUtil.toJavaDate and the target version's formatter. The
 * TransformObject is changed in place and handed back.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.A0201;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class A0201Transformer extends V27TransformerBase {
	/**
	 * Builds a fresh v28 A0201; the caller gets back the same TransformObject, so any other holder
	 * of it also sees med switch to the v28 object.
	 */
	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// A null msg, a null med or a med of another type all end here, leaving msg unchanged.
		if (!transAable(msg)) {
			return null;
		}

		A0201 v27Msg = (A0201) msg.getMed();

		com.dalverix.gateway.einv.msg.v28.A0201 v28Msg = new com.dalverix.gateway.einv.msg.v28.A0201();
		v28Msg.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v27Msg.getCancelInvoiceNumber(), 10));
		// The v27 date is parsed into a java Date first, so the v28 text form is decided by
		// V28MsgUtil alone.
		v28Msg.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Msg.getInvoiceDate())));
		v28Msg.setBuyerId(InvoiceUtil.getSubstring(v27Msg.getBuyerId(), 10));
		v28Msg.setSellerId(InvoiceUtil.getSubstring(v27Msg.getSellerId(), 10));
		v28Msg.setCancelDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27Msg.getCancelDate())));
		v28Msg.setCancelTime(v27Msg.getCancelTime());
		v28Msg.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v27Msg.getReturnTaxDocumentNumber(), 60));
		v28Msg.setRemark(InvoiceUtil.getSubstring(v27Msg.getRemark(), 200));

		msg.setMed(v28Msg);

		return msg;
	}

	/**
	 * Mirrors toNextVersion toward v26, with the same limits (10, 60, 200) and V26MsgUtil for
	 * dates.
	 */
	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		if (!transAable(msg)) {
			return null;
		}
		A0201 v27Msg = (A0201) msg.getMed();

		com.dalverix.gateway.einv.msg.v26.A0201 v26Msg = new com.dalverix.gateway.einv.msg.v26.A0201();
		v26Msg.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v27Msg.getCancelInvoiceNumber(), 10));
		v26Msg.setInvoiceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Msg.getInvoiceDate())));
		v26Msg.setBuyerId(InvoiceUtil.getSubstring(v27Msg.getBuyerId(), 10));
		v26Msg.setSellerId(InvoiceUtil.getSubstring(v27Msg.getSellerId(), 10));
		v26Msg.setCancelDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27Msg.getCancelDate())));
		v26Msg.setCancelTime(v27Msg.getCancelTime());
		v26Msg.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v27Msg.getReturnTaxDocumentNumber(), 60));
		v26Msg.setRemark(InvoiceUtil.getSubstring(v27Msg.getRemark(), 200));

		msg.setMed(v26Msg);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// Guarantees the casts in both conversions cannot fail.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0201)) {
			return false;
		}

		return true;
	}

}
