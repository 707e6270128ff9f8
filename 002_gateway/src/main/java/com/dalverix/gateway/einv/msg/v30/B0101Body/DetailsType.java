package com.dalverix.gateway.einv.msg.v30.B0101Body;

import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

/**
 * 3.1.1 折讓單（B0101）：Details 明細 <br>
 * <br>
 * O<br>
 * Tag: Details<br>
 * <br>
 * 依文件規格定義，每單包含1~n筆明細。<br>
 * (一筆發票轉折讓單包含品項加總後最多由999種產品/服務項目組成。)
 * 
 */
@DataObjectAble
public class DetailsType {

    /**
     * 3.1.1.12. Details registration -可行落數定義，最多999筆。
     */
    private static final int DETAILSIZE = 999;

    /**
     * 3.1.1.12.1. ProductItem 商品名稱 (領域屬性：必填、型態：String、最小長度：1、最大長度1000)<br>
     * <font color=red>可重複。依據行落順序由1逐行遞增填入。(字串，數字，行號皆為必填欄位)</font>
     */
    @XStreamImplicit
    @DataObjectList(type = ProductItem.class)
    private List<ProductItem> productItemList = new ArrayList<ProductItem>();

    /**
     * 
     * 3.1.1.12.1. ProductItem 商品名稱 (領域屬性：必填、型態：String、最小長度：1、最大長度1000)<br>
     * <font color=red>可重複。依據行落順序由1逐行遞增填入。(字串，數字，行號皆為必填欄位)</font>
     * 
     * @param productItem ProductItem
     */
    public void addProductItem(ProductItem productItem) {
        // The size is checked before adding, so this path never grows the list past DETAILSIZE.
        // The 999th item is accepted; the 1000th throws and leaves the list unchanged.
        if ((this.productItemList.size() + 1) > DETAILSIZE) {
            throw new IllegalArgumentException("B0101 ProductItem size too large");
        }
        this.productItemList.add(productItem);
    }

    /**
     * 
     * 3.1.1.12.1. ProductItem 商品名稱 (領域屬性：必填、型態：String、最小長度：1、最大長度1000)<br>
     *             <font color=red>可重複。依據行落順序由1逐行遞增填入。(字串，數字，行號皆為必填欄位)</font>
     * 
     * @param i 要刪除的ProductItem index
     */
    public void removeProductItem(int i) {
        // Later items shift down one place. An index outside the list throws from List.remove.
        this.productItemList.remove(i);
    }

    /**
     * 
     * 3.1.1.12.1. ProductItem 商品名稱 (領域屬性：必填、型態：String、最小長度：1、最大長度1000)<br>
     *             <font color=red>可重複。依據行落順序由1逐行遞增填入。(字串，數字，行號皆為必填欄位)</font>
     * 
     * @param productitem List<ProductItem>
     */
    public void setProductItemList(List<ProductItem> productitem) {
        // A null argument fails on size(). The caller's list is kept by reference, not copied, so
        // items the caller adds to it afterwards bypass the 999 limit.
        if (productitem.size() > DETAILSIZE) {
            throw new IllegalArgumentException("B0101 ProductItem size too large");
        }
        this.productItemList = productitem;
    }

    /**
     * Returns the live list. Edits through it skip the DETAILSIZE check.
     */
    public List<ProductItem> getProductItemList() {
        return this.productItemList;
    }

}
