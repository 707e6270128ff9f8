/*
 * Holds the product lines of a C0401 message and caps their count at DETAILSIZE (999). XStream
 * writes the items straight into the parent element with no wrapper element.
 */
package com.dalverix.gateway.einv.msg.v32.C0401Body;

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

	/**
	 * Throws once the list already holds 999 items, so the 1000th add fails and leaves the list
	 * unchanged.
	 */
	public void addProductItem(ProductItem productitem) {
		if (productItemList.size() + 1 > DETAILSIZE) {
			throw new IllegalArgumentException("C0401 ProductItem size too large");
		}
		productItemList.add(productitem);
	}

	public void removeProductItem(int index) {
		productItemList.remove(index);
	}

	/**
	 * Checks only the size, then keeps the caller's list object itself. A null list throws
	 * NullPointerException, and later changes made through either reference are shared.
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		if (productitem.size() > DETAILSIZE) {
			throw new IllegalArgumentException("C0401 ProductItem size too large");
		}
		this.productItemList = productitem;
	}

	/**
	 * Returns the live list, so items added through it are not checked against DETAILSIZE.
	 */
	public List<ProductItem> getProductItemList() {
		return productItemList;
	}

}
