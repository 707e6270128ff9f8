/*
 * Parses XStream long values from text with Long.parseLong, returning a boxed Long.
 */
package com.dalverix.gateway.client.einv.parse.proc.converter;

public class LongConverter extends com.thoughtworks.xstream.converters.basic.LongConverter {

	@Override
	public Object fromString(String str) {

		return Long.parseLong(str);
		
	}

}
