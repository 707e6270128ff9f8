/*
 * Event passed to connection callbacks; its shown constructors always leave the TransportInfo
 * null.
 */
package com.dalverix.gateway.client.event.type;

public class ConnectionEvent extends BaseGatewayEvent {
	public ConnectionEvent() {
		super();
	}

	/**
	 * Keeps the failure as the cause, readable later through getCause.
	 */
	public ConnectionEvent(BaseGatewayEvent.Type eventType, String eventContent, Throwable cause) {
		super(eventType, eventContent, null, cause);

	}

	public ConnectionEvent(BaseGatewayEvent.Type eventType, String eventContent) {
		super(eventType, eventContent, null);

	}

}
