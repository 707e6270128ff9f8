/*
 * Prepares an E0402 message held in a TransformObject for the next version by editing it in place:
 * head and branch IDs and the year-month in the main section, and the begin and end numbers of
 * each blank-track item, are each passed through InvoiceUtil.getSubstring with a fixed length.
 * Messages that transAable rejects yield null, and toPreVersion always returns null.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.E0402;
import com.dalverix.gateway.einv.msg.v31.E0402Body.BranchTrackBlankItem;
import com.dalverix.gateway.einv.msg.v31.E0402Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.E0402Body.MainType;

import java.util.List;

public class E0402Transformer extends V31TransformerBase{

	@Override
	public TransformObject toPreVersion(TransformObject msg) throws TransformException {
		return null;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null )
			return false;
		// instanceof is false for null, so only a med that is an E0402 makes the message eligible.
		if(msg.getMed() == null || !(msg.getMed() instanceof E0402))
			return false;
		return true;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// Ineligible input returns null rather than throwing, so callers must check the result.
		if(!transAable(msg))
			return null;
		E0402 v31 = (E0402)msg.getMed();
		MainType v31Main = v31.getMain();
		if(v31Main != null){
			v31Main.setHeadBan(InvoiceUtil.getSubstring(v31Main.getHeadBan(), 10));
			v31Main.setBranchBan(InvoiceUtil.getSubstring(v31Main.getBranchBan(), 10));
			if(v31Main.getInvoiceType() != null)
				v31Main.setInvoiceType(v31Main.getInvoiceType());
			v31Main.setYearMonth(InvoiceUtil.getSubstring(v31Main.getYearMonth(),5));
		}
		DetailsType v31Details =v31.getDetails();
		if(v31Details != null){
			List<BranchTrackBlankItem> v31ItemList = v31Details.getBranchTrackBlankItemList();
			if(v31ItemList != null){
				for(BranchTrackBlankItem v31Item : v31ItemList){
					// Item numbers use length 8, where the main-section IDs use 10 and the
					// year-month uses 5.
					v31Item.setInvoiceBeginNo(InvoiceUtil.getSubstring(v31Item.getInvoiceBeginNo(),8));
					v31Item.setInvoiceEndNo(InvoiceUtil.getSubstring(v31Item.getInvoiceEndNo(),8));
				}
			}
		}
		// The same TransformObject is returned; its E0402 has been changed in place.
		return msg;
	}

}
