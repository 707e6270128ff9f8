/*
 * Keeps the list of branch track items for the message body and caps it at BRANCHTRACKITEMLISTSIZE
 * entries. The cap is checked when adding one item and when replacing the whole list.
 */
package com.dalverix.gateway.einv.msg.v32.E0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {

	private static final int BRANCHTRACKITEMLISTSIZE = 25000;

	@XStreamImplicit
	@DataObjectList(type = BranchTrackItem.class)
	@JsonProperty("BranchTrackItem")
	private List<BranchTrackItem> branchTrackItemList;

	public DetailsType() {
		this.branchTrackItemList = new ArrayList<BranchTrackItem>();
	}

	public void addBranchTrackItem(BranchTrackItem branchtrackitem) {
		// At 25000 items, size + 1 is 25001, so the next add throws before the list changes.
		if (this.branchTrackItemList.size() + 1 > BRANCHTRACKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0401 BranchTrackItem size too large");
		}
		this.branchTrackItemList.add(branchtrackitem);
	}

	public void removeBranchTrackItem(int i) {
		this.branchTrackItemList.remove(i);
	}

	/**
	 * Keeps the caller's list object rather than a copy, so items the caller adds later are not
	 * checked against the cap. A null list throws NullPointerException at size().
	 */
	public void setBranchTrackItemList(List<BranchTrackItem> branchtrackitemlist) {
		if (branchtrackitemlist.size() > BRANCHTRACKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0401 BranchTrackItem size too large");
		}
		this.branchTrackItemList = branchtrackitemlist;
	}

	public List<BranchTrackItem> getBranchTrackItemList() {
		return branchTrackItemList;
	}

}
