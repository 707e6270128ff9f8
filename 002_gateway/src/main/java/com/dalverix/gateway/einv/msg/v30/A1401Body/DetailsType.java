/*
 * Holds the product lines of an A1401 message in one list, which XStream writes as repeated
 * ProductItem elements with no wrapper element. The list is capped at 999 entries.
 */
package com.dalverix.gateway.einv.msg.v30.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {
	private static final int DETAILSIZE = 999;

	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	private List<ProductItem> productItemList;
	
	public DetailsType() {
		this.productItemList = new ArrayList<ProductItem>();
	}
	
	public void addProductItem(ProductItem productItem) {
		// The check runs before adding, so the 999th item is accepted and the 1000th throws,
		// leaving the list unchanged.
		if( (this.productItemList.size() + 1) > DETAILSIZE )
			throw new IllegalArgumentException("A1401 ProductItem size too large");
		this.productItemList.add(productItem);
	}
	
	public void removeProductItem(int i) {
		this.productItemList.remove(i);
	}

	public void setProductItemList(List<ProductItem> productitem) {
		// The given list is stored as is, not copied; a null list fails here at size() with
		// NullPointerException.
		if( productitem.size() > DETAILSIZE )
			throw new IllegalArgumentException("A1401 ProductItem size too large");		
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		// Returns the held list itself, so changes made through it skip the size checks in the two
		// mutators above.
		return this.productItemList;
	}

}
