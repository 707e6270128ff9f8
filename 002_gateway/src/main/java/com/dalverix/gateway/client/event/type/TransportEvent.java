package com.dalverix.gateway.client.event.type;

import com.dalverix.gateway.client.einv.transport.TransportInfo;

public class TransportEvent extends BaseGatewayEvent {
	/**
	 * Defaults to TYPE_NONE, empty content and null info, which the setters can fill in later.
	 */
	public TransportEvent() {
		super();
	}

	/**
	 * create a gateway event object with properties.
	 * 
	 * @param eventType
	 * @param eventContent
	 * @param info
	 * @param cause
	 */
	public TransportEvent(BaseGatewayEvent.Type eventType, String eventContent, TransportInfo info, Throwable cause) {
		super(eventType, eventContent, info, cause);
	}

	/**
	 * create a gateway event object with properties.
	 * 
	 * @param eventType
	 * @param eventContent
	 * @param info
	 */
	public TransportEvent(BaseGatewayEvent.Type eventType, String eventContent, TransportInfo info) {
		// cause stays null with this form.
		super(eventType, eventContent, info);
	}
}
