/*
 * Collects the product line items of an A0401 message and caps them at DETAILSIZE entries, both
 * when items are added one by one and when the whole list is replaced.
 */
package com.dalverix.gateway.einv.msg.v30.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {
	private static final int DETAILSIZE = 999; // 限制範圍 max occur

	/**
	 * XStreamImplicit writes each item directly as a repeated ProductItem element without a
	 * wrapping list element.
	 */
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	public void addProductItem(ProductItem productItem) {
		// With 998 items the sum is 999 and the add succeeds; the 1000th add throws.
		if (this.productItemList.size() + 1 > DETAILSIZE) {
			throw new IllegalArgumentException("A0401 ProductItem size too large");
		}
		this.productItemList.add(productItem);
	}

	public void removeProductItem(int i) {
		this.productItemList.remove(i);
	}
	
	public void setProductItemList(List<ProductItem> productitem) {
		if (productitem.size() > DETAILSIZE) {
			throw new IllegalArgumentException("A0401 ProductItem size too large");
		}
		// The list is stored as given, not copied, so the caller and this object share it.
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
}
