/*
 * A mutable list of Detail entries marked for the project's data-object handling. The list
 * annotation names Detail as its element type.
 */
package com.dalverix.gateway.einv.msg.commBean.VolumeInfoBody;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.util.ArrayList;
import java.util.List;

@DataObjectAble
public class DetailList {

    @DataObjectList(type=Detail.class)
    private List<Detail> detailList = new ArrayList<Detail>();

    public void addDetail(Detail Detail)
    {
        this.detailList.add(Detail);
    }

    /**
     * Removes by position, so an index outside 0 to size minus 1 makes the list throw.
     */
    public void removeDetail(int i)
    {
        this.detailList.remove(i);
    }

    public void setDatailList(List<Detail> Detail)
    {
        this.detailList = Detail;
    }

    public List<Detail> getDatailList()
    {
        return this.detailList;
    }
}
