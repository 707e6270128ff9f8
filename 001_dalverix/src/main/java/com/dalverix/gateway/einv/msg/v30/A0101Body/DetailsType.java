/*
 * Holds the list of product items for an A0101 message and caps it at DETAILSIZE entries. Both the
 * add and replace paths check the cap, while the getter hands back the stored list itself.
 */
package com.dalverix.gateway.einv.msg.v30.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * <b>Class名稱：DetailsType</b><br>
 * <b>Class描述：</b> DetailsType<br>
 */
@DataObjectAble
public class DetailsType {
	/**
	 * Upper bound on the number of product items, checked by both addProductItem and
	 * setProductItemList.
	 */
	private static final int DETAILSIZE = 999;

	/** <b>欄位描述：</b> ProductItem **/
	@XStreamImplicit()
	@DataObjectList(type = ProductItem.class)
	@JsonProperty("ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();


	/**
	 * <b>Method：</b>addProductItem<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param productItem
	 */
	public void addProductItem(ProductItem productItem) {
		// Checks the size the list would have after the add, so 998 items accepts one more (999
		// total), but a 999th-full list throws before anything is added.
		if((this.productItemList.size() + 1) > DETAILSIZE)
			throw new IllegalArgumentException("A0101 ProductItem size too large");
		this.productItemList.add(productItem);
	}


	/**
	 * <b>Method：</b>removeProductItem<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param index
	 */
	public void removeProductItem(int index) {
		// List.remove(int) throws IndexOutOfBoundsException for an index outside 0..size-1, and
		// later items shift down by one.
		this.productItemList.remove(index);
	}


	/**
	 * <b>Method：</b>setProductItemList<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @param productItemList
	 */
	public void setProductItemList(List<ProductItem> productItemList) {
		// A list of exactly 999 passes this check, and a null argument throws NullPointerException
		// here from size().
		if(productItemList.size() > DETAILSIZE)
			throw new IllegalArgumentException("A0101 ProductItem size too large");
		// Keeps the caller's list object rather than a copy, so later changes the caller makes to
		// it show up here.
		this.productItemList = productItemList;
	}


	/**
	 * <b>Method：</b>getProductItemList<br>
	 * <b>描述：</b><br>
	 * Spec：
	 *
	 * @return
	 */
	public List<ProductItem> getProductItemList() {
		// Returns the stored list itself, so changes made through it go straight into this object.
		return this.productItemList;
	}

}
