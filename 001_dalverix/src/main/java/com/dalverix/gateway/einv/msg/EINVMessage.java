/*
 * Common root of invoice payloads and envelopes. It derives the version and format from the
 * concrete class through InvoiceUtil, converts the version to namespace form, and declares the
 * namespace initialisers that subclasses implement.
 */
package com.dalverix.gateway.einv.msg;

import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.msg.GatewayMessage;

public abstract class EINVMessage implements GatewayMessage ,Cloneable{

	private static final long serialVersionUID = 1L;
	
	@Override
	public String getVersion(){
		return InvoiceUtil.getVersion(this.getClass());
	}

	public String getFormat(){
		return InvoiceUtil.getFormat(this.getClass());
	}

	/**
	 * The namespace form of the package version: "v31" gives "3.1".
	 */
	protected String getNameSpaceVersion(){
		String version = getVersion();
		// The version must be non-null and at least two characters long; "v310" gives "3.10".
		return version.charAt(1) + "." + version.substring(2);
	}
	public abstract void initNameSpace(String name, String version);
		
	public abstract void initNameSpace();
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
