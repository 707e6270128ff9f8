/*
 * Combines all four listener kinds, so one object can receive every gateway callback.
 */
package com.dalverix.gateway.client.event.listener;

public interface GatewayEventListener extends ConnectionEventListener, InitialEventListener, SessionEventListener,
		TransportEventListener {

}
