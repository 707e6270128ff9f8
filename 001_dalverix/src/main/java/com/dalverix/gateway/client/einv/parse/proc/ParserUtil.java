/*
 * Walks an object graph by reflection and, for each declared field whose name ends in "date" in
 * any case, calls a matching getter: transformDate only invokes get<Name>, while
 * transformChineseDate stores the result of getChinese<Name> back into the field. Both descend
 * into fields whose type or declaration carries DataObjectAble and into the elements of
 * DataObjectList collections, changing objects in place and returning the object passed in.
 */
package com.dalverix.gateway.client.einv.parse.proc;

import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

public class ParserUtil {

	public static Object transformDate(Object obj) 
		throws 	IllegalArgumentException, IllegalAccessException, 
			SecurityException, NoSuchMethodException, InvocationTargetException {
		
		if(obj == null)
			return null;
		
		Field[] fields = obj.getClass().getDeclaredFields();
		
		Class clazz = obj.getClass();
		
		// Only fields declared on the runtime class itself are seen, and the list check comes
		// first, so a DataObjectList field whose name ends in "date" is walked rather than treated
		// as a date.
		for(Field field : fields){
			
			field.setAccessible(true);
			
			if(field.isAnnotationPresent(DataObjectList.class)){
				
				if(field.get(obj) == null){
					continue;
				}
				
				// Elements change in place; the recursion returns the same object, so assigning it
				// to o leaves the collection as it was.
				for(Object o : (Collection)field.get(obj)){
					if(o.getClass().isAnnotationPresent(DataObjectAble.class) || field.isAnnotationPresent(DataObjectAble.class)){
						o=transformDate(o);
					}						
				}
			}else if(field.getType().isAnnotationPresent(DataObjectAble.class) || field.isAnnotationPresent(DataObjectAble.class)){
				Object o = field.get(obj);
				o = transformDate(o);
			}else if(field.getName().toLowerCase().endsWith("date")){
				String methodname = field.getName();
	            char[] charMethod = methodname.toCharArray();
	            methodname = new StringBuffer().append((char) Character.toUpperCase(charMethod[0])).append(methodname.substring(1)).toString();
	            String methodName = "get"+methodname;
				// For field invoiceDate this looks up getInvoiceDate; a missing getter ends the
				// walk with NoSuchMethodException, and the returned value is not stored.
				Method method = clazz.getDeclaredMethod(methodName);
				method.setAccessible(true);
				method.invoke(obj);
			}
		}
		
		return obj;
	}
	
	public static Object transformChineseDate(Object obj) 
			throws 	IllegalArgumentException, IllegalAccessException, 
				SecurityException, NoSuchMethodException, InvocationTargetException {
			
			if(obj == null)
				return null;
			
			Field[] fields = obj.getClass().getDeclaredFields();
			
			Class clazz = obj.getClass();
			
			for(Field field : fields){
				
				field.setAccessible(true);
				
				if(field.isAnnotationPresent(DataObjectList.class)){
					
					if(field.get(obj) == null){
						continue;
					}
					
					for(Object o : (Collection)field.get(obj)){
						if(o.getClass().isAnnotationPresent(DataObjectAble.class) || field.isAnnotationPresent(DataObjectAble.class)){
							o=transformChineseDate(o);
						}						
					}
				}else if(field.getType().isAnnotationPresent(DataObjectAble.class) || field.isAnnotationPresent(DataObjectAble.class)){
					Object o = field.get(obj);
					o = transformChineseDate(o);
				}else if(field.getName().toLowerCase().endsWith("date")){
					String methodname = field.getName();
		            char[] charMethod = methodname.toCharArray();
		            methodname = new StringBuffer().append((char) Character.toUpperCase(charMethod[0])).append(methodname.substring(1)).toString();
		            String methodName = "getChinese"+methodname;
		            try{
			            Method method = clazz.getDeclaredMethod(methodName);
						method.setAccessible(true);
						// The getter's result must be assignable to the field, since set rejects
						// other types with IllegalArgumentException.
						field.set(obj, method.invoke(obj));
		            }catch(NoSuchMethodException e){
		            	// 沒有對應的 getChinese 方法時保留原值
		            }
				}
			}
			
			return obj;
	}
	
}
