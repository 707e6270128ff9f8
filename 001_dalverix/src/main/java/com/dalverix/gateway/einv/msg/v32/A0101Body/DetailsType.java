/*
 * Holds the ProductItem lines of an A0101 message, capped at DETAILSIZE entries. @XStreamImplicit
 * writes the items as repeated elements with no wrapping list element.
 */
package com.dalverix.gateway.einv.msg.v32.A0101Body;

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

	/**
	 * Rejects the add once 999 items are held, so the 1000th call throws and leaves the list
	 * unchanged.
	 */
	public void addProductItem(ProductItem productItem) {
		if ((this.productItemList.size()+1) > DETAILSIZE) {
			throw new IllegalArgumentException("A0101 ProductItem size too large");
		}
		this.productItemList.add(productItem);
	}

	public void removeProductItem(int i) {
		this.productItemList.remove(i);
	}

	/**
	 * The given list is stored as is, not copied. A null argument fails with NullPointerException
	 * at size().
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		if (productitem.size() > DETAILSIZE) {
			throw new IllegalArgumentException("A0101 ProductItem size too large");
		}
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		return this.productItemList;
	}
}
