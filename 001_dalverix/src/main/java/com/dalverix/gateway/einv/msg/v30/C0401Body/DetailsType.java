/*
 * Keeps the product items of a C0401 body, serialized as repeated ProductItem elements without a
 * wrapper, and limits the list to 999 entries in both the add method and the bulk setter, which
 * throw IllegalArgumentException beyond that.
 */
package com.dalverix.gateway.einv.msg.v30.C0401Body;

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
	 * At 998 items the add passes since 999 > 999 is false; at 999 items 1000 > 999 throws before
	 * anything is added.
	 */
	public void addProductItem(ProductItem productItem) {
		if (productItemList.size() + 1 > DETAILSIZE) {
			throw new IllegalArgumentException("C0401 ProductItem size too large");
		}
		productItemList.add(productItem);
	}

	public void removeProductItem(int i) {
		productItemList.remove(i);
	}

	/**
	 * Keeps the caller's list reference itself; a null argument fails on size() with
	 * NullPointerException.
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		if (productitem.size() > DETAILSIZE) {
			throw new IllegalArgumentException("C0401 ProductItem size too large");
		}
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		return this.productItemList;
	}
}
