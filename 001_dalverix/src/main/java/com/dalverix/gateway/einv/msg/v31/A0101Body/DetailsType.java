/*
 * Holds an invoice's product items, capped at 999 entries. XStream writes each item as a sibling
 * element with no wrapping list element, and Jackson names the array ProductItem.
 */
package com.dalverix.gateway.einv.msg.v31.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {
	
	private final static int DETAILSIZE=999;

    @XStreamImplicit
    @DataObjectList(type = ProductItem.class)
    @JsonProperty("ProductItem")
    private List<ProductItem> productItemList = new ArrayList<ProductItem>();

    public void addProductItem(ProductItem productItem) {
    	// The size is checked before adding. With 998 items one more is accepted; with 999 the
    	// call throws and the list is unchanged.
    	if((productItemList.size() + 1)>DETAILSIZE){
    		throw new IllegalArgumentException("A0101 ProductItem size too large");
		}
        productItemList.add(productItem);
    }

    public void removeProductItem(int i) {
        productItemList.remove(i);
    }

    /**
     * The given list is stored by reference, so later additions to it are not checked against the
     * cap. A null argument throws NullPointerException at the size check.
     */
    public void setProductItemList(List<ProductItem> productitem) {
    	if(productitem.size()>DETAILSIZE){
    		throw new IllegalArgumentException("A0101 ProductItem size too large");
		}
        this.productItemList = productitem;
    }

    public List<ProductItem> getProductItemList() {
        return productItemList;
    }
}
