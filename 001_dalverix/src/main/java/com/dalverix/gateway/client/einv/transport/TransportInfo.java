package com.dalverix.gateway.client.einv.transport;

import com.dalverix.commons.collection.DataObject;

import java.util.Map;

/**
 * Class        : TransportInfo.java<br>
 * Describe     : 儲存傳交要求的相關資訊(傳交要求欄位)
 *
 *
 */
public class TransportInfo extends DataObject {

	/**
	 * 指定序列化  ID
	 */
	private static final long serialVersionUID = -7873671546130291634L;

	/**
	 * 紀錄接收狀態的值
	 */
	public static final String SEND_RESULT = "SEND_RESULT";

	/**
	 * 建構子
	 */
	public TransportInfo() {
		super();
	}

	/**
	 * 建構子
	 */
	public TransportInfo(Map hashMap) {
		super(hashMap);
	}

	/**
	 * 取得 TransportInfo hashMap
	 *
	 * @return Map <String, String>
	 */
	public Map<String, String> getMap() {
		// The map is typed as Map<String, String> with no check on value types; SEND_RESULT, for
		// one, holds a Boolean.
		return super.toMap();
	}

	/**
	 * 依指定鍵值取值
	 *
	 * @param name 指定的鍵值
	 * @return 指定鍵值的內容
	 */
	@Override
	public Object getValue(String name) {
		return super.getValue(name);
	}

	/**
	 * 設定指定鍵值的內容
	 *
	 * @param name  指定的鍵值
	 * @param value 欲更新的指定鍵值的內容
	 */
	public void setValue(String name, String value) {
		super.setValue(name, value);
	}

	/**
	 * 設定TrasnportInfo狀態
	 *
	 * @param value 傳送結果
	 */
	public void setSendResult(Object value) {
		super.setValue(SEND_RESULT, value);
	}

	/**
	 * 取得TransportInfo狀態
	 *
	 * @return 傳送結果
	 */
	public boolean getSendResult() {
		// Unboxes directly: throws NullPointerException when no result was set yet, and
		// ClassCastException if setSendResult was given a non-Boolean.
		return (Boolean) super.getValue(SEND_RESULT);
	}
}
