/*
 * Converts objects whose class carries DataObjectAble into DataObject key/value maps and back
 * again, using reflection over each class's declared fields. Outbound, transformToDataObject hands
 * off to transToDAO, which walks the fields, turns DataObjectList collections into lists of
 * sub-maps, nests annotated field types through tryPut, and formats date and time fields through
 * their getters. Inbound, transformFromDataObject hands off to transFromDAO, which reads keys
 * (dotted for list elements), converts values with GatewayUtil.transWithString, sends date fields
 * through a Date setter when one exists, and fills nested objects through tryGet. The conversion
 * methods are static and share no state; only the logger handler is held per instance.
 */
package com.dalverix.gateway.client.einv.util;

import com.dalverix.commons.collection.DataObject;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

public class PiscesDaoJavaBeanConverter {

	/**
	 * Pattern used to turn Date values of fields named "...date" into strings, and to parse those
	 * strings back in transFromDAO, so a round trip restores the Date only while both sides use
	 * this pattern.
	 */
	public static final String LineDateFormat = "yyyy/MM/dd";
	public static final String XMLDateFormat = "yyyy-MM-dd";
	/**
	 * Pattern used for fields whose name ends in "time" (any case) when their getter returns a
	 * Date.
	 */
	public static final String timeFormat = "HH:mm:ss";

	/**
	 * Handler named after the simple class name; setLogger and enableLogger only delegate to it.
	 */
	private GatewayLoggerHandler logger;

	public PiscesDaoJavaBeanConverter() {
		logger = new GatewayLoggerHandler(this.getClass().getSimpleName());
	}

	/**
	 * Returns null when the object's class lacks DataObjectAble, so callers must check the result;
	 * a null obj fails on getClass. The flag makes date fields prefer a getChinese getter when the
	 * class declares one.
	 */
	public static DataObject transformToDataObject(Object obj, boolean transChineseDate) throws IllegalArgumentException,
			IllegalAccessException, SecurityException, InvocationTargetException, NoSuchMethodException {
		Class clazz = obj.getClass();
		if (!clazz.isAnnotationPresent(DataObjectAble.class))
			return null;
		DataObject dao = new DataObject();
		return transToDAO("", dao, obj, transChineseDate);
	}

	/**
	 * Returns null when the target's class lacks DataObjectAble; otherwise the given target is
	 * filled in place and returned.
	 */
	public static Object transformFromDataObject(DataObject dao, Object targetObject)
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, ParseException,
			InstantiationException {
		if (!targetObject.getClass().isAnnotationPresent(DataObjectAble.class))
			return null;
		return transFromDAO(dao, targetObject);
	}

