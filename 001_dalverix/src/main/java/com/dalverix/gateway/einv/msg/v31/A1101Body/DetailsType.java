/*
 * Keeps an invoice's product lines as an implicit XStream collection, so each ProductItem is
 * written directly as its own element with no wrapper element. Both ways of filling the list
 * enforce a cap of 999 items.
 */
package com.dalverix.gateway.einv.msg.v31.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {

	private static final int DETAILSIZE = 999;

	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	@JsonProperty(value = "ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	public void addProductItem(ProductItem productItem) {
		// Checks the size the list would reach after the add. The 999th item is accepted, and the
		// 1000th throws before the list changes.
		if ((productItemList.size() + 1) <= DETAILSIZE) {
			this.productItemList.add(productItem);
		} else
			throw new IllegalArgumentException("A1101 ProductItem size too large");
	}

	/**
	 * An index outside the list throws IndexOutOfBoundsException from List.remove.
	 */
	public void removeProductItem(int index) {
		this.productItemList.remove(index);
	}

	/**
	 * Keeps the caller's list object itself rather than a copy, so both sides see later changes. A
	 * null argument throws NullPointerException at size().
	 */
	public void setProductItemList(List<ProductItem> productItemList) {
		if (productItemList.size() <= DETAILSIZE) {
			this.productItemList = productItemList;
		} else
			throw new IllegalArgumentException("A1101 ProductItem size too large");
	}

	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
}
