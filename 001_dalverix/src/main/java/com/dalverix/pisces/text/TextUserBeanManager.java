package com.dalverix.pisces.text;

import com.dalverix.commons.collection.DataObject;

public class TextUserBeanManager {

	/**
	 * @return what a transformer stored under "mappingId.recordSetId": a list of messages
	 */
	public static Object getUserBean(DataObject dao, String key) {
		return dao.getValue(key);
	}
}
