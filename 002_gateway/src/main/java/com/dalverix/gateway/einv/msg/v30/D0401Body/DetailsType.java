/*
 * Keeps the ProductItem entries of a D0401 body in one list capped at 999 items. XStream writes
 * them as repeated ProductItem elements with no wrapping element because the list is implicit.
 */
package com.dalverix.gateway.einv.msg.v30.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {
	private static final int DETAILSIZE = 999;
	@SuppressWarnings("unused")
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();
	
	/**
	 * With 998 items held this call adds a 999th; with 999 held it throws before adding.
	 */
	public void addProductItem(ProductItem productItem){
		if (productItemList.size() + 1 > DETAILSIZE)
			throw new IllegalArgumentException("D0401 ProductItem size too large");
		
		productItemList.add(productItem);
	}
	
	public void removeProductItem(int i){
		productItemList.remove(i);
	}
	
	/**
	 * Only the size is checked; a null argument fails on size() before anything is stored.
	 */
	public void setProductItemList(List<ProductItem> productitem){
		if(productitem.size() > DETAILSIZE)
			throw new IllegalArgumentException("D0401 ProductItem size too large");
		
		this.productItemList = productitem;
	}
	
	public List<ProductItem> getProductItemList(){
		return productItemList;
	}
}
