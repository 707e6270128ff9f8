/*
 * Converts annotated Java beans to and from a keyed DataObject by reflection over each class's
 * declared fields. The to-direction starts in transformToDataObject and runs through transToDAO,
 * which hands nested annotated beans to tryPut; tryPut hands deeper beans back to transToDAO.
 * Along the way, Date getters for fields ending in "date" or "time" are formatted to strings, and
 * an optional getChinese... getter may replace the value. The from-direction starts in
 * transformFromDataObject and runs through transFromDAO, which converts stored values with
 * GatewayUtil.transWithString, routes date strings through setXxx(Date) setters when one exists,
 * and fills nested beans from dotted keys via tryGet. Keys are dotted paths built from a header
 * and field names.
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

public class PiscesDaoJavaBeanConverter
{

  /**
   * Pattern for Date getters whose field name ends in "date", and for parsing date strings back
   * before a setXxx(Date) setter is called.
   */
  public static final String LineDateFormat = "yyyy/MM/dd";
  public static final String XMLDateFormat = "yyyy-MM-dd";

  /**
   * Pattern for Date getters whose field name ends in "time" (case-insensitive) but not "date".
   */
  public static final String timeFormat = "HH:mm:ss";

  /**
   * Handler named after the runtime class's simple name; the setLogger and enableLogger methods
   * below configure it.
   */
  private GatewayLoggerHandler logger = new GatewayLoggerHandler(this
      .getClass()
      .getSimpleName());

  /**
   * obj must be non-null, since obj.getClass() throws NullPointerException first. Returns null
   * without reading any field when the class lacks DataObjectAble; otherwise the empty header
   * makes top-level keys plain field names.
   */
  public static DataObject transformToDataObject(Object obj,
      boolean transChineseDate) throws IllegalArgumentException, IllegalAccessException,
      SecurityException, InvocationTargetException, NoSuchMethodException
  {
    Class clazz = obj.getClass();
    if (!clazz.isAnnotationPresent(DataObjectAble.class))
      return null;
    // Create dao
    DataObject dao = new DataObject();
    return transToDAO("", dao, obj, transChineseDate);
  }

  /**
   * Fills the caller's targetObject in place and returns that same instance, or null when its
   * class lacks DataObjectAble; targetObject must be non-null.
   */
  public static Object transformFromDataObject(DataObject dao, Object targetObject)
      throws IllegalArgumentException, IllegalAccessException, InvocationTargetException,
      ParseException,
      InstantiationException
  {
    if (!targetObject.getClass().isAnnotationPresent(DataObjectAble.class))
      return null;
    return transFromDAO(dao, targetObject);
  }

  // -----------------------------------
  // Private method
  // ---------------------------------

  @SuppressWarnings({ "rawtypes", "unchecked" })
  private static DataObject transToDAO(String header, DataObject dao,
      Object obj, boolean transChineseDate) throws IllegalArgumentException, IllegalAccessException,
      InvocationTargetException, SecurityException, NoSuchMethodException
  {
    // A null bean yields null, and tryPut stores that null under the field's key.
    if (obj == null)
    {
      return null;
    }
    // Get Class
    Class clazz = obj.getClass();
    // Search all field
    Field[] fields = clazz.getDeclaredFields();
    // Only fields declared on this class are read, not inherited ones; with header "buyer" a field
    // "name" is keyed "buyer.name", and with an empty header just "name".
    for (Field field : fields)
    {
      String key = field.getName();
      if (!GenericValidator.isBlankOrNull(header))
        key = header + "." + field.getName();
      // Check is List ?
      if (field.isAnnotationPresent(DataObjectList.class))
      {
        // Data object list
        Annotation annotation = field.getAnnotation(DataObjectList.class);
        // Private fields need setAccessible before Field.get, otherwise IllegalAccessException is
        // thrown.
        field.setAccessible(true);
        List l = new ArrayList();
        // The collection must be non-null, since iterating null throws NullPointerException; each
        // element becomes its own DataObject whose keys are relative to that element.
        for (Object o : (Collection) field.get(obj))
        {
          DataObject _subDao = new DataObject();
          transToDAO("", _subDao, o, transChineseDate);
          l.add(_subDao);
        }
        // The list is keyed by the annotation type's simple name plus the key, e.g. type Item on
        // field items at top level gives "Item.items".
        Class type = ((DataObjectList) annotation).type();
        if (dao != null)
          dao.setValue(type.getSimpleName() + "." + key, l);
      } else
      {

        // Access the field (must)
        field.setAccessible(true);

        // Check is sub-class?
        if (field.getType().isAnnotationPresent(DataObjectAble.class))
        {
          // A nested annotated bean is flattened by tryPut, which uses bare field names, and is
          // stored as a child DataObject under key.
          DataObject _dao = new DataObject();
          _dao = tryPut(field.get(obj), _dao, transChineseDate);
          dao.setValue(key, _dao);
        } else
        {
          Object targetSubObj = field.get(obj);
          // transfor Date format;
          if (field.getName()
              .toLowerCase()
              .endsWith("date") || field.getName()
              .toLowerCase()
              .endsWith("time"))
          {
            // The getter name is "get" plus the field name with its first letter upper-cased, e.g.
            // invoiceDate calls getInvoiceDate; the class itself must declare it, otherwise
            // getDeclaredMethod throws NoSuchMethodException.
            String methodname = field.getName();
            char[] charMethod = methodname.toCharArray();
            methodname = new StringBuffer().append(Character.toUpperCase(charMethod[0]))
                .append(methodname.substring(1))
                .toString();

            String methodName = "get" + methodname;
            Method m = clazz.getDeclaredMethod(methodName);
            Object datetime = m.invoke(obj);
            // A Date result becomes a string: names ending "date" use yyyy/MM/dd, the others
            // (ending "time") use HH:mm:ss. A non-Date result, including null, passes through
            // unchanged.
            if (datetime instanceof Date)
            {
              if (field.getName()
                  .toLowerCase()
                  .endsWith("date"))
              {
                targetSubObj = GatewayUtil.getFormatDateTime((Date) datetime, LineDateFormat);
              } else
              {
                targetSubObj = GatewayUtil.getFormatDateTime((Date) datetime, timeFormat);
              }
            } else
              targetSubObj = datetime;

            // Runs after formatting, so if a Chinese getter exists its result replaces the
            // formatted string.
            targetSubObj = transChineseDate(obj, transChineseDate, clazz, field,
                targetSubObj, methodname,
                charMethod, m);

          }
          // Fields not ending in date or time store their raw value, including null.
          dao.setValue(key, targetSubObj);
        }
      }
    }
    return dao;
  }
  /**
   * Acts only when the name ends in "date" and the flag is set. It looks up "getChinese" plus the
   * capitalized name, e.g. getChineseInvoiceDate, and returns that method's result. A missing
   * method is swallowed and the incoming value is returned unchanged. Reassigning m only affects
   * this local copy.
   */
  static private Object transChineseDate(Object obj,
      boolean transChineseDate, Class clazz, Field field,
      Object targetSubObj, String methodname, char[] charMethod, Method m)
      throws IllegalAccessException, InvocationTargetException
  {
    if (field.getName()
        .toLowerCase()
        .endsWith("date") && transChineseDate)
    {
      // The caller already capitalized methodname, so this leaves it the same.
      methodname = new StringBuffer().append(Character.toUpperCase(charMethod[0]))
          .append(methodname.substring(1))
          .toString();
      String methodName = "getChinese" + methodname;
      try
      {
        m = clazz.getDeclaredMethod(methodName);
        // Allows a non-public Chinese getter to be invoked.
        m.setAccessible(true);
        targetSubObj = m.invoke(obj);
      } catch (NoSuchMethodException e)
      {

      }
    }
    return targetSubObj;
  }

  /**
   * Mirrors transToDAO but keys are bare field names, and plain List fields are also converted. A
   * null source returns the given dao untouched.
   */
  private static DataObject tryPut(Object srcObject, DataObject dao,
      boolean transChineseDate) throws IllegalArgumentException, IllegalAccessException,
      SecurityException, InvocationTargetException, NoSuchMethodException
  {
    if (srcObject == null)
      return dao;
    Class clazz = srcObject.getClass();
    Field[] fields = clazz.getDeclaredFields();
    for (Field f : fields)
    {
      // Allow access to the field
      f.setAccessible(true);

      // Check field's class type
      if (f.getType()
          .isAnnotationPresent(DataObjectAble.class))
      {
        DataObject _dao = new DataObject();
        // Deeper beans go back to transToDAO with the field name as header, so their keys inside
        // the child DataObject are prefixed, e.g. "seller.name".
        _dao = transToDAO(f.getName(), _dao, f.get(srcObject), transChineseDate);
        dao.setValue(f.getName(), _dao);
      } else
      {
        Object targetSubObj = f.get(srcObject);
        // transfor Date format;
        if (f.getName()
            .toLowerCase()
            .endsWith("date") || f.getName()
            .toLowerCase()
            .endsWith("time"))
        {
          String methodname = f.getName();
          char[] charMethod = methodname.toCharArray();
          methodname = new StringBuffer().append(Character.toUpperCase(charMethod[0]))
              .append(methodname.substring(1))
              .toString();

          String methodName = "get" + methodname;
          // Same getter naming rule and NoSuchMethodException behaviour as in transToDAO.
          Method m = clazz.getDeclaredMethod(methodName);
          Object datetime = m.invoke(srcObject);
          if (datetime instanceof Date)
          {
            if (f.getName()
                .toLowerCase()
                .endsWith("date"))
            {
              targetSubObj = GatewayUtil.getFormatDateTime((Date) datetime, LineDateFormat);
            } else
            {
              targetSubObj = GatewayUtil.getFormatDateTime((Date) datetime, timeFormat);
            }

          } else
            targetSubObj = datetime;
          targetSubObj = transChineseDate(srcObject, transChineseDate, clazz, f, targetSubObj,
              methodname,
              charMethod, m);
        }
        // Check is list
        else if (targetSubObj instanceof List)
        {
          List l = (List) targetSubObj;
          List newL = new ArrayList();
          // Only annotated elements are converted; unannotated ones are left out of newL. A null
          // element throws NullPointerException on getClass. If no element converts, the original
          // list is stored as is.
          for (Object o : l)
            if (o.getClass()
                .isAnnotationPresent(DataObjectAble.class))
            {
              DataObject _dao = new DataObject();
              _dao = transToDAO(f.getName(), _dao, o, transChineseDate);
              newL.add(_dao);
            }
          if (newL.size() > 0)
            targetSubObj = newL;
          else
            targetSubObj = l;

        }
        dao.setValue(f.getName(), targetSubObj);
      }
    }
    return dao;
  }

  private static Object transFromDAO(DataObject dao, Object targetObject) throws IllegalArgumentException,
      IllegalAccessException, InvocationTargetException, ParseException,
      InstantiationException
  {
    // Get class
    Class clazz = targetObject.getClass();

    // Search all fields
    Field[] fields = clazz.getDeclaredFields();

    for (Field field : fields)
    {
      // Each call builds exactly one new instance of the annotation's type from keys
      // "fieldName.subField" and appends it to the target's list. type.newInstance needs an
      // accessible no-arg constructor.
      if (field.isAnnotationPresent(DataObjectList.class))
      {
        // Data object list
        Annotation annotation = field.getAnnotation(DataObjectList.class);
        Class type = ((DataObjectList) annotation).type();
        String value = field.getName();
        Object typeInstance = type.newInstance();
        Field[] subFields = typeInstance.getClass()
            .getDeclaredFields();
        for (Field subField : subFields)
        {
          // First access the field
          subField.setAccessible(true);
          // A present value is converted to the subfield's type; any conversion failure is
          // rethrown as IllegalArgumentException naming the subfield.
          if (dao.getValue(value + "." + subField.getName()) != null)
          {
            // if extract is Date then must translate format to YYYY/MM/DD
            Object targetSubObject = null;
            try
            {
              targetSubObject = GatewayUtil.transWithString(
                  subField.getType(), dao
                      .getValue(value + "." + subField.getName()), true);
            } catch (Exception e) {
              throw new IllegalArgumentException("filed : " + subField.getName()+" not well format",e);
            }

            // check is Date object, if true should find setDate
            if (subField.getName()
                .toLowerCase()
                .endsWith("date"))
            {
              String methodname = subField.getName();
              char[] charMethod = methodname.toCharArray();
              methodname = new StringBuffer().append(Character.toUpperCase(charMethod[0]))
                  .append(methodname.substring(1))
                  .toString();

              String methodName = "set" + methodname;
              Method m = null;
              try
              {
                m = type.getDeclaredMethod(methodName, Date.class);
              } catch (Throwable e)
              {

              }
              if (m == null)
              {
                // Without such a setter, a blank String leaves the field as it is, and any other
                // value is assigned directly.
                if (targetSubObject instanceof String && GenericValidator.isBlankOrNull((String) targetSubObject))
                {
                  // leave the field unset
                } else
                  subField.set(typeInstance, targetSubObject);
              } else
              {
                // With the setter, the converted value is cast to String and parsed as yyyy/MM/dd.
                // A non-String value throws ClassCastException, and a string in another layout
                // throws ParseException.
                targetSubObject = GatewayUtil.parserDate((String) targetSubObject, LineDateFormat);

                m.invoke(typeInstance, (Date) targetSubObject);
              }
            } else
              subField.set(typeInstance, targetSubObject);

          } else
          {
            if (subField.get(typeInstance) == null)
              subField.set(typeInstance, null);
          }
        }

        // To List
        field.setAccessible(true);
        // An existing list is reused, so repeated conversions into the same target accumulate
        // elements.
        List list = (List) field.get(targetObject);
        if (list == null)
        {
          list = new ArrayList();
        }
        list.add((Object) typeInstance);
        field.set(targetObject, list);

      } else
      {
        String key = field.getName();
        // Scalar path: runs only when the field name is present as a key with a non-null value.
        if (key != null && dao.getValue(key) != null)
        {
          // Access the field
          field.setAccessible(true);
          // Set value from DataObject
          Object targetSubObject = null;
          try
          {
            targetSubObject = GatewayUtil.transWithString(
                field.getType(), dao
                    .getValue(key), true);
          } catch (Exception e) {
            throw new IllegalArgumentException("filed : " + field.getName()+" not well format",e);
          }

          // A null conversion result skips assignment and keeps the field's current value.
          if (targetSubObject != null)
          {
            // check is date should call setDate(Date date)
            if (field.getName()
                .toLowerCase()
                .endsWith("date"))
            {
              String methodname = field.getName();
              char[] charMethod = methodname.toCharArray();
              methodname = new StringBuffer().append(Character.toUpperCase(charMethod[0]))
                  .append(methodname.substring(1))
                  .toString();

              String methodName = "set" + methodname;
              Method m = null;
              try
              {
                m = clazz.getDeclaredMethod(methodName, Date.class);
              } catch (Throwable e)
              {

              }
              if (m == null)
              {
                if (targetSubObject instanceof String && GenericValidator.isBlankOrNull((String) targetSubObject))
                {
                  // leave the field unset for a blank String
                } else
                  field.set(targetObject, targetSubObject);
              } else
              {
                targetSubObject = GatewayUtil.parserDate((String) targetSubObject, LineDateFormat);

                m.invoke(targetObject, (Date) targetSubObject);
              }
            } else
              field.set(targetObject, targetSubObject);
          }
        } else
        {
          // When the key is absent, a no-arg instance of the field type is attempted. Any failure,
          // such as an interface, a primitive or a missing constructor, is swallowed and leaves
          // null. Null results and Strings are then skipped.
          Object obj = null;
          try
          {
            obj = field.getType().newInstance();
          } catch (Throwable e)
          {

          }
          if (obj == null || obj instanceof String)
            continue;
          // Filled from dotted keys under this field's name, and assigned only when the field is
          // still null, so an existing value is kept.
          obj = tryGet(key, obj, dao);
          field.setAccessible(true);
          if (field.get(targetObject) == null)
          {
            field.set(targetObject, obj);
          }
        }
      }
    }

    // finish
    return targetObject;
  }

  /**
   * The result depends only on the value's toString; a null value throws NullPointerException.
   */
  public static String trans(Object targetSubObject, Class clazz)
  {
    return targetSubObject.toString();
  }

  /**
   * Fills targetObject from keys key + "." + fieldName, recursing into annotated field types. If
   * any non-annotated field's key is missing, the partial object is dropped and a fresh no-arg
   * instance is returned. For example, key "buyer" with fields name and id, where only
   * "buyer.name" is present, yields an empty new instance. A dao that is not a DataObject also
   * returns a fresh instance.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static Object tryGet(String key, Object targetObject, Object dao)
      throws IllegalArgumentException, IllegalAccessException, InstantiationException
  {
    Class clazz = targetObject.getClass();
    if (dao instanceof DataObject)
    {
      Field[] fields = clazz.getDeclaredFields();
      for (Field f : fields)
      {
        String key2 = f.getName();
        if (f.getType()
            .isAnnotationPresent(DataObjectAble.class))
        {
          Object targetSubObj = f.getType()
              .newInstance();
          targetSubObj = tryGet(key + "." + key2, targetSubObj, dao);
          if (f.getName()
              .toLowerCase()
              .endsWith("date") && targetSubObj instanceof String)
          {
            String tmpTargetSubObj = (String) targetSubObj;
            // A yyyy/MM/dd string is rewritten as yyyyMMdd; a blank result means the parse failed,
            // and the original string is restored.
            targetSubObj = transFormDateFormat(tmpTargetSubObj, LineDateFormat, "yyyyMMdd");
            if (GenericValidator.isBlankOrNull((String) targetSubObj))
            {
              // Keep origin value ;
              targetSubObj = tmpTargetSubObj;
            }
          }
          f.setAccessible(true);
          f.set(targetObject, targetSubObj);
        } else
        {
          if (((DataObject) dao).getValue(key + "." + key2) != null)
          {
            f.setAccessible(true);
            Object o = ((DataObject) dao).getValue(key + "." + key2);
            f.set(targetObject, o);
          } else
          {
            return clazz.newInstance();
          }
        }
      }
    } else
    {
      return clazz.newInstance();
    }
    return targetObject;
  }

  /**
   * Parses the string with srcFormat and reformats it with targetFormat. A ParseException yields
   * "", which callers treat as a signal to keep the original value.
   */
  private static Object transFormDateFormat(String targetObject,
      String srcFormat, String targetFormat)
  {
    try
    {
      Date tmpDate = GatewayUtil.parserDate((String) targetObject, srcFormat);
      targetObject = GatewayUtil.getFormatDateTime(tmpDate, targetFormat);
    } catch (ParseException e)
    {
      targetObject = "";
    }
    return targetObject;
  }

  // -----------------------
  // logger
  // ------------------------

  public void setLogger(GatewayLogger logger)
  {
    // Installs the given GatewayLogger into the handler.
    this.logger.setLogger(logger);
  }

  public void setLogger(String logPath)
  {
    // Builds a GatewayLogger from the given path and installs it into the handler.
    GatewayLogger logger = new GatewayLogger(logPath);
    this.logger.setLogger(logger);
  }

  public void enableLogger(boolean enable)
  {
    // Turns logging on or off on the handler without replacing its logger.
    this.logger.setEnableLog(enable);
  }
}
