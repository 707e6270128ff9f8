/*
 * Converts a v28 B0102 message to v30 or v27 by building the target object and replacing the
 * TransformObject's medium, after transAable confirms that the medium is a v28 B0102. The upgrade
 * also records the allowance type in the source DataObject under ALLOWANCE_TYPE; the downgrade
 * leaves the source untouched.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.B0102;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

public class B0102Transformer extends V28TransformerBase {
	
	/**
	 * The key under which toNextVersion stores the v28 AllowanceType in the source DataObject.
	 */
	public static final String ALLOWANCE_TYPE = "AllowanceType";
	
	/**
	 * Returns null when transAable rejects the message. The source DataObject is written without a
	 * null check, so callers must supply one.
	 */
	public TransformObject toNextVersion(TransformObject msg) throws TransformException {
		
		if(!transAable(msg)) {
			return null;
		}
		
		// input obj
		B0102 v28 = (B0102) msg.getMed();
		
		com.dalverix.gateway.einv.msg.v30.B0102 v30 = new com.dalverix.gateway.einv.msg.v30.B0102();
		v30.setAllowanceNumber(InvoiceUtil.getSubstring(v28.getAllowanceNumber(), 16));
		v30.setAllowanceDate(V28MsgUtil.toJavaDate(v28.getAllowanceDate()));
		// Buyer and seller ids pass through unchanged here, while toPreVersion applies
		// getSubstring with 10.
		v30.setBuyerId(v28.getBuyerId());
		v30.setSellerId(v28.getSellerId());
		v30.setReceiveDate(V28MsgUtil.toJavaDate(v28.getReceiveDate()));
		v30.setReceiveTime(v28.getReceiveTime());
		v30.setAllowanceType(v28.getAllowanceType());
		v30.setRemark(InvoiceUtil.getSubstring(v28.getRemark(), 200));
		
		//AllowanceType另存於原始資料
		DataObject obj = msg.getSrc();
		obj.setValue(ALLOWANCE_TYPE, v28.getAllowanceType());
		
		msg.setSrc(obj);
		msg.setMed(v30);
		
		return msg;
	}
	
	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		
		if(!transAable(msg)) {
			return null;
		}
		
		// input obj
		B0102 v28 = (B0102) msg.getMed();
		
		com.dalverix.gateway.einv.msg.v27.B0102 v27 = new com.dalverix.gateway.einv.msg.v27.B0102();
		v27.setAllowanceNumber(InvoiceUtil.getSubstring(v28.getAllowanceNumber(), 16));
		// Dates go from the v28 form to a Java date and then to the v27 form; ReceiveTime and
		// AllowanceType are copied unchanged.
		v27.setAllowanceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28.getAllowanceDate())));
		v27.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
		v27.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
		v27.setReceiveDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28.getReceiveDate())));
		v27.setReceiveTime(v28.getReceiveTime());
		v27.setAllowanceType(v28.getAllowanceType());
		v27.setRemark(InvoiceUtil.getSubstring(v28.getRemark(), 200));
		
		msg.setMed(v27);
		
		return msg;
	}
	
	/**
	 * Accepts only a non-null message whose medium is a v28 B0102; both conversions return null
	 * otherwise.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) {
			return false;
		}
		if(msg.getMed() == null || !(msg.getMed() instanceof B0102)) {
			return false;
		}
		return true;
	}
	
}
