package com.dalverix.gateway.einv.msg.v30.B0401Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * 3.4.1 折讓單（B0401）：Details 明細 <br>
 * <br>
 * O<br>
 * Tag: Details<br>
 * <br>
 * 依文件規格定義，每單包含1~n筆明細。
 * 
 */
@DataObjectAble
public class DetailsType {

    /**
     * 3.4.1.3. Details registration -可行落數定義，最多999筆。
     */
    private static final int DETAILSIZE = 999;

    /**
     * 3.4.1.3.1. ProductItem 商品名稱 (領域屬性：必填、型態：String、最小長度：1、最大長度1000)<br>
     * <font color=red>可重複。依據行落順序由1逐行遞增填入。字串，數字，行號皆為必填欄位</font>
     */
    @XStreamImplicit
    @DataObjectList(type = ProductItem.class)
    private List<ProductItem> productItemList = new ArrayList<ProductItem>();

    /**
     * 
     * 3.4.1.3.1. ProductItem 商品名稱<br>
     * <font color=red>可重複。依據行落順序由1逐行遞增填入。字串，數字，行號皆為必填欄位</font>
     * 
     * @param productItem ProductItem
     */
    public void addProductItem(ProductItem productItem) {
        // The check runs before adding. Items 1 to 999 are accepted; the 1000th throws and the
        // list is left as it was.
        if ((this.productItemList.size() + 1) > DETAILSIZE) {
            throw new IllegalArgumentException("B0401 ProductItem size too large");
        } else {
            this.productItemList.add(productItem);
        }
    }

    /**
     * 
     * 3.4.1.3.1. ProductItem 商品名稱<br>
     * <font color=red>可重複。依據行落順序由1逐行遞增填入。字串，數字，行號皆為必填欄位</font>
     * 
     * @param i 要刪除的ProductItem index
     */
    public void removeProductItem(int i) {
        // Later items move down one index. An out-of-range index throws from the list.
        this.productItemList.remove(i);
    }

    /**
     * 
     * 3.4.1.3.1. ProductItem 商品名稱<br>
     * <font color=red>可重複。依據行落順序由1逐行遞增填入。字串，數字，行號皆為必填欄位</font>
     * 
     * @param productitem List<ProductItem>
     */
    public void setProductItemList(List<ProductItem> productitem) {
        // A null argument throws on size(). The given list is stored by reference, so later
        // changes to it are not checked against 999.
        if (productitem.size() > DETAILSIZE) {
            throw new IllegalArgumentException("B0401 ProductItem size too large");
        } else {
            this.productItemList = productitem;
        }
    }

    /**
     * Returns the live list. Adding through it avoids the DETAILSIZE limit.
     */
    public List<ProductItem> getProductItemList() {
        return this.productItemList;
    }

}
