/*
 * Holds the invoice's product items, which XStream writes as repeated elements with no wrapping
 * list element; every method reads or changes the same list.
 */
package com.dalverix.gateway.einv.msg.v27.A1101Body;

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
	
	public void addProductItem(ProductItem product){
		productItemList.add(product);
	}
	
	public void removeProductItem(int index){
		productItemList.remove(index);
	}
	
	/**
	 * Swaps in the caller's list object itself, so later adds and removes change that caller's
	 * list and the serialized output.
	 */
	public void setProductItemList(List<ProductItem> lst){
		this.productItemList = lst;
	}

	public List<ProductItem> getProductItemList() {
		return productItemList;
	}

}
