/*
 * Upgrades an E0402 message inside a TransformObject from its v30 model to the v31 model.
 * toNextVersion first calls transAable and returns null unless the payload is a v30 E0402. It then
 * fills a new v31 object's main block and its list of branch track blank items, passing most
 * string fields through InvoiceUtil.getSubstring with a fixed length argument. It then replaces
 * the payload in the caller's TransformObject and returns that same object.
 */
package com.dalverix.gateway.client.einv.transform.proc.v30;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.transform.proc.TransformObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.einv.msg.v30.E0402Body.BranchTrackBlankItem;
import com.dalverix.gateway.einv.msg.v30.E0402Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.E0402Body.MainType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class E0402Transformer extends V30TransformerBase {

   
	@Override
	public TransformObject toPreVersion(TransformObject msg)
			throws TransformException {		
		return null;
	}

	@Override
	public boolean transAable(TransformObject msg) {
		if(msg == null){
			return false;
		}
		
		if(msg.getMed() != null && msg.getMed() instanceof com.dalverix.gateway.einv.msg.v30.E0402){
			return true;
		}else{
			return false;
		}	
	}

	@Override
	public TransformObject toNextVersion(TransformObject msg) {
		// A null message or a payload of another type returns null here instead of throwing.
		if(!transAable(msg)){
			return null;
		}
		com.dalverix.gateway.einv.msg.v30.E0402 v30 = (com.dalverix.gateway.einv.msg.v30.E0402)msg.getMed();
		com.dalverix.gateway.einv.msg.v31.E0402 v31 = new com.dalverix.gateway.einv.msg.v31.E0402();
		MainType v30Main = v30.getMain();
		if(v30Main != null){
			com.dalverix.gateway.einv.msg.v31.E0402Body.MainType v31Main = new com.dalverix.gateway.einv.msg.v31.E0402Body.MainType();			
			v31Main.setHeadBan(InvoiceUtil.getSubstring(v30Main.getHeadBan(), 10));
			v31Main.setBranchBan(InvoiceUtil.getSubstring(v30Main.getBranchBan(), 10));			
			if(v30Main.getInvoiceType() != null){				
				// The invoice type is matched to the v31 enum through its raw value string.
				v31Main.setInvoiceType(InvoiceTypeEnum.getInvoiceTypeEnum(v30Main.getInvoiceType().getValue()));
			}			
			v31Main.setYearMonth(InvoiceUtil.getSubstring(v30Main.getYearMonth(), 5));
			// Unlike the other main fields, the invoice track is copied unchanged, without
			// getSubstring.
			v31Main.setInvoiceTrack(v30Main.getInvoiceTrack());
			v31.setMain(v31Main);
		}
		
		DetailsType v30Details = v30.getDetails();
		if(v30Details != null){
			com.dalverix.gateway.einv.msg.v31.E0402Body.DetailsType v31Details = new com.dalverix.gateway.einv.msg.v31.E0402Body.DetailsType();
			List<BranchTrackBlankItem> v30ItemList = v30Details.getBranchTrackBlankItemList();
			// A null item list means v31 gets no Details at all, even though v30 had a Details
			// block.
			if(v30ItemList != null){
				com.dalverix.gateway.einv.msg.v31.E0402Body.BranchTrackBlankItem v31Item = null;
				List<com.dalverix.gateway.einv.msg.v31.E0402Body.BranchTrackBlankItem> v31ItemList = new ArrayList<com.dalverix.gateway.einv.msg.v31.E0402Body.BranchTrackBlankItem>();
				for(BranchTrackBlankItem v30Item : v30ItemList){					
					v31Item = new com.dalverix.gateway.einv.msg.v31.E0402Body.BranchTrackBlankItem();
					// Each blank item carries only a begin and an end number, each passed through
					// getSubstring with 8.
					v31Item.setInvoiceBeginNo(InvoiceUtil.getSubstring(v30Item.getInvoiceBeginNo(),8));
					v31Item.setInvoiceEndNo(InvoiceUtil.getSubstring(v30Item.getInvoiceEndNo(),8));
					v31ItemList.add(v31Item);					
				}
				v31Details.setBranchTrackBlankItemList(v31ItemList);
				v31.setDetails(v31Details);
			}			
		}
		// The caller's TransformObject is changed in place, so the v30 payload is no longer
		// reachable through it.
		msg.setMed(v31);
		return msg;
	}

}
