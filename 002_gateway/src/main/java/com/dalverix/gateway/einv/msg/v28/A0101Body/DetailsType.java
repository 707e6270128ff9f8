/*
 * Wraps the invoice's product item lines, which are serialized by XStream as repeated elements
 * directly under this element with no wrapping list element.
 */
package com.dalverix.gateway.einv.msg.v28.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {

	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();
																		// READ/WRITE <obj>(-I) <ProductItem> 15  銷售品項
	public void addProductItem(ProductItem productItem) {
		productItemList.add(productItem);
	}

	public void removeProductItem(int i) {
		// Removes by position, so later items shift down one index. An index outside the list
		// throws IndexOutOfBoundsException.
		productItemList.remove(i);
	}

	public void setProductItemList(List<ProductItem> productitem) {
		// Replaces the list reference itself. Passing null makes a later addProductItem throw
		// NullPointerException.
		this.productItemList = productitem;
	}

	public List<ProductItem> getProductItemList() {
		return productItemList;
	}
}
