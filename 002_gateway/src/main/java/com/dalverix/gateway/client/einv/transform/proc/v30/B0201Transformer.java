/*
 * Converts v30 B0201 messages held in a TransformObject. toPreVersion builds a new v28 B0201 and
 * swaps it in as the med object. toNextVersion keeps the v30 object and rewrites its fields in
 * place through InvoiceUtil.getSubstring. Both return null when transAable rejects the input.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.B0201;

import org.apache.commons.validator.GenericValidator;

public class B0201Transformer extends V30TransformerBase {

	public TransformObject toPreVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;

		B0201 v30msg = (B0201) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.B0201 v28msg = new com.dalverix.gateway.einv.msg.v28.B0201();

		v28msg.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30msg.getCancelAllowanceNumber(), 16));
		v28msg.setAllowanceDate(V28MsgUtil.toV28Date(v30msg.getAllowanceDate()));
		v28msg.setBuyerId(InvoiceUtil.getSubstring(v30msg.getBuyerId(), 10));
		v28msg.setSellerId(InvoiceUtil.getSubstring(v30msg.getSellerId(), 10));
		// Both dates go through V28MsgUtil.toV28Date, while the cancel time is copied unchanged.
		v28msg.setCancelDate(V28MsgUtil.toV28Date(v30msg.getCancelDate()));
		v28msg.setCancelTime(v30msg.getCancelTime());

		// The cancel reason is appended to the remark in the previous version
		final int subStringLen = 170;
		// When the cancel reason is blank, the remark passes through unchanged, even if it is
		// null.
		String remark = v30msg.getRemark();
		if (!GenericValidator.isBlankOrNull(v30msg.getCancelReason())) {
			// A blank remark becomes empty, so the result is just " | " plus the reason. A remark
			// over 170 characters is cut to 170, which leaves 30 of the 200 used below for the
			// 3-character separator and 27 characters of reason. Example: a 180-character remark
			// with reason "R" gives 170 + 4 = 174 characters.
			if (GenericValidator.isBlankOrNull(remark))
				remark = "";
			else if (remark.length() > subStringLen)
				remark = remark.substring(0, subStringLen);

			remark += " | " + v30msg.getCancelReason();
		}

		v28msg.setRemark(InvoiceUtil.getSubstring(remark, 200));

		msg.setMed(v28msg);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg))
			return null;

		B0201 v30msg = (B0201) msg.getMed();
		v30msg.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v30msg.getCancelAllowanceNumber(), 16));
		v30msg.setBuyerId(InvoiceUtil.getSubstring(v30msg.getBuyerId(), 10));
		v30msg.setSellerId(InvoiceUtil.getSubstring(v30msg.getSellerId(), 10));
		v30msg.setCancelReason(InvoiceUtil.getSubstring(v30msg.getCancelReason(), 20));
		v30msg.setRemark(InvoiceUtil.getSubstring(v30msg.getRemark(), 200));

		msg.setMed(v30msg);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() == null || !(msg.getMed() instanceof B0201)) {
			return false;
		}

		return true;
	}

}
