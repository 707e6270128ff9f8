/*
 * Converts a v31 B0102 message, a flat bean with no nested parts. toPreVersion copies it into a
 * new v30 B0102, applying InvoiceUtil limits to the allowance number, the two party ids and the
 * remark, and copying dates and times unchanged; it then puts the v30 bean on msg in place of the
 * v31 one. toNextVersion applies the same four limits to the v31 bean in place. Both return null
 * when transAable rejects msg.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.B0102;

import org.apache.commons.validator.GenericValidator;

public class B0102Transformer extends V31TransformerBase{

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.transform.proc.v31.V31TransformerBase#toPreVersion(com.dalverix.gateway.client.einv.transform.proc.TransformObject)
	 */
	@SuppressWarnings("deprecation")
	public TransformObject toPreVersion(TransformObject msg) {
		if(!this.transAable(msg)){
			return null;
		}
		B0102 v31 = (B0102)msg.getMed();
		com.dalverix.gateway.einv.msg.v30.B0102 v30 = 
			new com.dalverix.gateway.einv.msg.v30.B0102();
		v30.setAllowanceNumber(InvoiceUtil.getSubstring(v31.getAllowanceNumber(),16));
		// Allowance date, receive date and receive time are copied unchanged, with no limit.
		v30.setAllowanceDate(v31.getAllowanceDate());
		v30.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(),10));
		v30.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(),10));
		v30.setReceiveDate(v31.getReceiveDate());
		v30.setReceiveTime(v31.getReceiveTime());
		
		// blank allowance type falls back to "0"
		if(!GenericValidator.isBlankOrNull(v31.getAllowanceType())){
			// A non-blank allowance type is copied without a length limit.
			v30.setAllowanceType(v31.getAllowanceType());
		}else{
			v30.setAllowanceType("0");
		}
		
		v30.setRemark(InvoiceUtil.getSubstring(v31.getRemark(),200));
		// From here on, msg carries the v30 bean instead of the v31 one.
		msg.setMed(v30);
		return msg;
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.transform.proc.v31.V31TransformerBase#toNextVersion(com.dalverix.gateway.client.einv.transform.proc.TransformObject)
	 */
	public TransformObject toNextVersion(TransformObject msg) {
		if(!this.transAable(msg)){
			return null;
		}
		B0102 v31 = (B0102)msg.getMed();
		// Only these four fields are limited, with the same numbers as toPreVersion. Dates, times
		// and allowance type stay as they are.
		v31.setAllowanceNumber(InvoiceUtil.getSubstring(v31.getAllowanceNumber(),16));
		v31.setBuyerId(InvoiceUtil.getSubstring(v31.getBuyerId(),10));
		v31.setSellerId(InvoiceUtil.getSubstring(v31.getSellerId(),10));
		v31.setRemark(InvoiceUtil.getSubstring(v31.getRemark(),200));
		
		return msg;
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.transform.proc.v31.V31TransformerBase#transAable(com.dalverix.gateway.client.einv.transform.proc.TransformObject)
	 */
	public boolean transAable(TransformObject msg) {
		if(msg==null){
			return false;
		}else if(msg.getMed()!=null && msg.getMed() instanceof B0102){
			return true;
		}else{
			return false;
		}
	}

}
