package com.dalverix.gateway.client.event.type;

import com.dalverix.gateway.client.einv.transport.TransportInfo;

public class SessionEvent extends BaseGatewayEvent {
	public SessionEvent() {
		super();
	}
	/**
	 * Both info and cause stay null with this form.
	 */
	public SessionEvent(BaseGatewayEvent.Type eventType, String eventContent) {
		super(eventType, eventContent, null);

	}
	/**
	 * create a gateway event object with properties.
	 * 
	 * @param eventType
	 * @param eventContent
	 * @param info
	 * @param cause
	 */
	public SessionEvent(BaseGatewayEvent.Type eventType, String eventContent, TransportInfo info, Throwable cause) {
		// All four values pass through unchanged, so null info or cause is kept as null.
		super(eventType, eventContent, info, cause);
	}

	/**
	 * create a gateway event object with properties.
	 * 
	 * @param eventType
	 * @param eventContent
	 * @param info
	 */
	public SessionEvent(BaseGatewayEvent.Type eventType, String eventContent, TransportInfo info) {
		super(eventType, eventContent, info);
	}
}
