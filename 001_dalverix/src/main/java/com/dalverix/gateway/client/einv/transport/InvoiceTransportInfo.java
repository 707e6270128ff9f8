package com.dalverix.gateway.client.einv.transport;

import com.dalverix.gateway.client.einv.parse.ParserConstant;
import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.einv.msg.commBean.TransportMediateInfo;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.validator.GenericValidator;

/**
 * Class        : InvoiceTransportInfo.java<br>
 * Describe     : 傳送資訊(Key-Value List):Invoice需要使用的傳送參數<br>
 * <p>
 */
public class InvoiceTransportInfo extends TransportInfo {

	/**
	 * 指定序列化  ID
	 */
	private static final long serialVersionUID = -7326385714886925536L;

	/**
	 * 檔案名稱
	 */
	public static final String FILE_NAME = "FILE_NAME";
	/**
	 * PROCESS_TYPE
	 */
	public static final String PROCESS_TYPE = "PROCESS_TYPE";
	/**
	 * CATEGORY_TYPE
	 */
	public static final String CATEGORY_TYPE = "CATEGORY_TYPE";
	/**
	 * PAYLOAD
	 */
	public static final String PAYLOAD = "PAYLOAD";
	/**
	 * SIGNED_PAYLOAD
	 */
	public static final String SIGNED_PAYLOAD = "SIGNED_PAYLOAD";
	/**
	 * SIGNED_PAYLOAD_SIZE
	 */
	public static final String SIGNED_PAYLOAD_SIZE = "SIGNED_PAYLOAD_SIZE";
	/**
	 * VERSION
	 */
	public static final String TRANSPORT_VERSION = "VERSION";
	/**
	 * MESSAGE_TYPE
	 */
	public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
	/**
	 * INVOICE_PACK_SIZE
	 */
	public static final String INVOICE_PACK_SIZE = "INVOICE_PACK_SIZE";
	/**
	 * TO_PARTY_ID
	 */
	public static final String TO_PARTY_ID = "TO_PARTY_ID";
	/**
	 * TO_PARTY_DESCRIPTION
	 */
	public static final String TO_PARTY_DESCRIPTION = "TO_PARTY_DESCRIPTION";
	/**
	 * TO_ROUTING_ID
	 */
	public static final String TO_ROUTING_ID = "TO_ROUTING_ID";
	/**
	 * TO_ROUTING_DESCRIPTION
	 */
	public static final String TO_ROUTING_DESCRIPTION = "TO_ROUTING_DESCRIPTION";
	/**
	 * FROM_PARTY_ID
	 */
	public static final String FROM_PARTY_ID = "FROM_PARTY_ID";
	/**
	 * FROM_PARTY_DESCRIPTION
	 */
	public static final String FROM_PARTY_DESCRIPTION = "FROM_PARTY_DESCRIPTION";
	/**
	 * FROM_ROUTING_ID
	 */
	public static final String FROM_ROUTING_ID = "FROM_ROUTING_ID";
	/**
	 * FROM_ROUTING_DESCRIPTION
	 */
	public static final String FROM_ROUTING_DESCRIPTION = "FROM_ROUTING_DESCRIPTION";
	/**
	 * RECEIVED_PAYLOAD
	 */
	public static final String RECEIVED_PAYLOAD = "RECEIVED_PAYLOAD";

	/**
	 * The stored key is "ZIP", not the constant's name.
	 */
	public static final String ZIP_FILE = "ZIP";

	/**
	 * 將傳送資訊轉為 XML 字串
	 *
	 * @param helper 用來產生 XML 的解析工具
	 * @return 傳送資訊的 XML 字串內容
	 * @throws ParserException
	 */
	public String getMediateInfo(ParserHelper helper) throws ParserException {
		String methodName = "getMediateInfo";
		// A null helper is rejected before any field is read.
		if (helper == null) {
			throw new ParserException(this.getClass().getSimpleName(), methodName, ParserConstant.NULL_XML_PARSER[0],
					ParserConstant.NULL_XML_PARSER[1]);
		}
		TransportMediateInfo info = new TransportMediateInfo();
		info.fromInvoiceTransportInfo(this);

		return helper.marshalToXML(info);
	}

