/*
 * Upgrades an E0401 message inside a TransformObject from its v30 model to the v31 model.
 * transAable gates toNextVersion, so only a non-null message whose payload is a v30 E0401 is
 * converted, and any other input yields null. The conversion builds a new v31 object. It copies
 * the main block, then each branch track item, passing most string fields through
 * InvoiceUtil.getSubstring with a fixed length per field. It then swaps the payload in the same
 * TransformObject and returns it.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.E0401Body.BranchTrackItem;
import com.dalverix.gateway.einv.msg.v30.E0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.E0401Body.MainType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class E0401Transformer extends V30TransformerBase {

    
	@Override
	public TransformObject toPreVersion(TransformObject msg) {
		return null;
	}

	@Override
	public boolean transAable(TransformObject msg) {

		if(msg == null){
			return false;
		}
		
		if(msg.getMed() != null && msg.getMed() instanceof com.dalverix.gateway.einv.msg.v30.E0401){
			return true;
		}else{
			return false;
		}		
		
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		if(!transAable(msg)){
			return null;
		}
		// The cast cannot fail because transAable has just confirmed the payload type.
		com.dalverix.gateway.einv.msg.v30.E0401 v30 = (com.dalverix.gateway.einv.msg.v30.E0401)msg.getMed();
		com.dalverix.gateway.einv.msg.v31.E0401 v31 = new com.dalverix.gateway.einv.msg.v31.E0401();
		MainType v30Main = v30.getMain();		
		// With no v30 main block, the v31 main is left unset rather than created empty.
		if(v30Main != null){
			com.dalverix.gateway.einv.msg.v31.E0401Body.MainType v31Main = new com.dalverix.gateway.einv.msg.v31.E0401Body.MainType();		
			v31Main.setHeadBan(InvoiceUtil.getSubstring(v30Main.getHeadBan(),10));
			
			if(v30Main.getInvoiceType() != null){				
				// The v31 constant is looked up by the v30 type's raw value, so both enums must
				// share value strings.
				v31Main.setInvoiceType(InvoiceTypeEnum.getInvoiceTypeEnum(v30Main.getInvoiceType().getValue()));
			}
				
			v31Main.setYearMonth(InvoiceUtil.getSubstring(v30Main.getYearMonth(), 5));
			v31Main.setInvoiceTrack(InvoiceUtil.getSubstring(v30Main.getInvoiceTrack(), 2));
			v31Main.setInvoiceBeginNo(InvoiceUtil.getSubstring(v30Main.getInvoiceBeginNo(), 8));
			v31Main.setInvoiceEndNo(InvoiceUtil.getSubstring(v30Main.getInvoiceEndNo(), 8));
			v31Main.setBranchBan(InvoiceUtil.getSubstring(v30Main.getBranchBan(), 10));
			v31.setMain(v31Main);
		}		
		
		DetailsType v30Details = v30.getDetails();
		if(v30Details != null){
			com.dalverix.gateway.einv.msg.v31.E0401Body.DetailsType v31Details = new com.dalverix.gateway.einv.msg.v31.E0401Body.DetailsType();
			List<BranchTrackItem> v30ItemList = v30.getDetails().getBranchTrackItemList();			
			// Details is attached to v31 only inside this branch, so a Details block with a null
			// item list is dropped entirely.
			if(v30ItemList != null){
				List<com.dalverix.gateway.einv.msg.v31.E0401Body.BranchTrackItem> v31ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v31.E0401Body.BranchTrackItem>();
				com.dalverix.gateway.einv.msg.v31.E0401Body.BranchTrackItem v31Item = null;
				for(BranchTrackItem v30Item : v30ItemList){					
					v31Item = new com.dalverix.gateway.einv.msg.v31.E0401Body.BranchTrackItem();						
					v31Item.setInvoiceBeginNo(InvoiceUtil.getSubstring(v30Item.getInvoiceBeginNo(), 8));
					v31Item.setInvoiceEndNo(InvoiceUtil.getSubstring(v30Item.getInvoiceEndNo(), 8));
					// The booklet is copied only when present and is not passed through
					// getSubstring.
					if(v30Item.getInvoiceBooklet() != null){
						v31Item.setInvoiceBooklet(v30Item.getInvoiceBooklet());
					}
					v31ItemList.add(v31Item);
				}
				v31Details.setBranchTrackItemList(v31ItemList);
				v31.setDetails(v31Details);
			}
		}
		// The same TransformObject is changed in place and returned, so anyone else holding msg
		// also sees the v31 payload.
		msg.setMed(v31);
		return msg;
	}

}
