/*
 * Holds the product lines of an A1401 message as a list that XStream writes as repeated
 * ProductItem elements with no wrapper element. Items are appended in order and removed by index.
 */
package com.dalverix.gateway.einv.msg.v26.A1401Body;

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
		productItemList.add(productItem);
	}
	public void removeProductItem(int i) {
		productItemList.remove(i);
	}
	
	/**
	 * Stores the caller's list itself, so later add or remove calls change that same list.
	 */
	public void setProductItemList(List<ProductItem> productitem){
		this.productItemList = productitem;
	}
	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
}
