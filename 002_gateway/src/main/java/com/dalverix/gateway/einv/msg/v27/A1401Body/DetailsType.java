/*
 * Wraps the list of line items. With @XStreamImplicit, the items are written as repeated elements
 * directly under the enclosing element, with no list wrapper element.
 */
package com.dalverix.gateway.einv.msg.v27.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 傳送訊息之品名陣列資訊。
 * </p>
 * 
 */
@DataObjectAble
public class DetailsType {
	
	/**
	 * <p>
	 * 傳送訊息之品名陣列資訊。
	 * </p>
	 */
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	public void addProductItem(ProductItem productItem) {
		productItemList.add(productItem);
	}

	public void removeProductItem(int index) {
		productItemList.remove(index);

	}

	/**
	 * Stores the caller's list itself, so later add or remove calls change that list. A null
	 * argument makes addProductItem throw NullPointerException.
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
	

}
