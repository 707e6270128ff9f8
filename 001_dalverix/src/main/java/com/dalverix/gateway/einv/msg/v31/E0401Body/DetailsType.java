/*
 * Holds the branch track items of an E0401 invoice in one list that XStream writes as repeated
 * elements with no wrapping element. Both the single add and the bulk set reject input that would
 * leave more than 25000 items.
 */
package com.dalverix.gateway.einv.msg.v31.E0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 
 * DetailsType is used for E0401 invoice 
 *
 */
@DataObjectAble
public class DetailsType {

	private static final int BRANCHTRACKITEMLISTSIZE = 25000;

	@XStreamImplicit
	@DataObjectList(type = BranchTrackItem.class)
	@JsonProperty("BranchTrackItem")
	private List<BranchTrackItem> branchTrackItemList = new ArrayList<BranchTrackItem>();

	/**
	 * @param branchTrackItem
	 *            The branchTrackItem to add
	 */
	public void addBranchTrackItem(BranchTrackItem branchTrackItem) {
		// An add fails only when the list already holds 25000 items; at 24999 the add succeeds and
		// brings the list to the limit.
		if (branchTrackItemList.size() + 1 > BRANCHTRACKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0401 BranchTrackItem size too large");
		}
		branchTrackItemList.add(branchTrackItem);
	}

	/**
	 * @param index
	 *            The index of BranchTrackItem to remove
	 */
	public void removeBranchTrackItem(int index) {
		// Throws IndexOutOfBoundsException when the index is outside the list.
		branchTrackItemList.remove(index);
	}

	/**
	 * @param branchTrackItemList
	 *            The branchTrackItemList to set
	 */
	public void setBranchTrackItemList(List<BranchTrackItem> branchTrackItemList) {
		// A null list throws NullPointerException here, before anything is replaced.
		if (branchTrackItemList.size() > BRANCHTRACKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0401 BranchTrackItem size too large");
		}
		// The caller's list is kept as given, so changes made through it later also change this
		// object's items.
		this.branchTrackItemList = branchTrackItemList;
	}

	/**
	 * @return The branchTrackItemList
	 */
	public List<BranchTrackItem> getBranchTrackItemList() {
		return branchTrackItemList;
	}
}
