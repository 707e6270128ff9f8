/*
 * Payload holding a MainType header and a DetailList of Detail entries, with its namespace set at
 * construction from "VolumeInfo" and "3.0". addDetail and addTotalCount create those parts on
 * first use, so callers need not set them beforehand.
 */
package com.dalverix.gateway.einv.msg.commBean;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.commBean.VolumeInfoBody.Detail;
import com.dalverix.gateway.einv.msg.commBean.VolumeInfoBody.DetailList;
import com.dalverix.gateway.einv.msg.commBean.VolumeInfoBody.MainType;

//繳交書狀資料

@DataObjectAble
public class VolumeInfo extends EINVPayload {

	private static final long serialVersionUID = -5928038004921190445L;

	private MainType main;
	private DetailList details;
	public VolumeInfo() {
		super("VolumeInfo", "3.0");
	}
	/**
	 * @return the main
	 */
	public MainType getMain() {
		return main;
	}
	/**
	 * @param main the main to set
	 */
	public void setMain(MainType main) {
		this.main = main;
	}
	/**
	 * @return the list
	 */
	public DetailList getList() {
		return details;
	}
	/**
	 * @param list the list to set
	 */
	public void setList(DetailList list) {
		this.details = list;
	}
	/**
	 * 
	 * @param dtl
	 */
	public void addDetail(Detail dtl){
		if(details==null){
			details = new DetailList();
		}
		details.addDetail(dtl);
	}
	
	/**
	 * Delegates the count to MainType.addTotalSize, creating the MainType first if there is none.
	 */
	public void addTotalCount(){
		if(main==null){
			main = new MainType();
		}
		main.addTotalSize();
	}
	
	/**
	 * Always null here, and so are getToBan and getInvoiceIdentifier: this payload reports no
	 * issuer, buyer or invoice id.
	 */
	@Override
	public String getFromBan() {
		return null;
	}
	@Override
	public String getToBan() {
		return null;
	}
	@Override
	public String getInvoiceIdentifier() {
		return null;
	}
	
}
