/*
 * Keeps the ProductItem lines of a B0101 message in one list that the add method and the bulk
 * setter both cap at 999 entries. XStreamImplicit writes each item as its own ProductItem element,
 * with no wrapping list element.
 */
package com.dalverix.gateway.einv.msg.v30.B0101Body;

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
	@DataObjectList(type = ProductItem.class)
	@JsonProperty(value = "ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();


	public void addProductItem(final ProductItem item) {
		// The check runs before the add: with 999 items held, 999 + 1 = 1000 > 999 throws, so this
		// method never grows the list past 999.
		if ((productItemList.size() + 1) > DETAILSIZE) {
			throw new IllegalArgumentException("B0101 ProductItem size too large");
		}
		productItemList.add(item);
	}

	/**
	 * An index outside the list throws IndexOutOfBoundsException, as List.remove does.
	 */
	public void removeProductItem(final int index) {
		productItemList.remove(index);
	}

	public void setProductItemList(final List<ProductItem> productitem) {
		// A null argument fails here with a NullPointerException. The list is kept as given rather
		// than copied, so this object and the caller share it.
		if (productitem.size() > DETAILSIZE) {
			throw new IllegalArgumentException("B0101 ProductItem size too large");
		}
		productItemList = productitem;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it skip the 999 check.
	 */
	public List<ProductItem> getProductItemList() {
		return productItemList;
	}

}
