/*
 * Wraps the product items of one body. The list is implicit, so XStream writes each ProductItem
 * element directly here, with no enclosing list element.
 */
package com.dalverix.gateway.einv.msg.v27.B1301Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * B1301Body - DetailsType<br>
 */
@DataObjectAble
public class DetailsType {
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	public void addProductItem(ProductItem productItem) {
		this.productItemList.add(productItem);
	}

	public void removeProductItem(int i) {
		this.productItemList.remove(i);
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes on either side are
	 * shared.
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
}
