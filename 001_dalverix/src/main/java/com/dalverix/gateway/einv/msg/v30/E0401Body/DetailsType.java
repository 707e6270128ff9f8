/*
 * Holds the BranchTrackItem detail list of an E0401 body and keeps it at no more than 25000
 * entries. Both adding one entry and replacing the whole list check that limit before changing
 * anything, so a rejected call leaves the current list as it was. Removing by index and reading
 * the list apply no check.
 */
package com.dalverix.gateway.einv.msg.v30.E0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * &amp;lt;xs:complexType name="Details"&amp;gt;
 * &amp;lt;xs:sequence&amp;gt;
 * &amp;lt;xs:element ref="BranchTrackItem" minOccurs="1" maxOccurs="25000"/&amp;gt;
 * &amp;lt;/xs:sequence&amp;gt;
 * &amp;lt;/xs:complexType&amp;gt;
 */
@DataObjectAble
public class DetailsType {

	/**
	 * Same limit as maxOccurs in the schema comment above, and it is inclusive: exactly 25000
	 * entries are allowed.
	 */
	private static final int BRANCHTRACKITEMLISTSIZE = 25000;

	/**
	 * XStreamImplicit writes each entry as its own BranchTrackItem element, with no element
	 * wrapping the list.
	 */
	@XStreamImplicit
	@DataObjectList(type = BranchTrackItem.class)
	@JsonProperty("BranchTrackItem")
	private List<BranchTrackItem> branchTrackItemList = new ArrayList<BranchTrackItem>();

	/**
	 * @param branchTrackItem
	 *            branchTrackItem
	 * @throws IllegalArgumentException
	 *             if size too large
	 */
	public void addBranchTrackItem(BranchTrackItem branchTrackItem) {
		// The size is checked as it would be after the add. With 24999 entries, 24999 + 1 = 25000
		// passes. With 25000 entries, 25001 > 25000 throws, and nothing is added.
		if ((branchTrackItemList.size()  + 1) > BRANCHTRACKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0401 BranchTrackItem size too large");
		}
		branchTrackItemList.add(branchTrackItem);
	}

	/**
	 * @param index
	 *            index
	 */
	public void removeBranchTrackItem(int index) {
		// List.remove(int) throws IndexOutOfBoundsException for an index outside 0..size-1, and it
		// shifts later entries down by one.
		branchTrackItemList.remove(index);
	}

	/**
	 * @param branchTrackItemList
	 *            branchTrackItemList
	 * @throws IllegalArgumentException
	 *             if size too large
	 */
	public void setBranchTrackItemList(List<BranchTrackItem> branchTrackItemList) {
		// A null argument fails here with a NullPointerException, before the field is replaced.
		if (branchTrackItemList.size() > BRANCHTRACKITEMLISTSIZE) {
			throw new IllegalArgumentException("E0401 BranchTrackItem size too large");
		}
		// The caller's list is kept as is and is not copied.
		this.branchTrackItemList = branchTrackItemList;
	}

	/**
	 * @return branchTrackItemList
	 */
	public List<BranchTrackItem> getBranchTrackItemList() {
		return branchTrackItemList;
	}
}
