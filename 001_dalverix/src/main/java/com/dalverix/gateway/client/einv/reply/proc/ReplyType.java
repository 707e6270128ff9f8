/*
 * Names the two reply kinds by string and maps a string back to its constant through a static map
 * filled once when the class loads.
 */
package com.dalverix.gateway.client.einv.reply.proc;

import java.util.HashMap;
import java.util.Map;

public enum ReplyType {
	Accept("Accept"),
	Refuse("Refuse");
	
	private String value;
	private static Map<String, ReplyType> replyTypeeMap = new HashMap<String, ReplyType>();
	
	static {
		for(ReplyType item : ReplyType.values()) {
			replyTypeeMap.put(item.getValue(), item);
		}
	}
	
	private ReplyType(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}
	
	/**
	 * Exact, case-sensitive match; an unknown or null string gives null.
	 */
	public static ReplyType getReplyType(String value) {
		return replyTypeeMap.get(value);
	}
}
