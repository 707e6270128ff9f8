/*
 * Holds the ordered product lines of an invoice message, which XStream writes as repeated
 * ProductItem elements with no wrapping list element. The list is capped at DETAILSIZE entries
 * whenever it is added to or replaced.
 */
package com.dalverix.gateway.einv.msg.v31.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {

	private static final int DETAILSIZE = 999;
	
	@JsonProperty("ProductItem")
	@DataObjectList(type = ProductItem.class)
	@XStreamImplicit
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();
	
	
	public DetailsType(){
		
	}
	
	/**
	 * 新增資料的時候直接新增資料
	 * @param productItem
	 */
	public void addProductItem(ProductItem productItem) {
		// The check runs before adding. With 998 items the add succeeds and makes 999; with 999
		// items it throws, so this method never grows the list past the cap.
		if ((this.productItemList.size() + 1) > DETAILSIZE) {
			throw new IllegalArgumentException("A0401 ProductItem size too large");
		}
		this.productItemList.add(productItem);
	}
	/**
	 * 砍掉資料的時候，用這個手動方法吧，
	 * @param i
	 */
	public void removeProductItem(int i) {
		this.productItemList.remove(i);
	}
	
	/**
	 * 直接設定整個List
	 * @param productitem
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		// The given list is stored as is, not copied, and a null argument fails on size().
		if (productitem.size() > DETAILSIZE) {
			throw new IllegalArgumentException("A0401 ProductItem size too large");
		}
		this.productItemList = productitem;
	}
	
	/**
	 * Returns the stored list itself, so edits made through it change this object directly.
	 */
	public List<ProductItem> getProductItemList(){
		return this.productItemList;
	}


}
