package com.dalverix.gateway.einv.msg.v31.D0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 
 * DetailsType is used for D0401 allowance
 *
 */
@DataObjectAble
public class DetailsType {

	private static final int DETAILSIZE = 999;

	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	@JsonProperty("ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	/**
	 * @param productitem
	 *            The productitem to add
	 */
	public void addProductItem(ProductItem productitem) {
		// The limit is checked before adding. The 999th item is accepted; the 1000th throws and
		// leaves the list unchanged.
		if (productItemList.size() + 1 > DETAILSIZE) {
			throw new IllegalArgumentException("D0401 ProductItem size too large");
		}
		productItemList.add(productitem);
	}

	/**
	 * @param index
	 *            The index of product item to remove
	 */
	public void removeProductItem(int index) {
		productItemList.remove(index);
	}

	/**
	 * @param productitem
	 *            The productitem to set
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		// The given list is stored itself, not copied, so items added to it later skip this limit.
		// A null list throws NullPointerException here.
		if (productitem.size() > DETAILSIZE) {
			throw new IllegalArgumentException("D0401 ProductItem size too large");
		}
		productItemList = productitem;
	}

	/**
	 * @return The productitem
	 */
	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
}
