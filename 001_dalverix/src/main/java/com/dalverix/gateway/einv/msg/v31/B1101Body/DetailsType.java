/*
 * Holds the ordered product items of a B1101 body, serialized as repeated ProductItem elements
 * with no wrapping list element, and caps the count at 999 both when items are added one by one
 * and when a whole list is set.
 */
package com.dalverix.gateway.einv.msg.v31.B1101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * DetailsType 
 * <br>
 * ProductItem (0-999)
 * <br>
 * <br>
 * A0102中的折讓明細有兩筆以上且「退貨或折讓原因碼」為零，代表需刪除商品與原發票編號時，請填擈零；其餘欄位不得為零；
 * <br>
 * 單價，原幣單價，進口報單稅率及原預估發票號碼等相關欄位以無條件捨去小數位至整數位來顯示數字
 * <br>
 * 數量則以無條件捨去小數位方式至小數第1位來顯示數字
 */
@DataObjectAble
public class DetailsType {
	private static final int DETAILSIZE = 999;
	
	/**
	 * ProductItem - 商品本文
	 */
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	@JsonProperty("ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();
	
	/**
	 * ProductItem - 商品本文
	 * @param productitem
	 */
	public void addProductItem(ProductItem productitem){
		// Checks the size the list would reach after the add, so with 998 items one more is
		// accepted, but with 999 the call throws and the list is left unchanged.
		if(productItemList.size() + 1 > DETAILSIZE){
			throw new IllegalArgumentException("B1101 ProductItem size too large");
		}
		productItemList.add(productitem);
	}
	
	/**
	 * ProductItem - 商品本文
	 * @param i
	 */
	public void removeProductItem(int i){
		// Removes by position, so an index outside 0 to size-1 makes the list throw
		// IndexOutOfBoundsException.
		productItemList.remove(i);
	}
	
	/**
	 * 商品本文清單
	 * @param productitem
	 */
	public void setProductItemList(List<ProductItem> productitem){
		// A list of exactly 999 items is accepted, and the list object passed in is stored itself
		// rather than copied.
		if(productitem.size() > DETAILSIZE){
			throw new IllegalArgumentException("B1101 ProductItem size too large");
		}
		this.productItemList = productitem;
	}
	
	/**
	 * 商品本文清單
	 * @return
	 */
	public List<ProductItem> getProductItemList(){
		return this.productItemList;
	}
}
