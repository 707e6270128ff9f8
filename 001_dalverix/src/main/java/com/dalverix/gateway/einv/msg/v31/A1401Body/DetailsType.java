package com.dalverix.gateway.einv.msg.v31.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {

	/**
	 * maximum count of ProductItem in DetailsType
	 */
	private static final int DETAILSIZE = 999;

	public DetailsType() {
		super();

	}

	// 明細項目
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	@JsonProperty("ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	/**
	 * append a bean to the bottom of the list
	 *
	 * @param productItem
	 */
	public void addProductItem(ProductItem productItem) {

		// Holds at most 999 items; adding the 1000th throws and leaves the list as it was.
		if (this.productItemList.size() + 1 > DETAILSIZE) {
			throw new IllegalArgumentException("A1401 ProductItem size too large");
		}
		this.productItemList.add(productItem);
	}

	/**
	 * remove a bean position i in the list
	 *
	 * @param i
	 */
	public void removeProductItem(int i) {

		this.productItemList.remove(i);
	}

	/**
	 * remove all of the bean and insert new bean
	 *
	 * @param productitem
	 */
	public void setProductItemList(List<ProductItem> productitem) {

		// Only the size is checked. The caller's list itself is stored, so later changes to it are
		// shared and not checked. A null list throws NullPointerException.
		if (productitem.size() > DETAILSIZE) {
			throw new IllegalArgumentException("A1401 ProductItem size too large");
		}
		this.productItemList = productitem;
	}

	/**
	 * return a collection of bean
	 *
	 */
	public List<ProductItem> getProductItemList() {

		return this.productItemList;
	}

}
