/*
 * Wraps the ordered list of ProductItem detail rows; because the list is implicit, XStream writes
 * each item directly under this element with no wrapping list element.
 */
package com.dalverix.gateway.einv.msg.v28.D0301Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * 訊息內容資料明細欄
 */
@DataObjectAble
public class DetailsType {

	/**
	 * 訊息內容資料明細欄
	 */
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	/**
	 * 增加資料明細物件
	 *
	 * @param productItem
	 */
	public void addProductItem(ProductItem productItem) {
		productItemList.add(productItem);
	}

	/**
	 * 刪除資料明細物件
	 *
	 * @param i 資料明細物件的索引
	 */
	public void removeProductItem(int i) {
		// Removes by position and shifts later items down one place; with the default ArrayList an
		// index outside 0 to size-1 throws IndexOutOfBoundsException.
		productItemList.remove(i);
	}

	/**
	 * 設置資料明細物件
	 *
	 * @param productitem
	 */
	public void setProductItemList(List<ProductItem> productitem) {
		this.productItemList = productitem;
	}

	/**
	 * 取得資料明細物件
	 *
	 * @return 訊息內容資料明細欄
	 */
	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
}
