/*
 * Holds upload statistics for one date string: a total count and an error count that start at zero
 * and are read and written as int.
 */
package com.dalverix.gateway.einv.msg.commBean.VolumeInfoBody;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;

/**
 * 客戶端：電子發票查詢歷史上傳資料Volume統計資訊
 * 
 * 
 */

@DataObjectAble
public class MainType {
	/**
	 * 歷史上傳資料日期
	 */
	private String dts;

	/**
	 * 歷史上傳資料總筆數
	 */
	private Integer totalSize = new Integer(0);

	/**
	 * 歷史上傳資料錯誤筆數
	 */
	private Integer errorSize = new Integer(0);

	public String getDts()
	{
		return dts;
	}

	public void setDts(String dts)
	{
		this.dts = dts;
	}

	public int getTotalSize()
	{
		return totalSize.intValue();
	}

	public void setTotalSize(int totalSize)
	{
		this.totalSize = totalSize;
	}

	/**
	 * Unboxes, adds one and reboxes; from the initial 0, three calls make getTotalSize return 3.
	 */
	public void addTotalSize()
	{
		this.totalSize++;
	}

	public int getErrorSize()
	{
		return errorSize.intValue();
	}

	public void setErrorSize(int errorSize)
	{
		this.errorSize = errorSize;
	}

}
