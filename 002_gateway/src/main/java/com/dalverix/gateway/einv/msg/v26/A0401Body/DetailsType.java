/*
 * Keeps the invoice's product items in a list that starts empty. XStream writes each item as a
 * repeated element directly under the parent, with no wrapper element.
 */
package com.dalverix.gateway.einv.msg.v26.A0401Body;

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

	public void addProductItem(ProductItem productItem) {
		this.productItemList.add(productItem);
	}

	public void removeProductItem(int index) {
		// Removes by position with List.remove(int). Any index below 0 or at or above the size
		// throws IndexOutOfBoundsException.
		this.productItemList.remove(index);
	}

	public void setProductItemList(List<ProductItem> productitem) {
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		return this.productItemList;
	}

}
