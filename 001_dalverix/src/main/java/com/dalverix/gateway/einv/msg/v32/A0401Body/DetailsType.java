/*
 * Holds the product items of an A0401 message, capped at 999. XStreamImplicit writes the items as
 * repeated elements with no wrapping list element. Adding one item and replacing the whole list
 * both check the cap.
 */
package com.dalverix.gateway.einv.msg.v32.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {

	
	/**
	 * Upper bound on items, so the 1000th item is rejected.
	 */
	private static final int DETAILSIZE = 999;
	/**
	 * A0401
	 */
	
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	@JsonProperty("ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();
	
	public void addProductItem(ProductItem productItem){
		// Checks the size the list would reach: with 998 items the add succeeds, and with 999 it
		// throws and leaves the list unchanged.
		if(productItemList.size() + 1 > DETAILSIZE){
			throw new IllegalArgumentException("A0401 ProductItem size too large");
		}else{
			productItemList.add(productItem);			
		}
	}
	
	/**
	 * Removes by index; an index outside 0..size-1 makes List.remove throw
	 * IndexOutOfBoundsException.
	 */
	public void removeProductItem(int i){
		productItemList.remove(i);
	}
	
	/**
	 * A null list throws NullPointerException on size(); the list is stored as given, so the cap
	 * is checked only at this call.
	 */
	public void setProductItemList(List<ProductItem> productitem){
		if(productitem.size() > DETAILSIZE){
			throw new IllegalArgumentException("A0401 ProductItem size too large");
		}
		this.productItemList = productitem;
	}
	
	public List<ProductItem> getProductItemList(){
		return productItemList;
	}
}
