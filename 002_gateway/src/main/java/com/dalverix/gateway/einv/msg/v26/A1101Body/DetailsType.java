package com.dalverix.gateway.einv.msg.v26.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class DetailsType.
 */
@DataObjectAble
public class DetailsType {

	/** The product item list. */
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	/**
	 * Adds the product item.
	 *
	 * @param productItem
	 *            the product item
	 */
	public void addProductItem(ProductItem productItem) {
		// The list has no wrapper element, so insertion order is the order the items are written.
		productItemList.add(productItem);
	}

	/**
	 * Removes the product item.
	 *
	 * @param i
	 *            the index of the product item to remove
	 */
	public void removeProductItem(int i) {
		// This shifts later items down by one. An index outside the list throws
		// IndexOutOfBoundsException.
		productItemList.remove(i);
	}

	/**
	 * Sets the Product item list.
	 *
	 * @param productitem
	 *            the new Product item list
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		// The caller's list itself is kept, not a copy, so later changes to it show here. A null
		// list makes add and remove throw NullPointerException.
		productItemList = productitem;
	}

	/**
	 * Gets the Product item list.
	 *
	 * @return the Product item list;
	 */
	public List<ProductItem> getProductItemList() {
		return productItemList;
	}

}
