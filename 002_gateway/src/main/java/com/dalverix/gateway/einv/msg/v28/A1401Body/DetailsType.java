/*
 * Wraps the list of product lines of the message. The implicit mapping writes each ProductItem
 * straight under the parent element, with no wrapper element for the list.
 */
package com.dalverix.gateway.einv.msg.v28.A1401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailsType {
    
	@XStreamImplicit
	@DataObjectList(type=ProductItem.class)
	private List<ProductItem> productItemList;

	public DetailsType()
	{
		productItemList = new ArrayList<ProductItem>();
	}
	
    public void addProductItem(ProductItem productItem)
    {
        productItemList.add(productItem);
    }

    public void removeProductItem(int i)
    {
        productItemList.remove(i);
    }    
    
    /**
     * Keeps the caller's list object itself, so later adds and removes here change that list too.
     */
    public void setProductItemList(List<ProductItem> productitem)
    {
        productItemList = productitem;
    }

    public List<ProductItem> getProductItemList()
    {
        return productItemList;
    }
	
	
}