	/**
	 * 將 XML 文字轉換為檔案解析物件，再設定到物件中
	 *
	 * @param  helper                  用來解析 XML 的解析工具
	 * @param  transportMediateInfoXML 傳送資訊的 XML 字串內容
	 * @throws ParserException
	 */
	public void setMediateInfo(ParserHelper helper, String transportMediateInfoXML) throws ParserException {
		String methodName = "setMediateInfo";
		if (helper == null) {
			throw new ParserException(this.getClass().getSimpleName(), methodName, ParserConstant.NULL_XML_PARSER[0],
					ParserConstant.NULL_XML_PARSER[1]);
		}

		// Null, empty and whitespace-only XML are rejected before parsing.
		if (GenericValidator.isBlankOrNull(transportMediateInfoXML)) {
			throw new ParserException(this.getClass().getSimpleName(), methodName, ParserConstant.XML_NULL_EMPTY[0],
					ParserConstant.XML_NULL_EMPTY[1]);
		}
		TransportMediateInfo info = new TransportMediateInfo();
		info = (TransportMediateInfo) helper.unmarshalFromXML(transportMediateInfoXML, TransportMediateInfo.class);
		InvoiceTransportInfo tmpInfo = info.toInvoiceTransportInfo();
		// This merges rather than replaces: every key from the parsed XML overwrites the same key
		// here, and keys it lacks keep their current values.
		Iterator keyIt = tmpInfo.getKeys().iterator();
		while (keyIt.hasNext()) {
			String key = (String) keyIt.next();
			this.setValue(key, tmpInfo.getValue(key));
		}

	}

	/**
	 * 建構式
	 */
	public InvoiceTransportInfo() {
		super();
	}

	/**
	 * 建構式
	 *
	 * @param hashMap HashMap
	 */
	public InvoiceTransportInfo(Map hashMap) {
		super(hashMap);
	}

	/**
	 * 設定檔名
	 *
	 * @param value 檔名，例如<code>EInvoice_F0401_2009080712130000001.xml</code>
	 */
	public void setFileName(String value) {
		this.setValue(FILE_NAME, value);
	}

	/**
	 * 取得檔名
	 *
	 * @return 檔名
	 */
	public String getFileName() {
		return this.getString(FILE_NAME);
	}

	/**
	 * 設定 Process Type
	 *
	 * @param value <code>ProcessType.EXCHANGE | ProcessType.MESSAGE |
	 * ProcessType.STORAGE>
	 */
	public void setProcessType(ProcessType value) {
		// A null is ignored, so the previous process type stays; this setter cannot clear it.
		if (value != null) {
			this.setValue(PROCESS_TYPE, value.getValue());
		}
	}

	/**
	 * 取得 Process Type
	 *
	 * @return <code>ProcessType.EXCHANGE | ProcessType.MESSAGE | ProcessType.STORAGE>
	 */
	public ProcessType getProcessType() {
		if (!GenericValidator.isBlankOrNull(this.getString(PROCESS_TYPE))) {
			// An unknown stored string gives null, as a blank one does.
			return ProcessType.getProcessType(this.getString(PROCESS_TYPE));
		}
		return null;
	}

	/**
	 * 設定業務分類
	 *
	 * @param value <code>CategoryType.B2B| CategoryType.B2C| CategoryType.B2P</code>
	 */
	public void setCategoryType(CategoryType value) {
		// A null is ignored, so the earlier category stays.
		if (value != null) {
			this.setValue(CATEGORY_TYPE, value.getValue());
		}
	}

	/**
	 * 取得業務分類
	 *
	 * @return <code>CategoryType.B2B| CategoryType.B2C| CategoryType.B2P</code>
	 */
	public CategoryType getCategoryType() {
		if (!GenericValidator.isBlankOrNull(this.getString(CATEGORY_TYPE))) {
			return CategoryType.getCategoryType(this.getString(CATEGORY_TYPE));
		}
		return null;
	}

