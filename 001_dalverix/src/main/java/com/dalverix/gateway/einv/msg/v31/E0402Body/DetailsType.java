/*
 * Holds the repeated BranchTrackBlankItem entries of an E0402 message body and caps them at 10000.
 * The list is implicit for XStream, so entries are written as direct child elements with no
 * wrapping element. For JSON they are written as a "BranchTrackBlankItem" array. Adding and
 * setting both enforce the cap, while removing and reading do not.
 */
package com.dalverix.gateway.einv.msg.v31.E0402Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {
	private static final int BRANCHTRACKBLANKITEMLISTSIZE = 10000;

	@XStreamImplicit
	@DataObjectList(type = BranchTrackBlankItem.class)
	@JsonProperty("BranchTrackBlankItem")
	private List<BranchTrackBlankItem> branchTrackBlankItemList = new ArrayList<BranchTrackBlankItem>();

	public void addBranchTrackBlankItem(BranchTrackBlankItem branchTrackBlankItem) {
		// The check runs before the add, so the list can reach exactly 10000 entries and the
		// 10001st add throws with the list unchanged.
		if (branchTrackBlankItemList.size() + 1 > BRANCHTRACKBLANKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0402 branchTrackBlankItem size too large");
		}
		this.branchTrackBlankItemList.add(branchTrackBlankItem);
	}

	public void removeBranchTrackBlankItem(int i) {
		this.branchTrackBlankItemList.remove(i);
	}

	public void setBranchTrackBlankItemList(List<BranchTrackBlankItem> branchTrackBlankItemList) {
		if (branchTrackBlankItemList.size() > BRANCHTRACKBLANKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0402 branchTrackBlankItem size too large");
		} else {
			// The passed list object itself is stored, not a copy.
			this.branchTrackBlankItemList = branchTrackBlankItemList;
		}
	}

	public List<BranchTrackBlankItem> getBranchTrackBlankItemList() {
		return branchTrackBlankItemList;
	}
}
