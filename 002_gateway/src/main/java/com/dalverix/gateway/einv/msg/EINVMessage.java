/*
 * Common base of the gateway's e-invoice messages. Version and format are looked up from the
 * runtime class through InvoiceUtil, subclasses supply namespace setup, and clone is made public.
 */
package com.dalverix.gateway.einv.msg;

import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.msg.GatewayMessage;

public abstract class EINVMessage implements GatewayMessage,Cloneable {
	private static final long serialVersionUID=1L;
	public EINVMessage(){
	}

	/**
	 * 取得EINV Version
	 * @return
	 */
	public String getVersion(){
		return InvoiceUtil.getVersion(this.getClass());
	}
	
	/**
	 * 取得EINV Format
	 * @return
	 */
	public String getFormat(){
		return InvoiceUtil.getFormat(this.getClass());
	}
	
	public abstract void initNameSpace(String systemName, String version);
	public abstract void initNameSpace();
	
	/**
	 * Shallow field copy from Object.clone. Implementing Cloneable keeps it from throwing.
	 */
	public Object clone()throws CloneNotSupportedException {  
		return super.clone();  
	}  
}
