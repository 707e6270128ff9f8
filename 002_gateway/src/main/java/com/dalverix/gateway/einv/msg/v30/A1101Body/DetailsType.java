/*
 * Collects the invoice's product lines and caps them at 999 entries. XStreamImplicit writes each
 * item directly as a ProductItem element, with no wrapping list element.
 */
package com.dalverix.gateway.einv.msg.v30.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {

	private final static int DETAILSIZE = 999;

	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	public void addProductItem(ProductItem productItem) {
		// With 999 items stored, size() + 1 is 1000, which exceeds the cap and throws, so the
		// 999th add still succeeds.
		if (this.productItemList.size() + 1 > DETAILSIZE) {
			throw new IllegalArgumentException("A1101 ProductItem size too large");
		}
		this.productItemList.add(productItem);
	}

	public void removeProductItem(int index) {
		this.productItemList.remove(index);
	}

	public void setProductItemList(List<ProductItem> productItemList)
	{
		// The passed list is stored as it is. A null list fails here with NullPointerException.
		if (productItemList.size() > DETAILSIZE) {
			throw new IllegalArgumentException("A1101 ProductItem size too large");
		}
		this.productItemList = productItemList;
	}

	public List<ProductItem> getProductItemList() {
		return this.productItemList;
	}
}
