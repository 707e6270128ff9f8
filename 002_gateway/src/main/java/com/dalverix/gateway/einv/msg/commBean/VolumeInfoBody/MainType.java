/*
 * The header of a volume-info record: a dts string plus total and error counters that both start
 * at zero.
 */
package com.dalverix.gateway.einv.msg.commBean.VolumeInfoBody;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;

@DataObjectAble
public class MainType {

    private String dts;
    private Integer totalSize = new Integer(0);
    private Integer errorSize = new Integer(0);

    public String getDts() {
        return this.dts;
    }

    public void setDts(String dts) {
        this.dts=dts;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize=totalSize;
    }

    /**
     * Adds one per call, so a caller can count rows as it goes. errorSize has no matching
     * incrementer and changes only through setErrorSize.
     */
    public void addTotalSize() {
        this.totalSize=this.totalSize+1;
    }

    public int getErrorSize() {
        return this.errorSize;
    }

    public void setErrorSize(int errorSize) {
        this.errorSize=errorSize;
    }

}
