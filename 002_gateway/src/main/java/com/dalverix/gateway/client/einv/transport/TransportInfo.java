/*
 * Generic key-value record for one transport, built on DataObject. Its only key of its own,
 * SEND_RESULT, may hold a String or a Boolean.
 */
package com.dalverix.gateway.client.einv.transport;

import com.dalverix.commons.collection.DataObject;

import java.util.Map;

public class TransportInfo extends DataObject { 

	private static final long serialVersionUID = -7873671546130291634L;
	
	public static final String SEND_RESULT = "SEND_RESULT";

	public TransportInfo() {
		super();
	}

	public TransportInfo(Map hashMap) {
		super(hashMap);
	}

	public Map<String, String> getMap() {
		return super.toMap();
	}
	
	@Override
	public Object getValue(String key) {
		return super.getValue(key);
	}

	public void setValue(String key, String value) {
		 super.setValue(key, value);
	}


	public void setSendResult( String value) {
		super.setValue(SEND_RESULT, value);
	}

	/**
	 * If no result is set, the cast yields null and unboxing throws NullPointerException. A string
	 * other than "true", ignoring case, reads as false.
	 */
	public boolean getSendResult() {
		Object result = super.getValue(SEND_RESULT);
		// setSendResult stores a String, the helpers store a Boolean
		if (result instanceof String) {
			return Boolean.valueOf((String) result);
		}
		return (Boolean) result;
	}
}
