/*
 * Collects the product lines of an A0101 message in a list that XStream writes as repeated
 * ProductItem elements with no wrapper element. The list is capped at 999 entries for single adds
 * and for whole-list replacement.
 */
package com.dalverix.gateway.einv.msg.v30.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {
	private static final int DETAILSIZE=999;
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	private List<ProductItem> productItemList;
	
	public DetailsType() {
		productItemList=new ArrayList<ProductItem>();
	}
	public void addProductItem(ProductItem productItem) {
		// With 999 items already present, the next add is rejected and the list is left unchanged.
		if(productItemList.size()+1>DETAILSIZE) {
			throw new IllegalArgumentException("A0101 ProductItem size too large");
		}
		productItemList.add(productItem);
	}
	public void removeProductItem(int i) {
		productItemList.remove(i);
	}
	/**
	 * Null input throws NullPointerException from size(); an accepted list is stored as given, not
	 * copied, so it stays shared with the caller.
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		if(productitem.size()>DETAILSIZE) {
			throw new IllegalArgumentException("A0101 ProductItem size too large");
		}
		this.productItemList = productitem;
	}
	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
	
}
