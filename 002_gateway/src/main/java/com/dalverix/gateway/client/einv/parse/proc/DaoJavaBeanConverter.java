/*
 * Declares a conversion from a DataObject and target class into a list of EINVMessage objects.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.einv.msg.EINVMessage;

import java.util.List;

public interface DaoJavaBeanConverter {

	public List<EINVMessage> transformFromDataObject(DataObject dao, Class clazz) throws Exception;
	
}
