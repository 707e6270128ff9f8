package com.dalverix.gateway.client.einv.validate.proc;

/**
 * <p>Title: ValidateConstant.java</p>
 * <p>Description: Constant of Verifier</p>
 *
 */
public class ValidateConstant {
	/**
	 * 手機條碼代碼
	 */
	public static final String PHONE_CARRIER_TYPE = "3J0002";
	
	/**
	 * 默認的B2C買受人統編
	 */
	public static final String B2C_BUYER_INDENTIFIER = "00000000";
		
	/**
	 * 驗證成功號碼
	 */
	public static final String[] SUCESS = new String[]{"0", "SUCESS"};
	
	/**
	 * XML驗證失敗
	 */
	public static final String[] FAIL = new String[]{"7001", "XMLValidate fail"};
	
	/**
	 * 初始化失敗
	 */
	public static final String[] INIT_FAIL = new String[]{"7002", "Init fail"};
	
	/**
	 * 非法存取
	 */
	public static final String[] ILLEGAL_ACCESS = new String[]{"7003", "Illegal access:"};
	
	/**
	 * class Not Found
	 */
	public static final String[] CLASS_NOT_FOUND = new String[]{"7004", "Class not found"};
	
	/**
	 * XSD Not Found
	 */
	public static final String[] XSD_NOT_FOUND = new String[]{"7005", "Xsd not found"};
	
	/**
	 * XSD Not Set
	 */
	public static final String[] XSD_NOT_SET = new String[]{"7006", "Xsd not set"};
	
	/**
	 * XSD Read Fail
	 */
	public static final String[] XSD_READ_FAIL = new String[]{"7007", "Xsd read fail"};
	
	/**
	 * XML Read Fail
	 */
	public static final String[] XML_READ_FAIL = new String[]{"7008", "Xml read fail"};
	
	/**
	 * EnvelopeUnMarshalFail
	 */
	public static final String[] ENVELOPE_UNMARSHAL_FAIL = new String[]{"7009", "Envelope unmarshal fail"};
	
	/**
	 * PayloadUnMarshalFail
	 */
	public static final String[] PAYLOAD_UNMARSHAL_FAIL = new String[]{"7010", "Payload unmarshal fail"};
	
	/**
	 * XMLMarshalFail
	 */
	public static final String[] XML_MARSHAL_FAIL = new String[]{"7011", "Xml marshal fail"};
	
	/**
	 * Validater Not Found
	 */
	public static final String[] VALIDATER_NOT_FOUND = new String[]{"7012", "Validater not found"};
	
	/**
	 * Validater Invalid
	 */
	public static final String[] VALIDATER_INVALID = new String[]{"7013", "Validater invalid"};
	
	/**
	 * Validater Not Suitable
	 */
	public static final String[] VALIDATER_NOT_SUITABLE = new String[]{"7014", "Validater not suitable"};
	
	/**
	 * Payload is null
	 */
	public static final String[] PAYLOAD_IS_NULL = new String[]{"7015", "Payload is null"};
	
	/**
	 * FlatFileUnmarshalFail
	 */
	public static final String[] FLATFILE_UNMARSHAL_FAIL = new String[]{"7016", "Flat file unmarshal fail"};
}
