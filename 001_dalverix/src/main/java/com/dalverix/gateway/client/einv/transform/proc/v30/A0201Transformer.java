/*
 * Converts a v30 A0201 message inside a TransformObject down to the v28 form or up to the v31
 * form, swaps the result into the holder with setMed and returns that same holder. Both directions
 * call transAable first and return null when the holder is null or carries anything other than a
 * v30 A0201. Text fields pass through InvoiceUtil.getSubstring with a per-field limit. Only the
 * v28 direction converts dates through V28MsgUtil and folds the cancel reason into the remark.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.A0201;

import org.apache.commons.validator.GenericValidator;

public class A0201Transformer extends V30TransformerBase {

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A0201 A0201_v30 = (A0201) msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0201 A0201_v28 = new com.dalverix.gateway.einv.msg.v28.A0201();
		A0201_v28.setCancelInvoiceNumber(InvoiceUtil.getSubstring(A0201_v30.getCancelInvoiceNumber(), 10));
		A0201_v28.setInvoiceDate(V28MsgUtil.toV28Date(A0201_v30.getInvoiceDate()));
		A0201_v28.setBuyerId(InvoiceUtil.getSubstring(A0201_v30.getBuyerId(), 10));
		A0201_v28.setSellerId(InvoiceUtil.getSubstring(A0201_v30.getSellerId(), 10));
		A0201_v28.setCancelDate(V28MsgUtil.toV28Date(A0201_v30.getCancelDate()));
		A0201_v28.setCancelTime(A0201_v30.getCancelTime());
		A0201_v28.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(A0201_v30.getReturnTaxDocumentNumber(), 60));
		
		// 如果註銷原因cancelReason 有帶值，要串到原來的備註remark 內容後面，以 " | " 分隔
		
		int remarkfrontLen = 170; // 備註保留的前段長度
		String remark = A0201_v30.getRemark();
		if (GenericValidator.isBlankOrNull(A0201_v30.getCancelReason() ) == false) {
			if (GenericValidator.isBlankOrNull(remark)) {
				// A blank or null remark becomes empty, so the result starts with the separator,
				// as in " | reason".
				remark = "";
			}
			if (remark.length() > remarkfrontLen) {
				remark = remark.substring(0, remarkfrontLen);
			}
			remark = remark + " | " + A0201_v30.getCancelReason();
		}
		
		// When the reason is blank, the remark reaches this limit unchanged, even if it is null.
		A0201_v28.setRemark(InvoiceUtil.getSubstring(remark, 200));
		
		msg.setMed(A0201_v28);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if (!transAable(msg)) {
			return null;
		}
		A0201 A0201_v30 = (A0201) msg.getMed();
		com.dalverix.gateway.einv.msg.v31.A0201 A0201_v31 = new com.dalverix.gateway.einv.msg.v31.A0201();
		A0201_v31.setCancelInvoiceNumber(InvoiceUtil.getSubstring(A0201_v30.getCancelInvoiceNumber(), 10));
		// Toward v31 the dates are copied without conversion, and the cancel reason keeps its own
		// field with a limit of 20.
		A0201_v31.setInvoiceDate(A0201_v30.getInvoiceDate());
		A0201_v31.setBuyerId(InvoiceUtil.getSubstring(A0201_v30.getBuyerId(), 10));
		A0201_v31.setSellerId(InvoiceUtil.getSubstring(A0201_v30.getSellerId(), 10));
		A0201_v31.setCancelDate(A0201_v30.getCancelDate());
		A0201_v31.setCancelTime(A0201_v30.getCancelTime());
		A0201_v31.setCancelReason(InvoiceUtil.getSubstring(A0201_v30.getCancelReason(), 20));
		A0201_v31.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(A0201_v30.getReturnTaxDocumentNumber(), 60));
		A0201_v31.setRemark(InvoiceUtil.getSubstring(A0201_v30.getRemark(), 200));
		msg.setMed(A0201_v31);
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}
		// A null payload or any type other than v30 A0201 gives false, and both conversions then
		// return null.
		if (msg.getMed() == null || !(msg.getMed() instanceof A0201)) {
			return false;
		}
		return true;
	}

}
