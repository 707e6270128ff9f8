/*
 * Holds any logged object as its toString() text for the LogObject base; a null object throws
 * NullPointerException.
 */
package com.dalverix.gateway.client.log;

import com.dalverix.commons.logging.LogObject;

public class GatewayLogObject extends LogObject {

	private static final long serialVersionUID = 1L;

	protected GatewayLogObject(Object logObj) {
		super(logObj.toString());
	}

}