	/**
	 * 設定 payload 內容
	 *
	 * @param value 根據table:業務資料封包別，放入對應業務別回傳的payload
	 */
	public void setPayload(String value) {
		this.setValue(PAYLOAD, value);
	}

	/**
	 * 取得 payload 內容
	 *
	 * @return 業務資料封包別，回傳對應業務別回傳的payload
	 */
	public String getPayload() {
		return this.getString(PAYLOAD);
	}

	/**
	 * 設定數位簽章後payload 內容
	 *
	 * @param value 設定數位簽章後payload 內容
	 */
	public void setSignedPayload(String value) {
		this.setValue(SIGNED_PAYLOAD, value);
		// The size is the UTF-8 byte length, as uploaded, e.g. "AB" gives 2; characters outside
		// ASCII can take several bytes each. A null value is stored first, then getBytes throws
		// NullPointerException and the size keeps its old value.
		this.setValue(SIGNED_PAYLOAD_SIZE, ((long) value.getBytes(java.nio.charset.StandardCharsets.UTF_8).length));
	}

	/**
	 * 取得數位簽章後payload 內容
	 *
	 * @return 數位簽章後payload 內容
	 */
	public String getSignedPayload() {
		return this.getString(SIGNED_PAYLOAD);
	}

	/**
	 * 設定數位簽章後payload大小
	 *
	 * @param value 數位簽章後payload大小
	 */
	public void setSignedPayloadSize(long value) {
		// Overwrites the size that setSignedPayload computed.
		this.setValue(SIGNED_PAYLOAD_SIZE, value);
	}

	/**
	 * 取得數位簽章後payload 大小
	 *
	 * @return 獲得數位簽章後payload大小
	 */
	public Long getSignedPayloadSize() {
		if (this.getValue(SIGNED_PAYLOAD_SIZE) != null) {
			// The cast needs a Long under this key, which both setters here store; any other type
			// there throws ClassCastException.
			return (Long) this.getValue(SIGNED_PAYLOAD_SIZE);
		}
		return null;
	}

	/**
	 * 設定要傳送的封包別
	 *
	 * @param value 設定要傳送的封包別
	 */
	public void setMessageType(String value) {
		this.setValue(MESSAGE_TYPE, value);
	}

	/**
	 * 取得要傳送的封包別
	 *
	 * @return 業務對應的封包別
	 */
	public String getMessageType() {
		return this.getString(MESSAGE_TYPE);
	}

	/**
	 * 設定 Transport 版本
	 *
	 * @param value <code>EINVVersion  取得此版本的封包別相關版次資訊
	 */
	public void setTransportVersion(EINVVersion value) {
		if (value != null) {
			// Stored as the version string; getTransportVersion maps it back with
			// EINVVersion.getEINVVersion.
			this.setValue(TRANSPORT_VERSION, value.getVersion());
		}
	}

	/**
	 * 取得 Transport 版本
	 *
	 * @return <code>EINVVersion 取得此版本的封包別相關版次資訊
	 */
	public EINVVersion getTransportVersion() {
		if (!GenericValidator.isBlankOrNull(this.getString(TRANSPORT_VERSION))) {
			return EINVVersion.getEINVVersion(this.getString(TRANSPORT_VERSION));
		}
		return null;
	}

	/**
	 * 設定要送出的電子發票 XML 檔封包數
	 *
	 * @param value 電子發票 XML 檔封包數
	 */
	public void setInvoicePackSize(int value) {
		this.setValue(INVOICE_PACK_SIZE, value);
	}

	/**
	 * 取得要送出的電子發票 XML 檔封包數
	 *
	 * @return 電子發票 XML 檔封包數
	 */
	public int getInvoicePackSize() {
		return this.getInteger(INVOICE_PACK_SIZE);
	}

	/**
	 * 設定傳送服務提供者識別碼
	 *
	 * @param value 指定的傳送服務提供者識別碼
	 */
	public void setToPartyID(String value) {
		this.setValue(TO_PARTY_ID, value);
	}

	/**
	 * 取得傳送服務提供者識別碼
	 *
	 * @return 傳送的對象服務商代碼
	 */
	public String getToPartyID() {
		return this.getString(TO_PARTY_ID);
	}

