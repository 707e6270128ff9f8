/*
 * Holds the ordered ProductItem lines of this message body, with append, remove-by-index and
 * whole-list replacement.
 */
package com.dalverix.gateway.einv.msg.v28.B1301Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	public DetailsType() {
	}

	public void addProductItem(ProductItem productItem) {
		this.productItemList.add(productItem);
	}

	/**
	 * Removes by position through List.remove(int), shifting later items down; an index outside
	 * 0..size-1 throws IndexOutOfBoundsException.
	 */
	public void removeProductItem(int i) {
		this.productItemList.remove(i);
	}

	/**
	 * Stores the given list itself, so later add and remove calls change the caller's list.
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		return this.productItemList;
	}
}
