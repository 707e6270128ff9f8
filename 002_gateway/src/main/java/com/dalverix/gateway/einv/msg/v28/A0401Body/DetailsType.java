/*
 * Holds an invoice body's product line items in one list that XStream writes as repeated elements
 * without a wrapper element; callers append items, remove them by index or replace the whole list.
 */
package com.dalverix.gateway.einv.msg.v28.A0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品資訊的XML類別
 */
@DataObjectAble
public class DetailsType {

    /**
     * 商品明細
     */
    @XStreamImplicit
    @DataObjectList(type = ProductItem.class)
    private List<ProductItem> productItemList = new ArrayList<ProductItem>();

    /**
     * 新增商品明細
     * @param productItem
     */
    public void addProductItem(ProductItem productItem){
        this.productItemList.add(productItem);
    }

    /**
     * 移除指定index的商品明細
     * @param i
     */
    public void removeProductItem(int i){
        // The int parameter selects removal by position; an index outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        this.productItemList.remove(i);
    }

    /**
     * 設定商品明細資訊
     * @param productitem the productitem to set
     */
    public void setProductItemList(List<ProductItem> productitem) {
        // Stores the caller's list itself, so later changes made on either side are shared.
        this.productItemList = productitem;
    }

    /**
     * 取得商品明細資訊
     * @return the productitem
     */
    public List<ProductItem> getProductItemList() {
        return productItemList;
    }

}
