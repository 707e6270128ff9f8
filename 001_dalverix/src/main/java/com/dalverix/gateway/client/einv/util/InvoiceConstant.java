/*
 * Shared string constants: package roots for building payload class names, envelope and result
 * format names, message type codes and an XML declaration.
 */
package com.dalverix.gateway.client.einv.util;

public class InvoiceConstant {
	
	public static final String API_VERSION = "1.3.3";
	/**
	 * Payload classes are loaded by name as this package + "." + version + "." + format, for
	 * example com.dalverix.gateway.einv.msg.v31.InvoiceEnvelope.
	 */
	public static final String EINVPAYLOAD_PACKAGE = "com.dalverix.gateway.einv.msg";
	public static final String EINVPARSER_PACKAGE = "com.dalverix.gateway.client.einv.parse.proc";
	public static final String INVOICE_ENVELOPE = "InvoiceEnvelope";
	/**
	 * InvoiceUtil matches these and Ack as dot suffixes of file names, e.g. name.ProcessResult, to
	 * tell result files from envelopes.
	 */
	public static final String PROCESS_RESULT = "ProcessResult";
	public static final String SUMMARY_RESULT = "SummaryResult";
	
	public static final String E0501 = "E0501"; 
	public static final String EXCHANGE_ACK = "Ack";
	public static final String E0401 = "E0401";
	public static final String E0402 = "E0402";
	
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	public static final String NONE = "none";
}
