/*
 * Holds the product items of an A0101 Details section. Because of @XStreamImplicit, each item is
 * written as a repeated element with no wrapping list element. The list starts empty and can be
 * changed in place by adding and removing items.
 */
package com.dalverix.gateway.einv.msg.v27.A0101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

/** *
 * @Description:  A0101 發票上傳格式之Details明細物件
 */
@DataObjectAble
public class DetailsType {

    /**
     * 可以有多個品項
     */
    @XStreamImplicit
    @DataObjectList(type=ProductItem.class)
    private List<ProductItem> productItemList = new ArrayList<ProductItem>();

    //methods
    public void addProductItem(ProductItem productItem){
        this.productItemList.add(productItem);
    }
    
    public void removeProductItem(int i){
    	// Removes by position, so an index outside 0..size-1 throws IndexOutOfBoundsException.
    	this.productItemList.remove(i);
    }
    
    public void setProductItemList(List<ProductItem> productitem){
        // Replaces the list reference as given. After null is passed, a later add or remove throws
        // NullPointerException.
        this.productItemList =productitem;
    }
    
    public List<ProductItem> getProductItemList(){
        return this.productItemList;
    }
    
    
}
