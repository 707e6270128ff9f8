/*
 * Holds the product items of a D0401 message, capped at DETAILSIZE (999). XStreamImplicit writes
 * each item as a repeated element with no wrapping list element.
 */
package com.dalverix.gateway.einv.msg.v30.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {

	private static final int DETAILSIZE = 999;
	/**
	 * 商品項目
	 */
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	@JsonProperty("ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	public void addProductItem(ProductItem productItem) {
		// Checks before adding, so the 999th item is accepted and the 1000th throws, leaving the
		// list unchanged.
		if ((productItemList.size() + 1) > DETAILSIZE) {
			throw new IllegalArgumentException("D0401 ProductItem size too large");
		}
		productItemList.add(productItem);
	}

	public void removeProductItem(int index) {
		productItemList.remove(index);

	}

	public void setProductItemList(List<ProductItem> productItemList) {
		// The given list is stored as is, not copied; a null argument fails here with a
		// NullPointerException.
		if (productItemList.size() > DETAILSIZE) {
			throw new IllegalArgumentException("D0401 ProductItem size too large");
		}

		this.productItemList = productItemList;
	}

	public List<ProductItem> getProductItemList() {
		return productItemList;
	}

}
