/*
 * Holds the ordered product items of one message body, capped at DETAILSIZE (999) both when items
 * are added singly and when the whole list is replaced.
 */
package com.dalverix.gateway.einv.msg.v32.B0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class DetailsType {



  private static final int DETAILSIZE = 999;

  @XStreamImplicit
  @DataObjectList(type = ProductItem.class)
  @JsonProperty("ProductItem")
  private List<ProductItem> productItemList;

  public DetailsType() {
    this.productItemList = new ArrayList<ProductItem>();
  }

  public void addProductItem(ProductItem productItem) {
    // With 999 items already held, size()+1 is 1000, so the add throws and the list is left
    // unchanged.
    if (this.productItemList.size() + 1 > DETAILSIZE) {
      throw new IllegalArgumentException("B0401 ProductItem size too large");
    }
    this.productItemList.add(productItem);
  }

  public void removeProductItem(int i) {
    this.productItemList.remove(i);
  }

  public void setProductItemList(List<ProductItem> productitem) {
    if (productitem.size() > DETAILSIZE) {
      throw new IllegalArgumentException("B0401 ProductItem size too large");
    }
    // Stores the given list itself, without copying; a null argument throws at size() before this
    // point.
    this.productItemList = productitem;
  }

  public List<ProductItem> getProductItemList() {
    return productItemList;
  }




}
