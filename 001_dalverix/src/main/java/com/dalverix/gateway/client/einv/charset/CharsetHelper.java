/*
 * Converts the text fields of an EINVPayload object graph between Big5 and UTF8 using one TransStr
 * instance. init creates TransStr lazily, once, and optionally loads the mapper and UCS tables
 * first, so setMapperTablePath and setUCSTable must be called before the first conversion. The
 * payload conversion walks fields by reflection: it recurses into DataObjectList collections and
 * DataObjectAble objects, and it rewrites ChineseField values in place. The encoding pair is
 * applied to TransStr once per public call, because initialedEncoding is cleared by resetEncoding
 * and set by initEncoding.
 */
package com.dalverix.gateway.client.einv.charset;

import arphic.TurnKey.TransStr;

import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;
import com.dalverix.gateway.einv.msg.EINVPayload;

import java.lang.reflect.Field;
import java.util.Collection;

import org.apache.commons.validator.GenericValidator;

public class CharsetHelper {
	private GatewayLoggerHandler logger = new GatewayLoggerHandler(getClass().getSimpleName());
	/**
	 * Stays null until init fully succeeds; it is assigned only after both tables load, so a
	 * failed init is attempted again on the next call.
	 */
	private TransStr aTrans = null;
	private String mapperTablePath = null;
	private String ucsTablePath = null;
	/**
	 * True once aTrans holds the current source and target pair; while it is set, initEncoding
	 * does nothing.
	 */
	private boolean initialedEncoding = false;

	public CharsetHelper() {
	}

	public CharsetHelper(String mapperTablepath) {
		mapperTablePath = mapperTablepath;
	}

	public String getMapperTablePath() {
		return mapperTablePath;
	}

	public void setMapperTablePath(String mapperTablepath) {
		mapperTablePath = mapperTablepath;
	}

	/**
	 * Returns immediately once aTrans exists, so table paths changed after the first successful
	 * init have no effect.
	 */
	public void init() throws CharsetException {
		String methodName = "init";
		if (aTrans != null) {
			return;
		} else {
			logger.info("init...", methodName);
			TransStr trans = new TransStr();
			logger.info("init TransStr finish", methodName);

			if (!GenericValidator.isBlankOrNull(mapperTablePath)) {
				boolean tblStatus = false;
				try {
					tblStatus = trans.LoadTable(mapperTablePath);
					logger.info("mapperTablePath = " + mapperTablePath + ", LoadTableTblStatus = " + tblStatus,
							methodName);
				} catch (Throwable e) {
					throw new CharsetException(this.getClass().getName(), methodName, CharsetConstant.LOAD_TABLE_ERROR[0],
							CharsetConstant.LOAD_TABLE_ERROR[1] + ": " + e.getMessage(), e);
				}
				// A false return from LoadTable is treated as a load failure, just like an
				// exception.
				if (!tblStatus) {
					throw new CharsetException(this.getClass().getName(), methodName, CharsetConstant.LOAD_TABLE_ERROR[0],
							CharsetConstant.LOAD_TABLE_ERROR[1]);
				}
			}
			if (!GenericValidator.isBlankOrNull(ucsTablePath)) {
				boolean tblStatus = false;
				try {
					tblStatus = trans.LoadUCSTable(ucsTablePath);
					logger.info("ucsTablePath = " + ucsTablePath + ", LoadUCSTableStatus = " + tblStatus, methodName);
				} catch (Throwable e) {
					throw new CharsetException(this.getClass().getName(), methodName, CharsetConstant.LOAD_UCS_TABLE_ERROR[0],
							CharsetConstant.LOAD_UCS_TABLE_ERROR[1] + ": " + e.getMessage(), e);
				}
				if (!tblStatus) {
					throw new CharsetException(this.getClass().getName(), methodName, CharsetConstant.LOAD_UCS_TABLE_ERROR[0],
							CharsetConstant.LOAD_UCS_TABLE_ERROR[1]);
				}
			}
			aTrans = trans;
		}
	}

	/**
	 * Conversion happens in place and returns the same payload object; equal encodings skip all
	 * work, including init. Reflection errors become CharsetExceptions that carry only the
	 * message.
	 */
	public EINVPayload transCharset(EINVPayload payload, EncodingType srcEncoding, EncodingType targetEncoding)
			throws CharsetException {
		String methodName = "transCharset";
		logger.info("Source Encoding = " + srcEncoding + ", Target Encoding = " + targetEncoding, methodName);

		if (srcEncoding.equals(targetEncoding)) {
			return payload;
		}
		init();
		// Clearing the flag forces initEncoding to apply this call's pair, even if an earlier call
		// used a different one.
		resetEncoding();

		try {
			transObjCharset(payload, srcEncoding, targetEncoding);
			return payload;
		} catch (IllegalArgumentException e) {
			logger.error("trans charset occur IllegalArgumentException", e, methodName);
			throw new CharsetException(this.getClass().getName(), methodName, CharsetConstant.ARGUMENT_IS_INVALID[0],
					CharsetConstant.ARGUMENT_IS_INVALID[1] + e.getMessage());
		} catch (IllegalAccessException e) {
			logger.error("trans charset occur IllegalAccessException", e, methodName);
			throw new CharsetException(this.getClass().getName(), methodName, CharsetConstant.ACCESS_IS_INVALID[0],
					CharsetConstant.ACCESS_IS_INVALID[1] + e.getMessage());
		}
	}