	/**
	 * A non-blank header prefixes every key, so header "buyer" and field "name" give key
	 * "buyer.name"; a null obj returns null and leaves dao untouched.
	 */
	private static DataObject transToDAO(String header, DataObject dao, Object obj, boolean transChineseDate)
			throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException,
			NoSuchMethodException {

		if (obj == null) {
			return null;
		}

		Class clazz = obj.getClass();
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			String key = field.getName();
			if (!GenericValidator.isBlankOrNull(header))
				key = header + "." + field.getName();
			if (field.isAnnotationPresent(DataObjectList.class)) {
				Annotation annotation = field.getAnnotation(DataObjectList.class);
				field.setAccessible(true);
				List l = new ArrayList();
				// A null collection is treated as empty, so the list key is still written, holding
				// an empty list.
				for (Object o : field.get(obj) == null ? new ArrayList<Object>() : (Collection<Object>) field.get(obj)) {
					DataObject _subDao = new DataObject();
					// 內部已set key,不需多加header
					transToDAO("", _subDao, o, transChineseDate);
					l.add(_subDao);
				}

				// The stored key joins the annotation type's simple name to the field key, so type
				// Item and field items give "Item.items".
				Class type = ((DataObjectList) annotation).type();
				if (dao != null) {
					dao.setValue(type.getSimpleName() + "." + key, l);
				}
			} else {
				field.setAccessible(true);
				// A field whose declared type carries DataObjectAble becomes a nested DataObject
				// under its own key; a null value yields an empty DataObject because tryPut
				// returns it unchanged.
				if (field.getType().isAnnotationPresent(DataObjectAble.class)) {
					DataObject _dao = new DataObject();
					_dao = tryPut(field.get(obj), _dao, transChineseDate);
					dao.setValue(key, _dao);

				} else {
					Object targetSubObj = field.get(obj);
					// Date and time fields are read through their getter, not the raw field:
					// issueDate needs a no-argument getIssueDate declared on this class itself,
					// otherwise NoSuchMethodException propagates.
					if (field.getName().toLowerCase().endsWith("date") || field.getName().toLowerCase().endsWith("time")) {
						String methodname = field.getName();
						char[] charMethod = methodname.toCharArray();
						methodname = new StringBuffer().append(java.lang.Character.toUpperCase(charMethod[0]))
								.append(methodname.substring(1)).toString();
						String methodName = "get" + methodname;
						Method m = clazz.getDeclaredMethod(methodName);
						Object datetime = m.invoke(obj);
						// A Date getter result is formatted as yyyy/MM/dd for "date" names and
						// HH:mm:ss for "time" names; any other result is stored as returned.
						if (datetime instanceof Date) {
							if (field.getName().toLowerCase().endsWith("date")) {
								targetSubObj = GatewayUtil.getFormatDateTime((Date) datetime, LineDateFormat);
							} else {
								targetSubObj = GatewayUtil.getFormatDateTime((Date) datetime, timeFormat);
							}
						} else {
							targetSubObj = datetime;
						}
						// May replace the formatted value with the result of a getChinese getter;
						// see transChineseDate.
						targetSubObj = transChineseDate(obj, transChineseDate, clazz, field, targetSubObj, methodname,
								charMethod, m);
					}
					dao.setValue(key, targetSubObj);
				}
			}

		}
		return dao;

	}

	/**
	 * Acts only when the name ends in "date" and the flag is set: for issueDate it calls
	 * getChineseIssueDate and returns its result, or keeps the formatted value when no such method
	 * is declared. The passed name is already capitalized, so re-capitalizing it from charMethod
	 * gives the same string; exceptions raised inside the getter still propagate as
	 * InvocationTargetException.
	 */
	private static Object transChineseDate(Object obj, boolean transChineseDate, Class clazz, Field field,
			Object targetSubObj, String methodname, char[] charMethod, Method m)
			throws IllegalAccessException, InvocationTargetException {
		if (field.getName().toLowerCase().endsWith("date") && transChineseDate) {
			methodname = new StringBuffer().append(java.lang.Character.toUpperCase(charMethod[0]))
					.append(methodname.substring(1)).toString();

			String methodName = "getChinese" + methodname;
			try {
				m = clazz.getDeclaredMethod(methodName);
				m.setAccessible(true);
				targetSubObj = m.invoke(obj);
			} catch (NoSuchMethodException ntsfe) {
				// no Chinese date getter: keep the formatted value
			}
		}
		return targetSubObj;
	}

	/**
	 * Flattens one nested object using bare field names as keys; a null source returns dao
	 * unchanged. Annotated sub-fields go back through transToDAO with their field name as header,
	 * so their inner keys become "field.sub".
	 */
	private static DataObject tryPut(Object srcObject, DataObject dao, boolean transChineseDate)
			throws IllegalArgumentException, IllegalAccessException, SecurityException, InvocationTargetException,
			NoSuchMethodException {
		if (srcObject == null)
			return dao;
		Class clazz = srcObject.getClass();
		Field[] fields = clazz.getDeclaredFields();
		for (Field f : fields) {
			f.setAccessible(true);
			if (f.getType().isAnnotationPresent(DataObjectAble.class)) {
				DataObject _dao = new DataObject();
				_dao = transToDAO(f.getName(), _dao, f.get(srcObject), transChineseDate);
				dao.setValue(f.getName(), _dao);
			} else {
				Object targetSubObj = f.get(srcObject);
				if (f.getName().toLowerCase().endsWith("date") || f.getName().toLowerCase().endsWith("time")) {
					String methodname = f.getName();
					char[] charMethod = methodname.toCharArray();
					methodname = new StringBuffer().append(java.lang.Character.toUpperCase(charMethod[0]))
							.append(methodname.substring(1)).toString();
					String methodName = "get" + methodname;
					Method m = clazz.getDeclaredMethod(methodName);
					Object datetime = m.invoke(srcObject);
					if (datetime instanceof Date) {
						if (f.getName().toLowerCase().endsWith("date")) {
							targetSubObj = GatewayUtil.getFormatDateTime((Date) datetime, LineDateFormat);
						} else {
							targetSubObj = GatewayUtil.getFormatDateTime((Date) datetime, timeFormat);
						}
					} else {
						targetSubObj = datetime;
					}
					// 判斷是否要轉型日期
					targetSubObj = transChineseDate(srcObject, transChineseDate, clazz, f, targetSubObj, methodname,
							charMethod, m);
				} else if (targetSubObj instanceof List) {
					List l = (List) targetSubObj;
					List newL = new ArrayList();
					for (Object o : l) {
						if (o.getClass().isAnnotationPresent(DataObjectAble.class)) {
							DataObject _dao = new DataObject();
							_dao = transToDAO(f.getName(), _dao, o, transChineseDate);
							newL.add(_dao);
						}
					}
					// When no element was converted, the original list is stored as it is.
					if (newL.size() > 0) {
						targetSubObj = newL;
					} else {
						targetSubObj = l;
					}
				}
				dao.setValue(f.getName(), targetSubObj);
			}

		}
		return dao;

	}

	/**
	 * DataObjectList fields build one new element from keys "fieldName.subField" and append it to
	 * the field's list; other fields are read by bare field name and converted, and when that key
	 * is missing a nested object is built through tryGet.
	 */
	private static Object transFromDAO(DataObject dao, Object targetObject) throws IllegalArgumentException,
			IllegalAccessException, InvocationTargetException, ParseException, InstantiationException {

		Class clazz = targetObject.getClass();
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(DataObjectList.class)) {
				Annotation annotation = field.getAnnotation(DataObjectList.class);
				Class type = ((DataObjectList) annotation).type();
				String value = field.getName();
				// The element type needs an accessible no-argument constructor; a failure there
				// propagates to the caller.
				Object typeInstance = type.newInstance();

				Field[] subFields = typeInstance.getClass().getDeclaredFields();
				for (Field subField : subFields) {
					subField.setAccessible(true);
					// Values come from flat keys, so each call adds exactly one element, not one
					// per stored record.
					if (dao.getValue(value + "." + subField.getName()) != null) {
						Object targetSubObject = null;
						try {
							targetSubObject = GatewayUtil.transWithString(subField.getType(),
									dao.getValue(value + "." + subField.getName()), true);
						} catch (Exception e) {
							throw new IllegalArgumentException("filed : " + subField.getName() + " not well format", e);
						}
						// For a date-named field, a declared set<Name>(Date) setter receives the
						// string parsed with LineDateFormat, and a ParseException propagates;
						// without that setter, blank strings are skipped and other values are
						// assigned directly.
						if (subField.getName().toLowerCase().endsWith("date")) {
							String methodname = subField.getName();
							char[] charMethod = methodname.toCharArray();
							methodname = new StringBuffer().append(java.lang.Character.toUpperCase(charMethod[0]))
									.append(methodname.substring(1)).toString();
							String methodName = "set" + methodname;
							Method m = null;
							try {
								m = type.getDeclaredMethod(methodName, new Class[] { Date.class });
							} catch (Throwable t) {
							}
							if (m == null) {
								if (targetSubObject instanceof String
										&& GenericValidator.isBlankOrNull((String) targetSubObject))
									continue;
								subField.set(typeInstance, targetSubObject);
							} else {
								targetSubObject = GatewayUtil.parserDate((String) targetSubObject, LineDateFormat);
								m.invoke(typeInstance, new Object[] { (Date) targetSubObject });
							}
						} else {
							subField.set(typeInstance, targetSubObject);
						}
					} else {
						if (subField.get(typeInstance) == null)
							subField.set(typeInstance, null);
					}
				}
				field.setAccessible(true);
				// An existing list is reused, so repeated calls on the same target add up
				// elements.
				List list = (List) field.get(targetObject);
				if (list == null)
					list = new ArrayList();
				list.add(typeInstance);
				field.set(targetObject, list);
			} else {
				String key = field.getName();
				if (key != null && dao.getValue(key) != null) {
					field.setAccessible(true);
					Object targetSubObject = null;
					try {
						targetSubObject = GatewayUtil.transWithString(field.getType(), dao.getValue(key), true);
					} catch (Exception e) {
						throw new IllegalArgumentException("filed : " + field.getName() + " not well format", e);
					}
					// A null conversion result leaves the field as it was.
					if (targetSubObject != null) {
						if (field.getName().toLowerCase().endsWith("date")) {
							String methodname = field.getName();
							char[] charMethod = methodname.toCharArray();
							methodname = new StringBuffer().append(java.lang.Character.toUpperCase(charMethod[0]))
									.append(methodname.substring(1)).toString();
							String methodName = "set" + methodname;
							Method m = null;
							try {
								m = clazz.getDeclaredMethod(methodName, new Class[] { Date.class });
							} catch (Throwable t) {
							}
							if (m == null) {
								if (targetSubObject instanceof String
										&& GenericValidator.isBlankOrNull((String) targetSubObject))
									continue;
								field.set(targetObject, targetSubObject);
							} else {
								targetSubObject = GatewayUtil.parserDate((String) targetSubObject, LineDateFormat);
								m.invoke(targetObject, new Object[] { (Date) targetSubObject });
							}
						} else {
							field.set(targetObject, targetSubObject);
						}
					}
				} else {
					// With no value under the key, a default instance of the field type is tried;
					// types without a usable no-argument constructor leave the field unchanged.
					Object obj = null;
					try {
						obj = field.getType().newInstance();
					} catch (Throwable t) {
					}

					if (obj != null) {
						if (obj instanceof String) {
							// strings are not filled from nested keys
						} else {
							obj = tryGet(key, obj, dao);
							field.setAccessible(true);
							// Only an empty field is filled, so a value already present on the
							// target is kept.
							if (field.get(targetObject) == null)
								field.set(targetObject, obj);
						}
					}
				}
			}
		}

		return targetObject;
	}

	/**
	 * Result depends only on toString of the value; the class argument plays no part, and a null
	 * value throws NullPointerException.
	 */
	public static String trans(Object targetSubObject, Class clazz) {
		return targetSubObject.toString();

	}

	/**
	 * Fills targetObject's fields from keys "key.field"; annotated field types recurse with the
	 * longer prefix, so "buyer", "address", "city" reads "buyer.address.city". For a plain field,
	 * the first missing key drops the fields filled so far and returns a fresh default instance,
	 * as does a dao that is not a DataObject.
	 */
	private static Object tryGet(String key, Object targetObject, Object dao)
			throws IllegalArgumentException, IllegalAccessException, InstantiationException {
		Class clazz = targetObject.getClass();
		if (dao instanceof DataObject) {
			Field[] fields = clazz.getDeclaredFields();
			for (Field f : fields) {
				String key2 = f.getName();
				if (f.getType().isAnnotationPresent(DataObjectAble.class)) {
					Object targetSubObj = f.getType().newInstance();
					targetSubObj = tryGet(key + "." + key2, targetSubObj, dao);
					// A date-named String result is rewritten from yyyy/MM/dd into yyyyMMdd,
					// keeping the original text if parsing fails.
					if (f.getName().toLowerCase().endsWith("date") && targetSubObj instanceof String) {
						String tmpTargetSubObj = (String) targetSubObj;
						targetSubObj = transFormDateFormat(tmpTargetSubObj, LineDateFormat, "yyyyMMdd");
						if (GenericValidator.isBlankOrNull((String) targetSubObj)) {
							targetSubObj = tmpTargetSubObj;
						}
					}
					f.setAccessible(true);
					f.set(targetObject, targetSubObj);

				} else {
					if (null == ((DataObject) dao).getValue(key + "." + key2)) {
						return clazz.newInstance();
					} else {
						f.setAccessible(true);
						Object o = ((DataObject) dao).getValue(key + "." + key2);
						f.set(targetObject, o);
					}
				}
			}
		} else {
			return clazz.newInstance();
		}
		return targetObject;
	}

	/**
	 * Returns an empty string on ParseException, which tryGet takes as the signal to keep the
	 * unconverted text.
	 */
	private static Object transFormDateFormat(String targetObject, String srcFormat, String targetFormat) {
		try {
			Date tmpDate = GatewayUtil.parserDate((String) targetObject, srcFormat);
			targetObject = GatewayUtil.getFormatDateTime(tmpDate, targetFormat);
		} catch (ParseException e) {
			targetObject = "";
		}
		return targetObject;
	}

	public void setLogger(GatewayLogger logger) {
		// Replaces the logger inside the existing handler instead of creating a new handler.
		this.logger.setLogger(logger);
	}

	public void setLogger(String logPath) {
		// Builds a logger writing to the given path and hands it to the same handler.
		GatewayLogger logger = new GatewayLogger(logPath);
		this.logger.setLogger(logger);
	}

	public void enableLogger(boolean enable) {
		// Switches output on or off for the handler's current logger.
		this.logger.setEnableLog(enable);
	}

}
