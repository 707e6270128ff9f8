package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.B0102;

import org.apache.commons.validator.GenericValidator;

public class B0102Transformer extends V30TransformerBase {
	public B0102Transformer() {
		super();
	}

	public TransformObject toPreVersion(TransformObject transform) {
		if(!transAable(transform)) return null;
		B0102 v30 = (B0102) transform.getMed();
		com.dalverix.gateway.einv.msg.v28.B0102 v28 = new com.dalverix.gateway.einv.msg.v28.B0102();
		v28.setAllowanceNumber(InvoiceUtil.getSubstring(v30.getAllowanceNumber(),16));
		v28.setAllowanceDate(V28MsgUtil.toV28Date(v30.getAllowanceDate()));
		v28.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(),10));
		v28.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(),10));
		v28.setReceiveDate(V28MsgUtil.toV28Date(v30.getReceiveDate()));
		// Receive time is copied as is, with no limit or conversion, unlike the dates beside it.
		v28.setReceiveTime(v30.getReceiveTime());
		
		//allowanceType有必填的狀況，預防給空值
		if(!GenericValidator.isBlankOrNull(v30.getAllowanceType())){
			v28.setAllowanceType(v30.getAllowanceType());
		}else{
			// Whitespace-only values land here too, because isBlankOrNull trims before checking,
			// so v28 never gets a blank allowance type.
			v28.setAllowanceType("0");  //預防開給空值
		}
		
		v28.setRemark(InvoiceUtil.getSubstring(v30.getRemark(),200));
		transform.setMed(v28);
		return transform;
	}

	@Override
	public TransformObject toNextVersion(TransformObject transform) {
		if(!transAable(transform)) return null;
		// Only the allowance number, buyer and seller IDs and remark are limited. Dates, receive
		// time and allowance type stay as sent.
		B0102 v30 = (B0102) transform.getMed();
		v30.setAllowanceNumber(InvoiceUtil.getSubstring(v30.getAllowanceNumber(),16));
		v30.setBuyerId(InvoiceUtil.getSubstring(v30.getBuyerId(),10));
		v30.setSellerId(InvoiceUtil.getSubstring(v30.getSellerId(),10));
		v30.setRemark(InvoiceUtil.getSubstring(v30.getRemark(),200));
		transform.setMed(v30);
		return transform;
	}

	public boolean transAable(TransformObject transform) {
		
		if( transform==null ){
			return false;
		}else{
			
			if( transform.getMed()!=null ){
				if( transform.getMed() instanceof B0102){
					return true;
				}
			}
			
		}
		
		return false;
	}
}
