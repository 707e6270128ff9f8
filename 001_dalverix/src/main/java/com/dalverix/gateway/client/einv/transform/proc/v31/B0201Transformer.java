/*
 * Converts a v31 B0201 message held in a TransformObject into its v30 form, or passes it forward
 * as v31 with each text field run through InvoiceUtil length limits. Both directions first call
 * transAable and return null when the payload is absent or is not a v31 B0201. On success they
 * return the same TransformObject; toPreVersion first replaces its payload with a new v30 object.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.B0201;

import org.apache.commons.validator.GenericValidator;

public class B0201Transformer extends V31TransformerBase{

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		if(!transAable(msg)) return null;
		B0201 v31 =  (B0201) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.B0201 v30 = new com.dalverix.gateway.einv.msg.v30.B0201();
		// Dates and times are copied unchanged; only text fields go through
		// InvoiceUtil.getSubstring, each with its own limit.
		v30.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v31.getCancelAllowanceNumber(), 16));
		v30.setAllowanceDate(v31.getAllowanceDate());
		v30.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
		v30.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
		v30.setCancelDate(v31.getCancelDate());
		v30.setCancelTime(v31.getCancelTime());
		String remark =v31.getRemark();
		// With a 180-character remark and a 10-character reason, the merged text is 170 + 3 + 10 =
		// 183 characters, inside the 200 passed to getSubstring below. A reason over 27 characters
		// pushes the total past 200.
		int subStringLen = 170;
		// the older version has no cancel reason field, so it is appended to the remark
	    if(!GenericValidator.isBlankOrNull(v31.getCancelReason())) {	    	
		    // A blank or null remark becomes empty, so the merged result then starts with the
		    // separator, e.g. " | reason".
		    if(GenericValidator.isBlankOrNull(remark)) remark = "";
		    if(remark.length() > subStringLen) remark = remark.substring(0, subStringLen);
		    remark = remark + " | "+ v31.getCancelReason();
	    }
		v30.setRemark(InvoiceUtil.getSubstring(remark, 200));
		msg.setMed(v30);
		return msg;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!transAable(msg)) return null;
		B0201 v31 =  (B0201) msg.getMed();
		v31.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v31.getCancelAllowanceNumber(), 16));
		v31.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(), 10));
		v31.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(), 10));
		v31.setCancelReason(InvoiceUtil.getSubstring(v31.getCancelReason(), 20));
		v31.setRemark(InvoiceUtil.getSubstring(v31.getRemark(), 200));
		return msg;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null) return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof B0201))
			return false;
		return true;
	}
	
}
