/*
 * Converts a v28 A0102 message carried as the med of a TransformObject into its v30 form
 * (toNextVersion) or its v27 form (toPreVersion). It swaps the new object into the same
 * TransformObject and returns it. Both directions first call transAable and return null when the
 * med is absent or is not a v28 A0102. Dates pass through V28MsgUtil.toJavaDate, and for v27 they
 * also go through V27MsgUtil.toV27Date. The buyer remark is handled differently: going forward it
 * becomes a BuyerRemarkEnum, and going back it is stored in the src DataObject.
 */
package com.dalverix.gateway.client.einv.transform.proc.v28;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v27.Util.V27MsgUtil;
import com.dalverix.gateway.einv.msg.v28.A0102;
import com.dalverix.gateway.einv.msg.v28.Util.V28MsgUtil;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;

import org.apache.commons.validator.GenericValidator;

public class A0102Transformer extends V28TransformerBase {
	/**
	 * Key under which toPreVersion stores the v28 buyer remark in the src data, because the v27
	 * object built here is given no buyer remark.
	 */
	public static final String BUYER_REMARK = "BUYER_REMARK";
	

	public TransformObject toNextVersion(TransformObject msg)  {
		if (!transAable(msg)) return null;

		A0102 med = (A0102) msg.getMed();
		com.dalverix.gateway.einv.msg.v30.A0102 a0102 = new com.dalverix.gateway.einv.msg.v30.A0102();
	
		a0102.setInvoiceNumber(InvoiceUtil.getSubstring(med.getInvoiceNumber(),10));
		a0102.setInvoiceDate(V28MsgUtil.toJavaDate(med.getInvoiceDate()));
		a0102.setBuyerId(med.getBuyerId());
		a0102.setSellerId(med.getSellerId());
		a0102.setReceiveDate(V28MsgUtil.toJavaDate(med.getReceiveDate()));
		a0102.setReceiveTime(med.getReceiveTime());

		if (!GenericValidator.isBlankOrNull(med.getBuyerRemark())){
	
			// A remark string that getBuyerRemarkEnum does not match (it returns null) leaves the
			// v30 buyer remark unset instead of failing the conversion.
			BuyerRemarkEnum eBuyerRemark = BuyerRemarkEnum.getBuyerRemarkEnum(med.getBuyerRemark());

			if (eBuyerRemark!=null) {
			
				a0102.setBuyerRemark(eBuyerRemark);
			}
		}

		a0102.setRemark(InvoiceUtil.getSubstring(med.getRemark(),200));
		msg.setMed(a0102);

		return msg;
	}

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		
		if (!transAable(msg)) return null;
		DataObject src = msg.getSrc();
		A0102 med = (A0102) msg.getMed();
		com.dalverix.gateway.einv.msg.v27.A0102 a0102 = new com.dalverix.gateway.einv.msg.v27.A0102();
		a0102.setInvoiceNumber(InvoiceUtil.getSubstring(med.getInvoiceNumber(),10));
		a0102.setInvoiceDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(med.getInvoiceDate())));
		a0102.setBuyerId(InvoiceUtil.getSubstring(med.getBuyerId(),10));
		a0102.setSellerId(InvoiceUtil.getSubstring(med.getSellerId(),10));
		a0102.setReceiveDate(V27MsgUtil.toV27Date(V28MsgUtil.toJavaDate(med.getReceiveDate())));
		a0102.setReceiveTime(med.getReceiveTime());

		if (!GenericValidator.isBlankOrNull(med.getBuyerRemark())){
			src.setValue(BUYER_REMARK,med.getBuyerRemark());
			
		}

		a0102.setRemark(InvoiceUtil.getSubstring(med.getRemark(),200));

		msg.setSrc(src);
		msg.setMed(a0102);
		return msg;
	}
	
	public boolean transAable(TransformObject msg) {
		
		if (msg==null) return false;
		if (msg.getMed()!=null && msg.getMed() instanceof A0102)
			return true;
		else
			return false;
	}

}
