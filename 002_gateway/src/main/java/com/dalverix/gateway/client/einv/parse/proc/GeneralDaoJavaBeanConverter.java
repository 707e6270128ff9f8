/*
 * Turns the DataObject produced by flat-file parsing into beans of a given class. It reads the
 * list of message DataObjects stored under the class's version and format. For each message it
 * either fills the list-valued fields of one composite bean, or builds one bean per element listed
 * under the class's simple name. Message-level values are copied into each element before the
 * element is converted.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.einv.util.PiscesDaoJavaBeanConverter;
import com.dalverix.pisces.text.TextUserBeanManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeneralDaoJavaBeanConverter {

	/*
	 * Converts the parsed message DataObject into a list of Java beans of the given class.
	 *  html/text message
		<message>
			<inv>
				<item />
			</inv>
		</message>
		<message>
			<inv>
				<item1>1</item1>
			</inv>
		</message>
		<message>
			<inv>
				<item1>1</item1>
				<item2>2</item2>
			</inv>
		</message>
	 */
	public List transformToJavaBean(DataObject dao, Class clazz)
			throws InstantiationException, IllegalAccessException,
			IllegalArgumentException, InvocationTargetException, ParseException {
		List result = new ArrayList();
		Object obj = null;
		// The version and format read from the class pick the list of messages this class maps to.
		String version = InvoiceUtil.getVersion(clazz);
		String format = InvoiceUtil.getFormat(clazz);
		ArrayList<DataObject> arrlist = (ArrayList<DataObject>) TextUserBeanManager
				.getUserBean(dao, version + "." + format + ".message");
		Iterator<DataObject> itor = arrlist.iterator();
		DataObject masterDao = null;
		String key = "";
		while (itor.hasNext()) {
			obj = clazz.newInstance();
			DataObject dataObject_cloned = itor.next();
			// An empty message ends the whole call with null, dropping any beans already
			// collected.
			if (dataObject_cloned.toMap().size() == 0)
				return null;
			// With no entry named after the class, the data sits under field names, so the bean is
			// treated as composite.
			if (dataObject_cloned.getValue(clazz.getSimpleName()) == null) {
				Field[] fields = clazz.getDeclaredFields();
				// if it is composite JavaBean
				for (Field field : fields) {
					// Only fields whose message entry is a List are filled; other fields keep
					// their defaults.
					if ((dataObject_cloned.getValue(field.getName()) != null)
							&& (dataObject_cloned.getValue(field.getName()) instanceof List)) {
						List list = (List) dataObject_cloned
								.getValue(field.getName());
						if (list.size() == 0)
							continue;
						List o = new ArrayList();
						// The field's type needs an accessible no-arg constructor, or newInstance
						// throws.
						Object oProperty = field.getType().newInstance();
						for (int i = 0; i < list.size(); i++) {
							masterDao = (DataObject) list.get(i);
							Map<String, Object> dataMap = dataObject_cloned
									.toMap();
							Set<String> dataKeySet = dataMap.keySet();
							Iterator<String> dataItor = dataKeySet.iterator();
							while (dataItor.hasNext()) {
								key = (String) dataItor.next();
								if (key.equals(field.getType().getSimpleName()))
									continue;
								// Only plain message values, not nested DataObjects or Lists, are
								// copied into each element, so the element carries the
								// message-level data.
								if (!(dataMap.get(key) instanceof DataObject)
										&& !(dataMap.get(key) instanceof List)) {
									masterDao.setValue(key, dataMap.get(key));
									dataMap.remove(key);
								} else
									continue;
							}
							oProperty = PiscesDaoJavaBeanConverter
									.transformFromDataObject(masterDao,
											oProperty);
							o.add(oProperty);
						}
						// The field receives oProperty as it stands after converting the list's
						// final element.
						if (oProperty != null) {
							field.setAccessible(true);
							field.set(obj, oProperty);
						}
					}
				}
				result.add(obj);
			} else {
				// if it is single JavaBean
				if (dataObject_cloned.getValue(clazz.getSimpleName()) instanceof List) {
					List list = (List) dataObject_cloned.getValue(clazz
							.getSimpleName());
					// An empty list skips the message without adding a bean.
					if (list.size() == 0)
						continue;
					for (int i = 0; i < list.size(); i++) {
						masterDao = (DataObject) list.get(i);
						Map<String, Object> dataMap = dataObject_cloned
								.toMap();
						Set<String> dataKeySet = dataMap.keySet();
						Iterator<String> dataItor = dataKeySet.iterator();
						while (dataItor.hasNext()) {
							key = (String) dataItor.next();
							// Unlike the composite branch, every other entry, nested or not, is
							// copied into the element.
							if (key.equals(clazz.getSimpleName()))
								continue;
							else {
								masterDao.setValue(key, dataMap.get(key));
								dataMap.remove(key);
							}
						}
						// Each element becomes its own new instance of clazz, so one message can
						// yield several beans.
						obj = PiscesDaoJavaBeanConverter
								.transformFromDataObject(masterDao,
										clazz.newInstance());
						result.add(obj);
					}
				}
			}
		}
		// Empty rather than null when the message list has no entries.
		return result;
	}

}
