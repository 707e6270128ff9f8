/*
 * Converts a v28 D0401 message in a TransformObject into the v30 D0501 message after transAable
 * confirms the type. Fields are copied into a new object that replaces the carried message.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.D0401;

public class D0401Transformer extends V28TransformerBase {

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg)){
			return null;
		}
		
		D0401 v28D0401 = (D0401) msg.getMed();
		// The v28 D0401 maps to a differently numbered v30 message, D0501, not to v30 D0401.
		com.dalverix.gateway.einv.msg.v30.D0501 v30d0501 = new com.dalverix.gateway.einv.msg.v30.D0501();

		v30d0501.setCancelAllowanceNumber(InvoiceUtil
				.getSubstring(v28D0401.getCancelAllowanceNumber(), 16));
		v30d0501.setAllowanceDate(v28D0401.getAllowanceDate());
		v30d0501.setBuyerId(v28D0401.getBuyerId());
		v30d0501.setSellerId(v28D0401.getSellerId());
		v30d0501.setCancelDate(v28D0401.getCancelDate());
		v30d0501.setCancelTime(v28D0401.getCancelTime());
		// The cancel reason has no copied source and is fixed to "none".
		v30d0501.setCancelReason("none");
		// Unlike the cancel allowance number, which is limited to 16, the remark is copied without
		// a length limit.
		v30d0501.setRemark(v28D0401.getRemark());

		msg.setMed(v30d0501);
		return msg;
	}

	public boolean transAable(TransformObject msg) {
		if (msg == null)
			return false;

		if (msg.getMed() != null && msg.getMed() instanceof D0401) {
			return true;
		} else {
			return false;
		}
	}
}
