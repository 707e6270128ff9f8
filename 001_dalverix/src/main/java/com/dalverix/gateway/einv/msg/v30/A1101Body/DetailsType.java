/*
 * Holds the invoice's product item lines in one list that starts empty and is capped at DETAILSIZE
 * entries. Because of @XStreamImplicit, each item is written directly, with no element wrapping
 * the list.
 */
package com.dalverix.gateway.einv.msg.v30.A1101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 明細檔
 */
@DataObjectAble
public class DetailsType {
	
	/**
	 * Both the single-item add and the bulk set check this cap.
	 */
	private static final int DETAILSIZE = 999; 
	
	// =============明細檔===============
	/**明細檔資料*/
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)	
	@JsonProperty("ProductItem")	
	private List<ProductItem> productItemList;	
	
	
	/**建構子*/
	public DetailsType(){		
		this.productItemList = new ArrayList<ProductItem>();
	}
	
	/**設定 「product item」 欄位*/
	public void addProductItem(ProductItem productItem){
		// With 999 items already present, 999 + 1 = 1000 > 999, so the 1000th add throws and the
		// list keeps its previous 999 items.
		if((productItemList.size() + 1)  > DETAILSIZE)
			throw new IllegalArgumentException("A1101 ProductItem size too large");
		this.productItemList.add(productItem);
	}
	
	/**刪除指定 「product item」 欄位*/
	public void removeProductItem(int i){
		// An index out of range throws IndexOutOfBoundsException. Later items shift down by one.
		this.productItemList.remove(i);
	}	
	
	/**設定 「product item」 欄位*/
	public void setProductItemList(List<ProductItem> productitem){
		// A null list throws NullPointerException here. The list is stored by reference, so later
		// changes the caller makes to it show in this object and are not checked against the cap.
		if(productitem.size() > DETAILSIZE)
			throw new IllegalArgumentException("A0101 ProductItem size too large");
		this.productItemList = productitem;
	}
	
	/**取得 「product item」 欄位*/
	public List<ProductItem> getProductItemList(){
		// Returns the live list, so the caller's edits change this object.
		return this.productItemList;
	}
	

}
