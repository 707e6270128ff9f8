/*
 * Common contract for gateway messages: each must report its version string.
 */
package com.dalverix.gateway.msg;

public interface GatewayMessage {

	public String getVersion();
	
}
