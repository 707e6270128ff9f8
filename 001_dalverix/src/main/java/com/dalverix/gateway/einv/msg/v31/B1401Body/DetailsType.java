/*
 * Keeps the ordered list of ProductItem lines of an allowance, capped at 999 entries. XStream
 * writes the list as repeated elements without a wrapper, and Jackson maps it under ProductItem.
 * Adding one item and replacing the whole list both check the cap and throw
 * IllegalArgumentException when it would be exceeded.
 */
package com.dalverix.gateway.einv.msg.v31.B1401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**電子發票明細資訊範圍
 */
@DataObjectAble
public class DetailsType {
	/**常數：最大明細數量*/
	private static final int DETAILSIZE = 999;
	

	/**明細內容列表*/
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	@JsonProperty(value="ProductItem")		
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();
	

	/**
	 * 發票明細資訊
	 * @param productItem
	 */
	public void addProductItem(ProductItem productItem){
		// The check runs before the add: with 998 items the add succeeds and makes 999, while with
		// 999 items it throws and leaves the list unchanged.
		if(productItemList.size()+1> DETAILSIZE){
			throw new IllegalArgumentException("B1401 ProductItem size too large");
		}
		productItemList.add(productItem);
	}
	
	/**
	 * 移除第幾筆明細資訊
	 * @param i index
	 */
	public void removeProductItem(int i){
		// Removal does no cap check, and an index out of range throws IndexOutOfBoundsException
		// from the list itself.
		productItemList.remove(i);
	}
	
	/**
	 * set 明細列
	 * @param productitem
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		if(productitem.size()> DETAILSIZE){
			throw new IllegalArgumentException("B1401 ProductItem size too large");
		}
		// The caller's list itself becomes the backing list, so items added to it later are not
		// counted against the cap; a null argument throws NullPointerException at the size check
		// above.
		this.productItemList = productitem;		
	}
	
	/**
	 * get 明細列
	 * @return productitem list
	 */
	public List<ProductItem> getProductItemList() {
		// Returns the live list, so changes made through it show up in this object.
		return this.productItemList;
	}
}
