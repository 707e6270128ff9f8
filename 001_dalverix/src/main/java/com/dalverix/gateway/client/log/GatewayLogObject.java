/*
 * Renders a log message taken from any object's toString, prefixed with its event code in braces
 * when one is set, and with its arguments substituted into the text.
 */
package com.dalverix.gateway.client.log;

import com.dalverix.commons.lang.StringUtil;
import com.dalverix.commons.logging.LogObject;

import java.text.MessageFormat;
import java.util.Map;

public class GatewayLogObject extends LogObject {

	private static final long serialVersionUID = 1L;

	protected GatewayLogObject(Object logObj) {
		super(logObj.toString());
	}
	
	public String toString() {
		if (this.getEventCode() != null)
			return " {" + this.getEventCode() + "} " + getFormattedMessage();
		else
			return getFormattedMessage();
	}

	/**
	 * A Map argument fills named variables through StringUtil.replaceVariable and an Object[] goes
	 * to MessageFormat; null or any other argument type returns the message unchanged.
	 */
	private String getFormattedMessage() {
		if (getArguments() != null) {
			if (getArguments() instanceof Map) {
				return StringUtil.replaceVariable(getMessage(),
						(Map) getArguments());
			} else if (getArguments() instanceof Object[]) {
				return MessageFormat.format(getMessage(),
						(Object[]) getArguments());
			}
		}
		return getMessage();
	}
}
