/*
 * Walks an object graph by reflection and runs date-related getters on fields whose names end in
 * "date", in any case. Both methods visit only the fields declared by the object's own class. They
 * recurse into fields whose type or declaration carries DataObjectAble, and, for fields marked
 * DataObjectList, into elements whose class or field carries DataObjectAble. Both return the
 * object they were given, or null for null.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

public class ParserUtil {
	public static Object transformDate(Object obj) throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchMethodException, InvocationTargetException {
		if (obj == null) {
			return null;
		}

		Field[] fields = obj.getClass().getDeclaredFields();
		Class clazz = obj.getClass();

		for (Field field : fields) {
			field.setAccessible(true);
			if (field.isAnnotationPresent(DataObjectList.class)) {

				if (field.get(obj) != null) {
					for (Object o : (Collection) field.get(obj)) {
						if (o.getClass().isAnnotationPresent(DataObjectAble.class) || field.isAnnotationPresent(DataObjectAble.class))
							o = ParserUtil.transformDate(o);
					}
				}

			} else if (field.getType().isAnnotationPresent(DataObjectAble.class) || field.isAnnotationPresent(DataObjectAble.class)) {
				Object o = field.get(obj);
				o = ParserUtil.transformDate(o);
			} else {
				if (field.getName().toLowerCase().endsWith("date")) {
					String methodname = field.getName();
					char[] charMethod = methodname.toCharArray();
					methodname = new StringBuffer().append(Character.toUpperCase(charMethod[0])).append(methodname.substring(1)).toString();

					// For a field named issueDate this calls getIssueDate and does not store the
					// result, so any effect comes from the getter itself; a date field with no
					// such declared getter makes getDeclaredMethod throw NoSuchMethodException.
					String methodName = new StringBuilder().append("get").append(methodname).toString();

					Method m = clazz.getDeclaredMethod(methodName);
					m.setAccessible(true);
					m.invoke(obj);
				}
			}
		}

		return obj;
	}
	
	
	public static Object transformChineseDate(Object obj) throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchMethodException, InvocationTargetException {
		if (obj == null) {
			return null;
		}

		Field[] fields = obj.getClass().getDeclaredFields();
		Class clazz = obj.getClass();

		for (Field field : fields) {
			field.setAccessible(true);
			if (field.isAnnotationPresent(DataObjectList.class)) {

				if (field.get(obj) != null) {
					for (Object o : (Collection) field.get(obj)) {
						if (o.getClass().isAnnotationPresent(DataObjectAble.class) || field.isAnnotationPresent(DataObjectAble.class))
							o = ParserUtil.transformChineseDate(o);
					}
				}

			} else if (field.getType().isAnnotationPresent(DataObjectAble.class) || field.isAnnotationPresent(DataObjectAble.class)) {
				Object o = field.get(obj);
				o = ParserUtil.transformChineseDate(o);
			} else {
				if (field.getName().toLowerCase().endsWith("date")) {
					String methodname = field.getName();
					char[] charMethod = methodname.toCharArray();
					methodname = new StringBuffer().append(Character.toUpperCase(charMethod[0])).append(methodname.substring(1)).toString();

					String methodName = new StringBuilder().append("getChinese").append(methodname).toString();

					try {
						Method m = clazz.getDeclaredMethod(methodName);
						m.setAccessible(true);
						// Stores what getChinese plus the field name returns, for example
						// getChineseIssueDate for issueDate, back into the field, so its return
						// type must fit the field's type or Field.set throws
						// IllegalArgumentException.
						field.set(obj, m.invoke(obj));
					} catch (NoSuchMethodException e) {
						// fields without a Chinese date getter are left as they are
					}
				}
			}
		}

		return obj;
	}
}
