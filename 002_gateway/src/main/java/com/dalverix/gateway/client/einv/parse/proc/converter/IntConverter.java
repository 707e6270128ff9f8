/*
 * Parses XStream int values from text with Integer.parseInt, returning a boxed Integer.
 */
package com.dalverix.gateway.client.einv.parse.proc.converter;

public class IntConverter extends com.thoughtworks.xstream.converters.basic.IntConverter {

	@Override
	public Object fromString(String str) {

		return Integer.parseInt(str);
		
	}

}
