/*
 * Shortens the track fields of a v31 E0401 in place through InvoiceUtil.getSubstring and returns
 * the same msg; toPreVersion gives null for any input. toNextVersion checks transAable first, then
 * handles the main part and each branch track item, skipping whichever of them is null.
 */
package com.dalverix.gateway.client.einv.transform.proc.v31;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v31.E0401;
import com.dalverix.gateway.einv.msg.v31.E0401Body.BranchTrackItem;
import com.dalverix.gateway.einv.msg.v31.E0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.E0401Body.MainType;

import java.util.List;

/**
 * Last step for a v31 E0401: toNextVersion trims the bean in place; toPreVersion returns null.
 */
public class E0401Transformer extends V31TransformerBase{

	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	/**
	 * True only for a non-null msg whose payload is an E0401. toNextVersion calls it before the
	 * cast, so other payload types yield null rather than an exception.
	 */
	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null )
			return false;
		if(msg.getMed() == null || !(msg.getMed() instanceof E0401))
			return false;
		return true;
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!transAable(msg))
			return null;
		E0401 v31 = (E0401)msg.getMed();
		MainType v31Main = v31.getMain();
		if(v31Main != null){
			// Head and branch identifiers get 10. Year-month gets 5, the track gets 2, and the
			// begin and end numbers get 8 each.
			v31Main.setHeadBan(InvoiceUtil.getSubstring(v31Main.getHeadBan(), 10));
			v31Main.setYearMonth(InvoiceUtil.getSubstring(v31Main.getYearMonth(), 5));
			v31Main.setInvoiceTrack(InvoiceUtil.getSubstring(v31Main.getInvoiceTrack(), 2));
			v31Main.setInvoiceBeginNo(InvoiceUtil.getSubstring(v31Main.getInvoiceBeginNo(), 8));
			v31Main.setInvoiceEndNo(InvoiceUtil.getSubstring(v31Main.getInvoiceEndNo(), 8));
			v31Main.setBranchBan(InvoiceUtil.getSubstring(v31Main.getBranchBan(), 10));
		}
		DetailsType v31Details = v31.getDetails();
		if(v31Details != null){
			List<BranchTrackItem> v31ItemList = v31Details.getBranchTrackItemList();
			if(v31ItemList != null){
				// Only the begin and end numbers of each item are shortened, with the same limit
				// of 8 as the main part. Items stay in the list in their original order.
				for(BranchTrackItem v31Item : v31ItemList){
					v31Item.setInvoiceBeginNo(InvoiceUtil.getSubstring(v31Item.getInvoiceBeginNo(), 8));
					v31Item.setInvoiceEndNo(InvoiceUtil.getSubstring(v31Item.getInvoiceEndNo(), 8));
				}
			}
		}
		return msg;
	}

}
