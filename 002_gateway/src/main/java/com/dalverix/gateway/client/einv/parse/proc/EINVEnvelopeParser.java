package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.einv.msg.EINVEnvelope;

import java.io.InputStream;

/**
 * The no-argument getNextInvoice depends on an envelope handed over earlier, so an instance keeps
 * state between calls and serves one envelope at a time.
 */
public interface EINVEnvelopeParser {

	/**
	 * If the parser need obtain sth. from the InputStream, we can set the InputStream by this method
	 * @param inputStream 
	 */
	public void setInputStream(InputStream inputStream);
	
	/**
	 * Builds an envelope for the given title; any failure is reported as ParserException.
	 */
	public EINVEnvelope parser(String title) throws ParserException;
	
	/**
	 * Set Piesces XMLParser used for find out the required config
	 * @param parser XMLParser
	 */
	public void setXMLParser(XMLParser parser);
	
	/**<xmp>
	 * Parser the Invoice Envelope that contains <MAIN> and <INVOICEDATA> to the format that Gateway can understand
	 * Input:
	 * <DEFARTICLE>產品說明</DEFARTICLE>
	 *  <TAXCLASS>應稅</TAXCLASS> ......
	 * Output:
	 * <MAIN>a1</MAIN>
	 * <DEFARTICLE>產品說明</DEFARTICLE>
		 <INVOICEDATA><INVOICEHEAD
		    TOTALUNITPRICEBEFORETAX="100.032" TOTALUNITPRICE    ......
	 * </xmp>
	 * @throws ParserException
	 */
	public String parserInvoiceEnvelope(String source) throws ParserException;
	
	/**
	 * In above method we will get the Envelope that contains merged XML data.
	 * If we would like to get next Invoice data, we can call this method to obtain each Invoice. 
	 * @throws ParserException
	 */
	public String getNextInvoice(String envelope) throws ParserException;
	
	/**
	 * The method will return next Invoices if your Envelope contains many Invoices
	 */
	public String getNextInvoice() throws ParserException;

}
