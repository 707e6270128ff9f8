/*
 * Holds the product lines of an A0401 message as one list, which XStream writes as repeated
 * ProductItem elements with no wrapper element, and caps the list at 999 items.
 */
package com.dalverix.gateway.einv.msg.v30.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {

	private static final int DETAILSIZE = 999;
	@XStreamImplicit
    @DataObjectList(type=ProductItem.class)
	@JsonProperty("ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	public DetailsType() {
		super();
	}
	public void addProductItem(ProductItem productItem) {
		// Counts the item being added before adding it, so the 999th item is accepted and the
		// 1000th throws while the list is still unchanged.
		if ((productItemList.size()+1) > DETAILSIZE)
			throw new IllegalArgumentException("A0401 ProductItem size too large");
		this.productItemList.add(productItem);
	}

	public void removeProductItem(int i) {
		this.productItemList.remove(i);
	};
	
	public void setProductItemList(List<ProductItem> productitem){
		// The list is stored as given, not copied, and a null argument fails on size() with
		// NullPointerException.
		if (productitem.size() > DETAILSIZE)
			throw new IllegalArgumentException("A0401 ProductItem size too large");
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		return productItemList;
	}

}
