/*
 * Declares conversion between EINVMessage objects and text in both directions. A message is
 * written as a String or onto an OutputStream in a given encoding, optionally indented, and a
 * message of a requested class is read from a String, InputStream or File.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.einv.msg.EINVMessage;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public interface Parser {
	public String objectToString(EINVMessage msg, EncodingType encoding) throws ParserException;
	public void objectToString(EINVMessage obj, OutputStream out, EncodingType encoding) throws ParserException;
	
	public String objectToString(EINVMessage obj, EncodingType encoding, boolean indent) throws ParserException;
	public void objectToString(EINVMessage obj, OutputStream out, EncodingType encoding, boolean indent) throws ParserException;

	/**
	 * clazz names the concrete EINVMessage subtype to build from the text.
	 */
	public EINVMessage stringToObject(String csv, Class<? extends EINVMessage> clazz) throws ParserException;

	public EINVMessage stringToObject(InputStream inStream, Class<? extends EINVMessage> clazz) throws ParserException;
	public EINVMessage stringToObject(File file, Class<? extends EINVMessage> clazz) throws ParserException;
}
