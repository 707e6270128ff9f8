/*
 * Holds the list of product lines of a C0401 message, capped at 999 items; since the list is
 * implicit, XStream writes each item directly under the parent element without a wrapping list
 * element.
 */
package com.dalverix.gateway.einv.msg.v30.C0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {
    private static final int DETAILSIZE = 999;

    @XStreamImplicit
    @DataObjectList(type = ProductItem.class)
    private List<ProductItem> productItemList = new ArrayList<ProductItem>();

    /**
     * Checks the size before adding, so the 999th item is accepted and the 1000th throws
     * IllegalArgumentException, leaving the list unchanged.
     */
    public void addProductItem(ProductItem value) {
        if ((productItemList.size() + 1) > DETAILSIZE) {
            throw new IllegalArgumentException("C0401 ProductItem size too large");
        }
        productItemList.add(value);
    }

    public void removeProductItem(int value) {
        productItemList.remove(value);
    }

    /**
     * Keeps the caller's list object itself, so later changes through either reference affect this
     * message; a null list throws NullPointerException on size().
     */
    public void setProductItemList(List<ProductItem> value) {
        if (value.size() > DETAILSIZE) {
            throw new IllegalArgumentException("C0401 ProductItem size too large");
        }
        productItemList = value;
    }

    public List<ProductItem> getProductItemList() {
        return productItemList;
    }
}
