/*
 * Holds the invoice's product lines; @XStreamImplicit writes each ProductItem directly as a
 * repeated element, with no wrapping list element.
 */
package com.dalverix.gateway.einv.msg.v28.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {

	//商品列表(陣列)
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();
	
	public void addProductItem(ProductItem productItem){
		this.productItemList.add(productItem);
	}

	public void removeProductItem(int index){
		// Removes by position, shifting later items down by one; an index outside the list throws
		// IndexOutOfBoundsException.
		this.productItemList.remove(index);
	}
	
	public void setProductItemList(List<ProductItem> productitem){
		// Replaces the list itself, so later add and remove calls change the caller's list.
		this.productItemList=productitem;
	}
	
	public List<ProductItem> getProductItemList(){
		return this.productItemList;
	}
		
}
