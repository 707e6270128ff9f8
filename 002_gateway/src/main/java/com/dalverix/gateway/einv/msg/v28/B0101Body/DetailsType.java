/*
 * Wraps the product items of a B0101 body in one list, which XStream writes implicitly as repeated
 * ProductItem elements with no wrapper element.
 */
package com.dalverix.gateway.einv.msg.v28.B0101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {
	
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();
	
	public void addProductItem(ProductItem productItem) {
		productItemList.add(productItem);
	}
	
	/**
	 * Removes by position via List.remove(int), so an index outside 0..size-1 throws
	 * IndexOutOfBoundsException.
	 */
	public void removeProductItem(int i) {
		productItemList.remove(i);
	}
	
	/**
	 * Keeps the caller's list itself, so later adds and removes change that same list.
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		this.productItemList = productitem;
	}
	
	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
}