	/**
	 * 設定傳送服務指定的名稱碼
	 *
	 * @param value 傳送服務指定的名稱碼
	 */
	public void setToPartyDescription(String value) {
		this.setValue(TO_PARTY_DESCRIPTION, value);
	}

	/**
	 * 取得傳送服務指定的名稱碼
	 *
	 * @return 取得傳送服務指定的名稱碼
	 */
	public String getToPartyDescription() {
		return this.getString(TO_PARTY_DESCRIPTION);
	}

	/**
	 * 設定傳送服務要傳送給對象商的id
	 *
	 * @param value 傳送的對象 routing id
	 */
	public void setToRoutingID(String value) {
		this.setValue(TO_ROUTING_ID, value);
	}

	/**
	 * 取得傳送服務要傳送給對象商的id
	 *
	 * @return 傳送的對象服務商代碼
	 */
	public String getToRoutingID() {
		return this.getString(TO_ROUTING_ID);
	}

	/**
	 * 設定傳送服務要傳送給對象商的描述
	 *
	 * @param value 傳送的對象服務商描述
	 */
	public void setToRoutingDescription(String value) {
		this.setValue(TO_ROUTING_DESCRIPTION, value);
	}

	/**
	 * 取得傳送服務要傳送給對象商的描述
	 *
	 * @return 傳送的對象服務商描述
	 */
	public String getToRoutingDescription() {
		return this.getString(TO_ROUTING_DESCRIPTION);
	}

	/**
	 * 設定傳送服務的廠商識別碼
	 *
	 * @param value 傳送服務的廠商識別碼
	 */
	public void setFromPartyID(String value) {
		this.setValue(FROM_PARTY_ID, value);
	}

	/**
	 * 取得傳送服務的廠商識別碼
	 *
	 * @return 取得傳送服務的廠商識別碼
	 */
	public String getFromPartyID() {
		return this.getString(FROM_PARTY_ID);
	}

	/**
	 * 設定傳送廠商的名稱碼
	 *
	 * @param value 傳送廠商的名稱碼
	 */
	public void setFromPartyDescription(String value) {
		this.setValue(FROM_PARTY_DESCRIPTION, value);
	}

	/**
	 * 取得傳送廠商的名稱碼
	 *
	 * @return 取得傳送服務的廠商名稱碼
	 */
	public String getFromPartyDescription() {
		return this.getString(FROM_PARTY_DESCRIPTION);
	}

	/**
	 * 設定來源服務識別碼
	 *
	 * @param value 來源服務識別碼
	 */
	public void setFromRoutingID(String value) {
		this.setValue(FROM_ROUTING_ID, value);
	}

	/**
	 * 取得來源服務識別碼識別
	 *
	 * @return 來源服務識別碼
	 */
	public String getFromRoutingID() {
		return this.getString(FROM_ROUTING_ID);
	}

	/**
	 * 設定來源服務識別描述碼
	 *
	 * @param value 來源服務識別描述碼
	 */
	public void setFromRoutingDescription(String value) {
		this.setValue(FROM_ROUTING_DESCRIPTION, value);
	}

	/**
	 * 取得來源服務識別描述碼識別
	 *
	 * @return 來源服務識別描述碼識別
	 */
	public String getFromRoutingDescription() {
		return this.getString(FROM_ROUTING_DESCRIPTION);
	}

	/**
	 * 設定payload取出的內容
	 *
	 * @param value 接收到的payload內容
	 */
	public void setReceivedPayload(String value) {
		// Writes the PAYLOAD key, the same one setPayload uses, so each overwrites the other;
		// RECEIVED_PAYLOAD is not used here.
		this.setValue(PAYLOAD, value);
	}

	public String getZipFile() {
		return this.getString(ZIP_FILE);
	}

	public void setZipFile(String value) {
		this.setValue(ZIP_FILE, value);
	}

	/**
	 * 取出接收到的payload內容
	 *
	 * @return payload內容
	 */
	public String getReceivedPayload() {
		// Reads PAYLOAD, so it returns whatever setPayload or setReceivedPayload stored last.
		return this.getString(PAYLOAD);
	}

}
