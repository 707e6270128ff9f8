/*
 * Holds a message's product items and caps them at DETAILSIZE (999), whether items are added one
 * at a time or the whole list is replaced. Items serialize as repeated ProductItem entries with no
 * wrapping element.
 */
package com.dalverix.gateway.einv.msg.v30.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/** 
 * @ClassName: DetailsType 
 * @Description: 折讓商品明細統計 
 */
@DataObjectAble
public class DetailsType {
	
	private static final int DETAILSIZE = 999;
	
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	@JsonProperty("ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	/**
	 * 新增商品項目
	 * @param productItem
	 */
	public void addProductItem(ProductItem productItem) {
		// The 1000th add is rejected: with 999 items held, 999 + 1 > 999 throws and the list is
		// left unchanged.
		if ((this.productItemList.size() + 1) > DETAILSIZE) {
			throw new IllegalArgumentException("B1101 ProductItem size too large");
		}
		this.productItemList.add(productItem);
	}
	
	/**
	 * 刪除商品項目
	 * @param i
	 */
	public void removeProductItem(int i) {
		// Removes by index, so the items after it shift down; an out-of-range index throws.
		this.productItemList.remove(i);
	}
	
	/**
	 * @param productitemList the productitemList to set
	 */
	public void setProductItemList(List<ProductItem> productitemList) {
		// Only the size is checked. The given list is stored as is.
		if (productitemList.size() > DETAILSIZE) {
			throw new IllegalArgumentException("B1101 ProductItem size too large");
		}
		this.productItemList = productitemList;
	}

	/**
	 * @return the productitemList
	 */
	public List<ProductItem> getProductItemList() {
		return productItemList;
	}

}
