/*
 * Converts a v27 A0102 message, held as the medium of a TransformObject, into the v28 or v26
 * A0102. It copies the invoice number, dates, buyer and seller ids, receive time and remark. Each
 * direction checks transAable, builds a new target, swaps it into the same TransformObject and
 * returns it, or returns null if the message is rejected.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v26.Util.V26MsgUtil;
import com.dalverix.gateway.einv.msg.v27.A0102;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;

import org.apache.commons.validator.GenericValidator;

public class A0102Transformer extends V27TransformerBase {
	
	public TransformObject toNextVersion(TransformObject msg){
		if(transAable(msg)==false)
			return null;		
		
		DataObject obj=msg.getSrc();
		A0102 v27=(A0102)msg.getMed();
		com.dalverix.gateway.einv.msg.v28.A0102 v28=new com.dalverix.gateway.einv.msg.v28.A0102();
		
		v28.setInvoiceNumber(InvoiceUtil.getSubstring(v27.getInvoiceNumber(),10));
		v28.setInvoiceDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getInvoiceDate())));
		v28.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(),10));
		v28.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(),10));
		v28.setReceiveDate(V28MsgUtil.toV28Date(V27MsgUtil.toJavaDate(v27.getReceiveDate())));
		v28.setReceiveTime(v27.getReceiveTime());
		// Buyer remark has no v27 source. It is read from the source DataObject, copied without a
		// limit, and left unset when blank or null, so getSrc must be non-null here.
		String buyerRemark=obj.getString("BUYER_REMARK");
		if(GenericValidator.isBlankOrNull(buyerRemark)==false){
			v28.setBuyerRemark(buyerRemark);
		}
		v28.setRemark(InvoiceUtil.getSubstring(v27.getRemark(),200));
		
		msg.setMed(v28);
		return msg;
	}
		
	/**
	 * The v26 form gets no buyer remark, and its dates go through the V26MsgUtil bridge instead.
	 */
	public TransformObject toPreVersion(TransformObject msg) throws TransformException{
		if(transAable(msg)==false)
			return null;		
		
		A0102 v27=(A0102)msg.getMed();
		com.dalverix.gateway.einv.msg.v26.A0102 v26=new com.dalverix.gateway.einv.msg.v26.A0102();
		
		v26.setInvoiceNumber(InvoiceUtil.getSubstring(v27.getInvoiceNumber(),10));
		v26.setInvoiceDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27.getInvoiceDate())));
		v26.setBuyerId(InvoiceUtil.getSubstring(v27.getBuyerId(),10));
		v26.setSellerId(InvoiceUtil.getSubstring(v27.getSellerId(),10));
		v26.setReceiveDate(V26MsgUtil.toV26Date(V27MsgUtil.toJavaDate(v27.getReceiveDate())));
		v26.setReceiveTime(v27.getReceiveTime());
		v26.setRemark(InvoiceUtil.getSubstring(v27.getRemark(),200));
		
		msg.setMed(v26);
		return msg;
	}
	
	/**
	 * Accepts only a non-null msg whose medium is a v27 A0102.
	 */
	public boolean transAable(TransformObject msg){
		if(msg==null)
			return false;
		
		if(msg.getMed()!=null && msg.getMed() instanceof A0102){
			return true;
		}else{
			return false;
		}
	}
}
