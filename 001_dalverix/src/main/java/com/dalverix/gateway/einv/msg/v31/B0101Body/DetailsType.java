package com.dalverix.gateway.einv.msg.v31.B0101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {

	/**
	 * ProductItem 筆數上限
	 */
	private static final int DETAILSIZE = 999;
	
    @XStreamImplicit
    @DataObjectList(type=ProductItem.class)
    /* JsonAnnotation */
    @JsonProperty("ProductItem")
    private List<ProductItem> productItemList = new ArrayList<ProductItem>();
    /**
     * 增加 ProductItem 
     * @param productItem - ProductItem
     */
	public void addProductItem(ProductItem productItem) {
		// Checked before adding, so the list stops at DETAILSIZE (999); the 1000th add throws and
		// leaves the list unchanged.
		if ((productItemList.size() + 1) > DETAILSIZE)
			throw new IllegalArgumentException("B0101 ProductItem size too large");
		this.productItemList.add(productItem);
	}
	/**
	 * 依據序號 (從 0 開始) 刪除指定的 ProductItem
	 * @param seqNo - index of product item
	 */
	public void removeProductItem(int seqNo) {
		// seqNo is a zero-based index, not an item; an index outside the list throws
		// IndexOutOfBoundsException.
		this.productItemList.remove(seqNo);
	}
	/**
	 * 重置 ProductItem 的 List
	 * @param productitem - List of ProductItem
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		// The caller's list itself is stored, not a copy, so later changes through either
		// reference are shared. A null list throws NullPointerException here.
		if (productitem.size() > DETAILSIZE)
			throw new IllegalArgumentException("B0101 ProductItem size too large");
		this.productItemList = productitem;
	}
	/**
     * Getting Value of productItemList
     * @return the productItemList
     */
	public List<ProductItem> getProductItemList() {
		// Returns the stored list itself, so changes made through it change this object.
		return this.productItemList;
	}
}
