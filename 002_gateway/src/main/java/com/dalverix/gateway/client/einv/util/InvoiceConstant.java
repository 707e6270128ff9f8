/*
 * Holds shared constants: the API version string, the package roots for message payload classes
 * and file parsers, and the names InvoiceUtil joins into class names and result-file kinds.
 */
package com.dalverix.gateway.client.einv.util;

public class InvoiceConstant {
	/** API 版本 */
	public static final String API_VERSION = "1.1.23";

	/** EINV Payload PACKAGE PATH */
	public static final String EINVPAYLOAD_PACKAGE = "com.dalverix.gateway.einv.msg";

	/** 發票檔案解析器 PACKAGE PATH */
	public static final String EINVPARSER_PACKAGE = "com.dalverix.gateway.client.einv.parse.proc";
	
	/** InvoiceEnvelope 名稱 */
	public static final String INVOICE_ENVELOPE = "InvoiceEnvelope";
	
	/** ProcessResult名稱 */
	public static final String PROCESS_RESULT = "ProcessResult";
	
	/** SummaryResult名稱 */
	public static final String SUMMARY_RESULT = "SummaryResult";
	
	/**
	 * Declares UTF-8, so text written after it must be encoded as UTF-8 to match.
	 */
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	
	public static final String NONE = "none";
}
