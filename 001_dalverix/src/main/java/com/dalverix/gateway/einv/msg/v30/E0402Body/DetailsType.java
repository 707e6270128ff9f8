/*
 * Holds the BranchTrackBlankItem detail list of an E0402 body and caps it at 10000 entries. Adding
 * a single entry and replacing the whole list both check the cap before touching the field, so a
 * rejected call leaves the existing list intact. Index removal and the getter do no checking. The
 * getter returns the stored list object itself rather than a copy.
 */
package com.dalverix.gateway.einv.msg.v30.E0402Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * &amp;lt;xs:complexType name="Details"&amp;gt;
 * &amp;lt;xs:sequence&amp;gt;
 * &amp;lt;xs:element ref="BranchTrackBlankItem" minOccurs="1" maxOccurs="10000"/&amp;gt;
 * &amp;lt;/xs:sequence&amp;gt;
 * &amp;lt;/xs:complexType&amp;gt;
 */
@DataObjectAble
public class DetailsType {

	/**
	 * Matches maxOccurs="10000" in the schema comment above. The bound is inclusive.
	 */
	private static final int BRANCHTRACKBLANKITEMLISTSIZE = 10000;

	/**
	 * XStreamImplicit makes each entry its own BranchTrackBlankItem element, with no wrapping
	 * element around the list.
	 */
	@XStreamImplicit
	@DataObjectList(type = BranchTrackBlankItem.class)
	@JsonProperty("BranchTrackBlankItem")
	private List<BranchTrackBlankItem> branchTrackBlankItemList = new ArrayList<BranchTrackBlankItem>();

	/**
	 * @param branchTrackBlankItem
	 *            branchTrackBlankItem
	 * @throws IllegalArgumentException
	 *             if size too large
	 */
	public void addBranchTrackBlankItem(BranchTrackBlankItem branchTrackBlankItem) {
		// The test looks ahead one entry. At 9999 entries, 9999 + 1 = 10000 is accepted. At 10000
		// entries, 10001 > 10000 throws before the add.
		if ((branchTrackBlankItemList.size()  + 1) > BRANCHTRACKBLANKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0402 branchTrackBlankItem size too large");
		}
		branchTrackBlankItemList.add(branchTrackBlankItem);
	}

	/**
	 * @param index
	 *            index
	 */
	public void removeBranchTrackBlankItem(int index) {
		// An index outside 0..size-1 throws IndexOutOfBoundsException, and the entries after the
		// index move down one place.
		branchTrackBlankItemList.remove(index);
	}

	/**
	 * @param branchTrackBlankItemList
	 *            branchTrackBlankItemList
	 * @throws IllegalArgumentException
	 *             if size too large
	 */
	public void setBranchTrackBlankItemList(List<BranchTrackBlankItem> branchTrackBlankItemList) {
		// A null list throws a NullPointerException here, and a list of exactly 10000 entries is
		// accepted.
		if (branchTrackBlankItemList.size() > BRANCHTRACKBLANKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0402 branchTrackBlankItem size too large");
		}
		this.branchTrackBlankItemList = branchTrackBlankItemList;
	}

	/**
	 * @return branchTrackBlankItemList
	 */
	public List<BranchTrackBlankItem> getBranchTrackBlankItemList() {
		return branchTrackBlankItemList;
	}
}
