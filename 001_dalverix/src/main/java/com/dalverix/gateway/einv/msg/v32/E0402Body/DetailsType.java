/*
 * Holds the BranchTrackBlankItem entries of an E0402 details element and caps them at 10000
 * through both the add method and the list setter. XStream writes the list as repeated elements
 * with no wrapper, and Jackson uses the name BranchTrackBlankItem.
 */
package com.dalverix.gateway.einv.msg.v32.E0402Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {
	private final static int BRANCHTRACKBLANKITEMLISTSIZE = 10000;
	
	@XStreamImplicit
	@JsonProperty("BranchTrackBlankItem")
	@DataObjectList(type = BranchTrackBlankItem.class)	
	private List<BranchTrackBlankItem> branchTrackBlankItemList = new ArrayList<BranchTrackBlankItem>();

	/**
	 * The check runs before adding, so the 10000th item is accepted and the 10001st throws with
	 * the list unchanged.
	 */
	public void addBranchTrackBlankItem(BranchTrackBlankItem branchTrackBlankItem) {
		if (branchTrackBlankItemList.size() + 1 > BRANCHTRACKBLANKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0402 branchTrackBlankItem size too large");
		}
		branchTrackBlankItemList.add(branchTrackBlankItem);
	}

	/**
	 * Removes by position through List.remove(int); the size cap plays no part here.
	 */
	public void removeBranchTrackBlankItem(int i) {
		branchTrackBlankItemList.remove(i);
	}

	/**
	 * Stores the given list itself, not a copy, so this object and the caller share one list.
	 */
	public void setBranchTrackBlankItemList(List<BranchTrackBlankItem> branchTrackBlankItemList) {
		if (branchTrackBlankItemList.size() > BRANCHTRACKBLANKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0402 branchTrackBlankItem size too large");
		}
		this.branchTrackBlankItemList = branchTrackBlankItemList;
	}

	public List<BranchTrackBlankItem> getBranchTrackBlankItemList() {
		return branchTrackBlankItemList;
	}
}
