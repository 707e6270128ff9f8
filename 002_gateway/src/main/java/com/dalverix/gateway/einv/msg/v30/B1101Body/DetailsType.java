/*
 * Keeps the body's product lines in one list capped at 999 entries, and XStream writes each entry
 * directly as a ProductItem element with no wrapping element.
 */
package com.dalverix.gateway.einv.msg.v30.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {
	
	private static final int DETAILSIZE = 999;
	
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	public void addProductItem(ProductItem productItem){

		// Counts the new item before adding: with 998 lines the 999th is accepted, and with 999
		// lines the next add throws.
		if((productItemList.size() + 1) > DETAILSIZE){
			throw new IllegalArgumentException("B1101 ProductItem size too large");
		}
		productItemList.add(productItem);
	}

	public void removeProductItem(int i){
		productItemList.remove(i);
	}
	
	/**
	 * The list is kept by reference, not copied, so the caller's later changes show here. A null
	 * argument throws NullPointerException at size().
	 */
	public void setProductItemList(List<ProductItem> productitem){
		if(productitem.size() > DETAILSIZE){
			throw new IllegalArgumentException("B1101 ProductItem size too large");
		}
		productItemList = productitem;
	}

	/**
	 * Returns the stored list itself, so items added through it are not checked against
	 * DETAILSIZE.
	 */
	public List<ProductItem> getProductItemList(){
		return productItemList;
	}
}
