/*
 * Keeps the product item list of the message body and caps it at DETAILSIZE entries. Both adding
 * one item and replacing the whole list check the cap, but edits made through the list the getter
 * returns are not checked.
 */
package com.dalverix.gateway.einv.msg.v32.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {
	private static final int	DETAILSIZE	= 999;
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	@JsonProperty("ProductItem")
	private List<ProductItem>	productItemList;

	public DetailsType() {
		this.productItemList = new ArrayList<>();
	}

	public void addProductItem(ProductItem pi) {
		// With 999 items already held, size + 1 is 1000, so the next add throws and the list stays
		// unchanged.
		if (this.productItemList.size() + 1 > DETAILSIZE) {
			throw new IllegalArgumentException("D0401 ProductItem size too large");
		} else {
			this.productItemList.add(pi);
		}
	}

	public void removeProductItem(int i) {
		this.productItemList.remove(i);
	}

	/**
	 * Keeps the caller's list object itself, so later changes by the caller show here; a null list
	 * throws NullPointerException at size().
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		if (productitem.size() > DETAILSIZE) {
			throw new IllegalArgumentException("D0401 ProductItem size too large");
		} else {
			this.productItemList = productitem;
		}
	}

	public List<ProductItem> getProductItemList() {
		return this.productItemList;
	}
}
