/*
 * Wraps the list of ProductItem entries. @XStreamImplicit makes XStream write each item directly
 * under the parent element, with no wrapping list element around them.
 */
package com.dalverix.gateway.einv.msg.v26.B0101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType{
    @XStreamImplicit
    @DataObjectList(type=ProductItem.class)
    private List<ProductItem> productItemList = new ArrayList<ProductItem>();

    public void addProductItem(ProductItem productitem){
        productItemList.add(productitem);
    }
    public void removeProductItem(int productitemIndex){
        productItemList.remove(productitemIndex);
    }
    /**
     * Keeps the caller's list itself rather than a copy, so changes made through either reference
     * are shared.
     */
    public void setProductItemList(List<ProductItem> productitemList){
        productItemList = productitemList;
    }
    public List<ProductItem> getProductItemList(){
        return productItemList;
    }

}
