/*
 * Converts a v28 B0201 message, which carries a cancelled allowance number and a cancel date and
 * time, to v30 or v27 by replacing the TransformObject's medium. The upgrade splits the single v28
 * Remark into the v30 CancelReason and Remark fields, while the downgrade copies Remark whole.
 * Dates pass through V28MsgUtil.toJavaDate, with V27MsgUtil.toV27Date added for v27.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.B0201;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import org.apache.commons.validator.GenericValidator;

public class B0201Transformer extends V28TransformerBase {
	
	/**
	 * Returns null when transAable rejects the message. Unlike the other conversions, this method
	 * declares no TransformException.
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		
		if(!transAable(msg)) {
			return null;
		}
		
		// input obj
		B0201 v28 = (B0201) msg.getMed();
		// output obj
		com.dalverix.gateway.einv.msg.v30.B0201 v30 = new com.dalverix.gateway.einv.msg.v30.B0201();
		
		v30.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v28.getCancelAllowanceNumber(), 16));
		v30.setAllowanceDate(V28MsgUtil.toJavaDate(v28.getAllowanceDate()));
		v30.setBuyerId(v28.getBuyerId());
		v30.setSellerId(v28.getSellerId());
		v30.setCancelDate(V28MsgUtil.toJavaDate(v28.getCancelDate()));
		v30.setCancelTime(v28.getCancelTime());
		
		//原Remark欄位拆成Cancel Reason與Remark兩段
		String remark = v28.getRemark();
		if(!GenericValidator.isBlankOrNull(remark)) {
			
			//以最後一個 " | " 作為分隔符號
			int index = remark.lastIndexOf(" | ");
			// The split uses the last separator, so "a | b | c" gives CancelReason "c" and Remark
			// "a | b". With no separator, the reason is "none" and the whole text stays as Remark.
			if(index >= 0) {
				v30.setCancelReason(remark.substring(index + " | ".length()));
				v30.setRemark(remark.substring(0, index));
			} else {
				v30.setCancelReason("none");
				v30.setRemark(remark);
			}
			
		} else {
			// For a blank or null remark, the reason is "none" and the v30 Remark stays unset.
			v30.setCancelReason("none");
		}
		
		msg.setMed(v30);
		
		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		
		if(!transAable(msg)) {
			return null;
		}
		
		// input obj
		B0201 v28 = (B0201) msg.getMed();
		// output obj
		com.dalverix.gateway.einv.msg.v27.B0201 v27 = new com.dalverix.gateway.einv.msg.v27.B0201();
		
		v27.setCancelAllowanceNumber(InvoiceUtil.getSubstring(v28.getCancelAllowanceNumber(), 16));
		v27.setAllowanceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28.getAllowanceDate())));
		v27.setBuyerId(InvoiceUtil.getSubstring(v28.getBuyerId(), 10));
		v27.setSellerId(InvoiceUtil.getSubstring(v28.getSellerId(), 10));
		v27.setCancelDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(v28.getCancelDate())));
		v27.setCancelTime(v28.getCancelTime());
		// Remark is copied whole with 200, so any reason joined with " | " stays inside it.
		v27.setRemark(InvoiceUtil.getSubstring(v28.getRemark(), 200));
		
		msg.setMed(v27);
		
		return msg;
	}
	
	/**
	 * Accepts only a non-null message whose medium is a v28 B0201; both conversions return null
	 * otherwise.
	 */
	public boolean transAable(TransformObject msg) {
		if(msg == null) {
			return false;
		}
		if(msg.getMed() == null || !(msg.getMed() instanceof B0201)) {
			return false;
		}
		return true;
	}

}
