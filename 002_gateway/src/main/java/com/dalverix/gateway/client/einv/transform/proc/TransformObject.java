/*
 * Carries a payload through the chain of transform steps, along with a DataObject of source data
 * and the B2B-to-B2C flag. Each constructor leaves the other field at its default: src stays null,
 * or bb2bc stays false.
 */
package com.dalverix.gateway.client.einv.transform.proc;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.einv.msg.EINVPayload;

/**
 * 傳遞轉換的物件.
 */
public class TransformObject {

	EINVPayload med;
	DataObject src;
	boolean bb2bc;
	
	public TransformObject(EINVPayload med, boolean bb2bc){
		this.bb2bc = bb2bc;
		this.med = med;
	}
	
	public TransformObject(EINVPayload med, DataObject src){
		this.med = med;
		this.src = src;
	}
	
	public EINVPayload getMed() {
		return med;
	}
	public void setMed(EINVPayload med) {
		this.med = med;
	}
	public DataObject getSrc() {
		
		// Created lazily, so callers always get a non-null DataObject even when the first
		// constructor was used.
		if(src == null)
			src = new DataObject();
		
		return src;
	}
	public void setSrc(DataObject src) {
		
		// A null argument is replaced with an empty DataObject, which keeps getSrc's non-null
		// result.
		if(src == null)
			src = new DataObject();
		
		this.src = src;
	}
	
	public boolean isBb2bc() {
		return bb2bc;
	}

	public void setBb2bc(boolean bb2bc) {
		this.bb2bc = bb2bc;
	}

}
