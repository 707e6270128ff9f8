package com.dalverix.gateway.client.event.type;

import com.dalverix.gateway.client.einv.transport.TransportInfo;
import com.dalverix.gateway.client.util.GatewayUtil;

public class BaseGatewayEvent implements GatewayEvent {
	public static enum Type {
		TYPE_NONE("N"), TYPE_INFO("I"), TYPE_WARNING("W"), TYPE_ERROR("E");

		/**
		 * Every constant's constructor replaces this, so each keeps its own one-letter code.
		 */
		String value = "N";

		Type(String value) {
			this.setValue(value);
		}

		public String getValue() {
			return value;
		}

		void setValue(String value) {
			this.value = value;
		}
	}

	private Type eventType = Type.TYPE_NONE;
	private String eventContent = "";
	/**
	 * Stamped once when the event object is created, not when listeners run; there is no setter.
	 * The pattern puts a colon, not a dot, before the milliseconds.
	 */
	private String eventTime = GatewayUtil.getFormatDateTime("yyyy/MM/dd HH:mm:ss:SSS");
	
	public String getEventTime() {
		return eventTime;
	}

	private Throwable cause;

	private TransportInfo info = null;

	/**
	 * Leaves TYPE_NONE, empty content, and null info and cause.
	 */
	public BaseGatewayEvent() {
	}

	/**
	 * create a gateway event object with properties.
	 * 
	 * @param eventType
	 * @param eventContent
	 * @param info
	 */
	public BaseGatewayEvent(Type eventType, String eventContent, TransportInfo info) {
		// Arguments are stored as given, nulls included; cause stays null.
		this.eventType = eventType;
		this.eventContent = eventContent;
		this.info = info;
	}

	/**
	 * create a gateway event object with properties.
	 */
	public BaseGatewayEvent(Type eventType, String eventContent, TransportInfo info, Throwable cause) {
		this.eventType = eventType;
		this.eventContent = eventContent;
		this.info = info;
		this.cause = cause;
	}

	/**
	 * get the event type.
	 * 
	 * @return
	 */
	public Type getEventType() {
		return eventType;
	}

	/**
	 * set the event type.
	 * 
	 * @param eventType
	 */
	public void setEventType(Type eventType) {
		this.eventType = eventType;
	}

	/**
	 * get the event content.
	 * 
	 * @return
	 */
	public String getEventContent() {
		return eventContent;
	}

	/**
	 * set the event content.
	 * 
	 * @param eventContent
	 */
	public void setEventContent(String eventContent) {
		this.eventContent = eventContent;
	}

	public Throwable getCause() {
		return cause;
	}

	public void setCause(Throwable cause) {
		this.cause = cause;
	}

	public TransportInfo getInfo() {
		return info;
	}

	public void setInfo(TransportInfo info) {
		this.info = info;
	}

}
