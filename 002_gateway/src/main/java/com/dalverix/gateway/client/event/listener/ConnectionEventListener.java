/*
 * Callbacks for a connection's lifecycle, each given a ConnectionEvent that carries no
 * TransportInfo when built through ConnectionEvent's shown constructors.
 */
package com.dalverix.gateway.client.event.listener;

import com.dalverix.gateway.client.event.type.ConnectionEvent;

public interface ConnectionEventListener extends EventListener {

	public void onConnecting(ConnectionEvent connectionEvent);
	
	public void onConnected(ConnectionEvent connectionEvent);
	
	public void onDisconnecting(ConnectionEvent connectionEvent);
	
	public void onDisconnected(ConnectionEvent connectionEvent);
	
	public void onConnectFail(ConnectionEvent connectionEvent);
	
	
}
