/*
 * Keeps the ordered ProductItem lines of an invoice, limited to 999. XStream writes them as
 * repeated ProductItem elements without a wrapper, and Jackson maps them under ProductItem. Adding
 * and replacing check the limit and throw IllegalArgumentException naming C0401 when it is
 * exceeded; removal and reads do no check.
 */
package com.dalverix.gateway.einv.msg.v31.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 电子发票明细资讯范围
 */

@DataObjectAble
public class DetailsType {
	/**常数：最大明细数量*/
	private static final int DETAILSIZE = 999;
	
	/**发票明细分列*/
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	@JsonProperty(value="ProductItem")		
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();
	

	/**
	 电子发票明细
	 @param productItem
	 */
	public void addProductItem(ProductItem productItem){
		// size()+1 is the size after the add, so the 999th item goes in while the 1000th is
		// refused and the list stays unchanged.
		if(productItemList.size()+1> DETAILSIZE){
			throw new IllegalArgumentException("C0401 ProductItem size too large");
		}
		productItemList.add(productItem);
	}
	
	/**
	 移除指定第i笔明细
	 @param i index
	 */
	public void removeProductItem(int i){
		// An index outside the list throws IndexOutOfBoundsException from the list itself.
		productItemList.remove(i);
	}
	
	/**
	 填充明细列
	 @param productitem list
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		if(productitem.size()> DETAILSIZE){
			throw new IllegalArgumentException("C0401 ProductItem size too large");
		}
		// The argument becomes the backing list as is, so items later added through the caller's
		// reference are not counted against the limit.
		this.productItemList = productitem;		
	}
	
	/**
	 取得明细列
	 @return productitem list
	 */
	public List<ProductItem> getProductItemList() {
		// Returns the live list, so callers adding to it directly skip addProductItem's limit
		// check.
		return this.productItemList;
	}
}
