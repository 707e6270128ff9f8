/*
 * Wraps the body's ordered ProductItem list; with XStreamImplicit, XStream emits each entry
 * straight as a ProductItem element, without a wrapping element for the list.
 */
package com.dalverix.gateway.einv.msg.v26.B1301Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {
	
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	private List<ProductItem> productItemList= new ArrayList<ProductItem>();

	
	public void addProductItem(ProductItem productItem){
		this.productItemList.add(productItem);
	}
	
	public void removeProductItem(int index){
		this.productItemList.remove(index);
	}

	/**
	 * Keeps the passed list itself rather than a copy, so the caller and this object share later
	 * changes.
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
	
}
