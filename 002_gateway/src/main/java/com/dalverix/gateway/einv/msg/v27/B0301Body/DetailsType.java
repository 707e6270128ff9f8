/*
 * Holds the ProductItem entries of the message. @XStreamImplicit writes each one as its own
 * ProductItem element, with no enclosing list element.
 */
package com.dalverix.gateway.einv.msg.v27.B0301Body;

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
	
	public void addProductItem(ProductItem productItem){
		productItemList.add(productItem);
	}
	
	/**
	 * Index-based removal, so a position at or beyond size() throws IndexOutOfBoundsException.
	 */
	public void removeProductItem(int index){
		productItemList.remove(index);
	}
	
	/**
	 * Shares the given list rather than copying it. A null list makes later addProductItem calls
	 * throw NullPointerException.
	 */
	public void setProductItemList(List<ProductItem> productitemList){
		this.productItemList = productitemList;
	}
	
	public List<ProductItem> getProductItemList(){
		return productItemList;
	}

}
