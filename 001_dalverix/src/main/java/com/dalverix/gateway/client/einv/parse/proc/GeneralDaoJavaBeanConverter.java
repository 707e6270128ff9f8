/*
 * Builds beans of a given class from the tree that a Pisces text parse produced. For each message
 * entry stored under "version.format.message", where version and format come from InvoiceUtil, it
 * takes one of two paths. If the entry has a list under the class's simple name, each element of
 * that list becomes a bean. Otherwise one bean is built, and each declared field whose name maps
 * to a non-empty list is filled from that list. On both paths, message-level values are copied
 * into each element before PiscesDaoJavaBeanConverter maps it.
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

public class GeneralDaoJavaBeanConverter {

	@SuppressWarnings("unchecked")
	public List transformToJavaBean(DataObject dao,Class clazz) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, ParseException
	{
		List result = new ArrayList();
		String version = InvoiceUtil.getVersion(clazz);
		String format = InvoiceUtil.getFormat(clazz);
		// For version "v31" and format "F", the entries are read from "v31.F.message".
		String key=version+"."+format+".message";
		ArrayList daoList = (ArrayList)TextUserBeanManager.getUserBean(dao,key);
		for (Iterator iterator = daoList.iterator(); iterator.hasNext();)
		{
			DataObject messageDao = (DataObject) iterator.next();
			Object bean = clazz.newInstance();
			// An entry with no keys makes the whole call return null and drops beans already
			// gathered, so callers must handle null as well as a list.
			if (messageDao.toMap().size() == 0 ) {
				return null;
			}
			DataObject masterDao = null;
			if (messageDao.getValue(clazz.getSimpleName()) == null) {
				Field[] fs = clazz.getDeclaredFields();
				for (Field f : fs)
				{
					// Only fields whose name maps to a list are filled; fields with scalar or
					// missing values keep the bean's defaults.
					if (messageDao.getValue(f.getName()) != null  && messageDao.getValue(f.getName()) instanceof List ) {
						List returnObj = (List)messageDao.getValue(f.getName());
						if (returnObj.size() == 0) {
							continue;
						}
						else {
							List result2 = new ArrayList();
							Object bean2 = f.getType().newInstance();
							for (int i=0;i<returnObj.size();i++)
							{
								masterDao = (DataObject) returnObj.get(i);
								Map<String, Object> map = messageDao.toMap();
								for (String key2 : map.keySet()) {
									if( key2.equals(f.getType().getSimpleName())){
										continue;
									}else{
										// Only scalar values are copied down, and the key named
										// after the field type is skipped, so nested structures of
										// the message are not merged into each element.
										if(map.get(key2) instanceof DataObject ||map.get(key2) instanceof List){
										   continue;
										}else{
									       masterDao.setValue(key2,map.get(key2));
									       map.remove(key2);
										}
									}
								}
								bean2 = PiscesDaoJavaBeanConverter.transformFromDataObject(masterDao, bean2);
								result2.add(bean2);
							}
							// The field receives the value returned for the last list element,
							// because bean2 is reassigned on each pass.
							if (bean2 != null) {
								f.setAccessible(true);
								f.set(bean, bean2);
							}
							else {
								continue;
							}
						}
					}
					else {
						continue;
					}					
				}
				result.add(bean);
				continue;
			}			
			if (messageDao.getValue(clazz.getSimpleName()) instanceof List ) {
				List returnObj = (List)messageDao.getValue(clazz.getSimpleName());
				if (returnObj.size() == 0){
					continue;
				}
				for (int i=0;i<returnObj.size();i++)
				{
					masterDao = (DataObject)returnObj.get(i);
					Map<String, Object> map = messageDao.toMap();
					// On this path every key except the class name is copied into the element,
					// including nested lists and objects.
					for (String key2 : map.keySet()) {
						if( key2.equals(clazz.getSimpleName())){
							continue;
						}else{
							masterDao.setValue(key2,map.get(key2));
							map.remove(key2);
						}
					}
					bean = PiscesDaoJavaBeanConverter.transformFromDataObject(masterDao, clazz.newInstance());
					result.add(bean);
				}
			}
		}
		return result;
	}
}
