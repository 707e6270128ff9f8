/*
 * Upgrades a version 2.8 A0501 cancellation message carried in a TransformObject to its version
 * 3.0 form. toNextVersion first checks that the payload really is an A0501, then uses the
 * message's isBb2bc flag to build either a v30 C0501 or a v30 A0501. Both builders copy the same
 * fields and put the new object back into the same TransformObject.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.A0501;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.C0501;

import org.apache.commons.validator.GenericValidator;

public class A0501Transformer extends V28TransformerBase {

	/**
	 * Returns null, without touching msg, when transAable rejects it. Otherwise it returns the
	 * same msg instance, now holding a v30 payload: a C0501 when isBb2bc is true, else a v30
	 * A0501.
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		if (!this.transAable(msg)) {
			return null;
		}

		boolean isC0501 = msg.isBb2bc();

		return isC0501 ? this.toNextVersionC0501(msg) : this.toNextVersionA0501(msg);
	}

	public TransformObject toNextVersionA0501(TransformObject msg) {
		A0501 v28 = (A0501) msg.getMed();

		com.dalverix.gateway.einv.msg.v30.A0501 v30 = new com.dalverix.gateway.einv.msg.v30.A0501();

		v30.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v28.getCancelInvoiceNumber(), 10));
		v30.setInvoiceDate(V28MsgUtil.toJavaDate(v28.getInvoiceDate()));
		v30.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
		v30.setCancelDate(V28MsgUtil.toJavaDate(v28.getCancelDate()));
		v30.setCancelTime(v28.getCancelTime());
		v30.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v28.getReturnTaxDocumentNumber(), 60));

		// The v28 remark may hold the cancel reason after its last " | ". For "Wrong amount |
		// Duplicate", index is 12, so the reason is "Duplicate" and the remark is "Wrong amount".
		// For "a | b | c", only the last separator counts, giving reason "c" and remark "a | b".
		String remark = v28.getRemark();

		if (!GenericValidator.isBlankOrNull(remark)) {
			int index = remark.lastIndexOf(" | ");

			if (index >= 0) {
				v30.setCancelReason(remark.substring(index + " | ".length()));
				v30.setRemark(remark.substring(0, index));
			} else {
				// With no separator, the whole text stays as the remark and the reason is the
				// literal "none".
				v30.setCancelReason("none");
				v30.setRemark(remark);
			}
		} else {
			// A null or blank remark still yields the reason "none", but setRemark is never called
			// on the v30 object.
			v30.setCancelReason("none");
		}

		// The payload is replaced in place, so the caller's msg no longer holds the v28 object
		// after this call.
		msg.setMed(v30);

		return msg;
	}

	public TransformObject toNextVersionC0501(TransformObject msg) {
		A0501 v28 = (A0501) msg.getMed();

		C0501 v30 = new C0501();

		v30.setCancelInvoiceNumber(InvoiceUtil.getSubstring(v28.getCancelInvoiceNumber(), 10));
		v30.setInvoiceDate(V28MsgUtil.toJavaDate(v28.getInvoiceDate()));
		v30.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
		v30.setCancelDate(V28MsgUtil.toJavaDate(v28.getCancelDate()));
		v30.setCancelTime(v28.getCancelTime());
		v30.setReturnTaxDocumentNumber(InvoiceUtil.getSubstring(v28.getReturnTaxDocumentNumber(), 60));

		String remark = v28.getRemark();

		if (!GenericValidator.isBlankOrNull(remark)) {
			int index = remark.lastIndexOf(" | ");

			if (index >= 0) {
				v30.setCancelReason(remark.substring(index + " | ".length()));
				v30.setRemark(remark.substring(0, index));
			} else {
				v30.setCancelReason("none");
				v30.setRemark(remark);
			}
		} else {
			v30.setCancelReason("none");
		}

		msg.setMed(v30);

		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		return null;
	}

	/**
	 * Accepts only a non-null msg whose payload is a v28 A0501.
	 */
	public boolean transAable(TransformObject msg) {
		if (msg == null) {
			return false;
		}

		if (msg.getMed() != null && msg.getMed() instanceof A0501) {
			return true;
		}

		return false;
	}

}
