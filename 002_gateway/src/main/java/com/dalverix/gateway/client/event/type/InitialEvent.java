/*
 * Event passed to onInitializing; like ConnectionEvent, its shown constructors never set
 * TransportInfo.
 */
package com.dalverix.gateway.client.event.type;

public class InitialEvent extends BaseGatewayEvent {
	public InitialEvent() {
		super();
	}

	/**
	 * Keeps the failure as the cause, readable later through getCause.
	 */
	public InitialEvent(BaseGatewayEvent.Type eventType, String eventContent, Throwable cause) {
		super(eventType, eventContent, null, cause);

	}

	public InitialEvent(BaseGatewayEvent.Type eventType, String eventContent) {
		super(eventType, eventContent, null);

	}
}
