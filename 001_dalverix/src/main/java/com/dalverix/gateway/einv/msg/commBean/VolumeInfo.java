/*
 * Payload object registered under the name VolumeInfo and version 3.1 through the superclass
 * constructor. It holds one MainType header and one DetailList. Both are created lazily on first
 * use by addTotalCount and addDetail, so either may still be null when read.
 */
package com.dalverix.gateway.einv.msg.commBean;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.commBean.VolumeInfoBody.Detail;
import com.dalverix.gateway.einv.msg.commBean.VolumeInfoBody.DetailList;
import com.dalverix.gateway.einv.msg.commBean.VolumeInfoBody.MainType;

@DataObjectAble 
public class VolumeInfo extends EINVPayload {
	
	
	private static final long serialVersionUID = -5928038004921190445L;

	private MainType main;
	
	private DetailList details;


	
	public VolumeInfo() {
		super("VolumeInfo","3.1");
	}
	
	
	public MainType getMain() {
		return main;
	}


	public void setMain(MainType main) {
		this.main = main;
	}


	public DetailList getList() {
		return details;
	}


	public void setList(DetailList list) {
		this.details = list;
	}
	
	/**
	 * The first call creates the DetailList, and each call after that appends to the same list.
	 */
	public void addDetail(Detail dtl) {
		
		if(this.details==null) {
			this.details = new DetailList();
		}
		
		this.details.addDetail(dtl);
		
	}
	
	/**
	 * Creates the MainType if absent, then calls addTotalSize on it once per call.
	 */
	public void addTotalCount() {
		
		if(this.main==null) {
			this.main = new MainType();
		}
		
		this.main.addTotalSize();
		
	}


	/**
	 * The from-party, to-party and invoice-identifier overrides all return null for this payload.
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
