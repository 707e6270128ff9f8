/*
 * Listener for session start and end; every SessionEvent it receives is a BaseGatewayEvent that
 * may carry TransportInfo.
 */
package com.dalverix.gateway.client.event.listener;

import com.dalverix.gateway.client.event.type.SessionEvent;

public interface SessionEventListener extends EventListener {
	
	public void onSessionStarted(SessionEvent sessionEvent);
	
	public void onSessionEnded(SessionEvent sessionEvent);
	
	
}