	private void transObjCharset(Object obj, EncodingType srcEncoding, EncodingType targetEncoding)
			throws IllegalArgumentException, IllegalAccessException, CharsetException {
		String methodName = "transObjCharset";
		if (obj == null) {
			return;
		}

		Class clazz = obj.getClass();

		// getDeclaredFields returns only fields declared on this class, so fields inherited from
		// superclasses are not converted.
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			if (field.isAnnotationPresent(DataObjectList.class)) {
				if (field == null || field.get(obj) == null) {
					continue;
				} else {
					for (Object o : (Collection) field.get(obj)) {
						if (o == null) {
							continue;
						}
						// An element is recursed into when its class or the collection field
						// carries DataObjectAble.
						if (o.getClass().isAnnotationPresent(DataObjectAble.class)
								|| field.isAnnotationPresent(DataObjectAble.class)) {
							transObjCharset(o, srcEncoding, targetEncoding);
						} else if (o.getClass().isAnnotationPresent(ChineseField.class)) {
							if (o != null) {
								String newContent = transCharset(String.valueOf(o), srcEncoding, targetEncoding);
								field.set(obj, newContent);
							}
						}
					}
				}
			} else if (field.getType().isAnnotationPresent(DataObjectAble.class)
					|| field.isAnnotationPresent(DataObjectAble.class)) {
				Object o = field.get(obj);
				transObjCharset(o, srcEncoding, targetEncoding);
			} else if (field.isAnnotationPresent(ChineseField.class)) {
				Object o = field.get(obj);
				if (o != null) {
					// String.valueOf turns the value into text before conversion, and the
					// converted String replaces the field's value.
					String newContent = transCharset(String.valueOf(o), srcEncoding, targetEncoding);
					field.set(obj, newContent);
				}
			}
		}
	}

	public void resetEncoding() {
		String methodName = "resetEncoding";
		logger.info("Prepare resetEncoding", methodName);
		// Locks on aTrans, so this must only run after init has assigned it, as both callers
		// ensure.
		synchronized (aTrans) {
			initialedEncoding = false;
		}
	}

	private void hasSetEncoding() {
		synchronized (aTrans) {
			initialedEncoding = true;
		}
	}

	/**
	 * Single-string entry point; like the payload path, it resets the flag so this call's pair is
	 * applied.
	 */
	public String transStringCharset(String content, EncodingType srcEncoding, EncodingType targetEncoding)
			throws CharsetException {
		init();
		resetEncoding();
		return transCharset(content, srcEncoding, targetEncoding);
	}

	private String transCharset(String content, EncodingType srcEncoding, EncodingType targetEncoding)
			throws CharsetException {
		// Blank or null content returns before the null-encoding checks, so empty input never
		// raises an encoding error.
		if (GenericValidator.isBlankOrNull(content)) {
			return content;
		}

		String methodName = "transCharset";
		init();

		if (srcEncoding == null) {
			throw new CharsetException(this.getClass().getName(), methodName, CharsetConstant.SET_ENCODING_TYPE_ERROR[0],
					CharsetConstant.SET_ENCODING_TYPE_ERROR[1] + ": srcEncoding can not be null");
		} else if (targetEncoding == null) {
			throw new CharsetException(this.getClass().getName(), methodName, CharsetConstant.SET_ENCODING_TYPE_ERROR[0],
					CharsetConstant.SET_ENCODING_TYPE_ERROR[1] + ": targetEncoding can not be null");
		}

		if(srcEncoding == targetEncoding) {
			return content;
		}
		initEncoding(srcEncoding, targetEncoding);
		content = aTrans.transString(content);
		return content;
	}

	/**
	 * Because it returns early while the flag is set, a new pair takes effect only after
	 * resetEncoding. A false result from TransStr.initEncoding raises SET_ENCODING_TYPE_ERROR.
	 */
	public void initEncoding(EncodingType srcEncoding, EncodingType targetEncoding) throws CharsetException {
		if (initialedEncoding) {
			return;
		}
		String methodName = "initEncoding";
		String src = transEncodingTypeToArphinEncoding(srcEncoding);
		String target = transEncodingTypeToArphinEncoding(targetEncoding);
		boolean tblStatus = aTrans.initEncoding(src, target);
		logger.info("initEncoding.. Source Encoding = " + srcEncoding + ", Target Encoding = " + targetEncoding
				+ ", initEncodingTblStatus = " + tblStatus, methodName);
		if (!tblStatus) {
			throw new CharsetException(this.getClass().getName(), methodName, CharsetConstant.SET_ENCODING_TYPE_ERROR[0],
					CharsetConstant.SET_ENCODING_TYPE_ERROR[1]);
		}
		hasSetEncoding();
	}

	private String transEncodingTypeToArphinEncoding(EncodingType encodng) {
		// Big5 maps to "BIG5" when no mapper table path is set and to "TURNKEY_BIG5" when one is;
		// UTF8 maps to "UTF8", and any other value gives null.
		if (encodng == EncodingType.Big5) {
			if (GenericValidator.isBlankOrNull(mapperTablePath)) {
				return "BIG5";
			} else {
				return "TURNKEY_BIG5";
			}
		} else if (encodng == EncodingType.UTF8) {
			return "UTF8";
		}
		return null;
	}

	public void enableLog(boolean enable) {
		logger.setEnableLog(enable);
	}

	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	/**
	 * Builds a new GatewayLogger from the file name and routes this helper's logging to it.
	 */
	public void setLogger(String fileName) {
		GatewayLogger logger = new GatewayLogger(fileName);
		this.logger.setLogger(logger);
	}

	/**
	 * Read only by init, so it must be set before the first conversion for the UCS table to load.
	 */
	public void setUCSTable(String fileName) {
		ucsTablePath = fileName;
	}
}
