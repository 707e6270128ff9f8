/*
 * Holds the ordered product lines of a message body as an implicit XStream list, so each item is
 * written directly without a wrapping collection element. It enforces a ceiling of DETAILSIZE
 * items on both single adds and bulk sets.
 */
package com.dalverix.gateway.einv.msg.v30.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {
	
	private final static int DETAILSIZE = 999;
	
	@XStreamImplicit
	@DataObjectList(type = ProductItem.class)
	@JsonProperty(value = "ProductItem")
	private List<ProductItem> productItemList = new ArrayList<ProductItem>();

	public void addProductItem(ProductItem productItem) {
		
		// With 999 items present, 999 + 1 = 1000 exceeds the cap, so the add is rejected and the
		// list is left unchanged.
		if((productItemList.size()+1) > DETAILSIZE)
			throw new IllegalArgumentException("A1401 ProductItem size too large");
		
		productItemList.add(productItem);
	}
	
	public void removeProductItem(int i){
		
		productItemList.remove(i); 
	}

	public void setProductItemList(List<ProductItem> productItemList) {
		
		if(productItemList.size() > DETAILSIZE)
			throw new IllegalArgumentException("A1401 ProductItem size too large");
		
		// The caller's list itself is kept, not a copy.
		this.productItemList = productItemList;
	}

	public List<ProductItem> getProductItemList() {
		
		return productItemList;
	}

}
