/*
 * Converts strings, and annotated fields across an object graph, between Big5 and UTF-8 through
 * one lazily created TransStr. init builds that instance once and loads the optional mapper and
 * UCS tables. initEncoding then hands it a source and target pair, and a flag keeps that pair
 * fixed until resetEncoding clears it. The payload conversion walks fields by reflection,
 * recursing into DataObjectAble objects and converting ChineseField values, while
 * transStringCharset converts a single string. Failures are reported as CharsetException with
 * codes from CharsetConstant.
 */
package com.dalverix.gateway.client.einv.charset;

import static com.dalverix.gateway.client.einv.charset.CharsetConstant.*;

import arphic.TurnKey.TransStr;

import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;
import com.dalverix.gateway.einv.msg.EINVPayload;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.validator.GenericValidator;

public class CharsetHelper {

    private GatewayLoggerHandler logger = new GatewayLoggerHandler(getClass().getSimpleName());

    /**
     * Created on the first init and kept afterwards; it is also the lock for the encoding flag, so
     * init must have run before resetEncoding or hasSetEncoding is called.
     */
    private TransStr aTrans = null;

    /**
     * Read when init loads tables and each time a Big5 name is chosen, so setting it after init
     * loads no table but still changes the Big5 name passed to initEncoding.
     */
    private String mapperTablePath = null;//aTrans mapper table

    private String ucsTablePath = null;//to unicode table

    /**
     * While true, initEncoding returns at once, so later conversions keep the pair set first even
     * if they pass different encoding types.
     */
    private boolean initialedEncoding = false;

    public CharsetHelper() {
    }

    public CharsetHelper(String mapperTablepath) {
        this.mapperTablePath = mapperTablepath;
    }

    public String getMapperTablePath() {
        return this.mapperTablePath;
    }

    public void setMapperTablePath(String mapperTablepath) {
        this.mapperTablePath = mapperTablepath;
    }

    /**
     * TransStr is created only when none exists, so the table paths are read only on the first
     * call. Each table is loaded only when its path is non-blank, and either a thrown error or a
     * false status from the loader becomes a CharsetException.
     */
    public void init() throws CharsetException {
        String methodName = "init";
        if (aTrans != null) return;

        logger.info("init...", methodName);
        aTrans = new TransStr();
        logger.info("init TransStr finish", methodName);
        if (!GenericValidator.isBlankOrNull(mapperTablePath)) {
            boolean tblStatus;
            try {
                tblStatus = aTrans.LoadTable(mapperTablePath);
                logger.info(new StringBuilder("mapperTablePath = ").append(mapperTablePath)
                        .append(", LoadTableTblStatus = ").append(tblStatus).toString(), methodName);
            } catch (Throwable e) {
                // Catching Throwable wraps errors from the loader as well, keeping the original as
                // the cause and appending its message after the LOAD_TABLE_ERROR text.
                throw new CharsetException(
                        this.getClass().getName(),
                        methodName,
                        LOAD_TABLE_ERROR[0],
                        new StringBuilder(LOAD_TABLE_ERROR[1]).append(": ").append(e.getMessage()).toString(),
                        e);
            }
            if (!tblStatus) {
                throw new CharsetException(this.getClass().getName(),
                        methodName,
                        LOAD_TABLE_ERROR);
            }
        }
        if (!GenericValidator.isBlankOrNull(this.ucsTablePath)) {
            boolean tblStatus;
            try {
                tblStatus = aTrans.LoadUCSTable(ucsTablePath);
                logger.info(new StringBuilder("ucsTablePath = ").append(ucsTablePath)
                        .append(", LoadUCSTableStatus = ").append(tblStatus).toString(), methodName);
            } catch (Throwable e) {
                throw new CharsetException(
                        this.getClass().getName(),
                        methodName,
                        LOAD_UCS_TABLE_ERROR[0],
                        new StringBuilder(LOAD_UCS_TABLE_ERROR[1])
                        .append(": ").append(e.getMessage()).toString(),
                        e);
            }
            if (!tblStatus) {
                throw new CharsetException(
                        this.getClass().getName(),
                        methodName,
                        LOAD_UCS_TABLE_ERROR);
            }
        }
    }

    /**
     * Fields are changed in place and the same payload is returned; when both encodings are equal
     * it comes back untouched. Unlike transStringCharset this does not call resetEncoding, so a
     * pair set by an earlier call stays in force for the whole walk. Reflection errors map to
     * ARGUMENT_IS_INVALID or ACCESS_IS_INVALID, with the exception message appended after the
     * code's text.
     */
    public EINVPayload transCharset(EINVPayload payload, EncodingType srcEncoding, EncodingType targetEncoding) throws CharsetException {
        String methodName = "transCharset";
        logger.info(new StringBuilder("Source Encoding = ").append(srcEncoding).append(", Target Encoding = ").append(targetEncoding).toString(), methodName);
        if (srcEncoding.equals(targetEncoding)) return payload;
        try {
            transObjCharset(payload, srcEncoding, targetEncoding);
        } catch (IllegalArgumentException e) {
            logger.error("trans charset occur IllegalArgumentException", e, methodName);
            throw new CharsetException(this.getClass().getName(),
                    methodName,
                    ARGUMENT_IS_INVALID[0],
                    new StringBuilder(ARGUMENT_IS_INVALID[1])
                    .append(e.getMessage()).toString());
        } catch (IllegalAccessException e) {
            logger.error("trans charset occur IllegalAccessException", e, methodName);
            throw new CharsetException(this.getClass().getName(),
                    methodName,
                    ACCESS_IS_INVALID[0],
                    new StringBuilder(ACCESS_IS_INVALID[1])
                    .append(e.getMessage()).toString());
        }
        return payload;
    }

    /**
     * 走訪物件的類別並將 @ChineseField 欄位的字串處理
     * <br/>走訪過程遇到的所有物件將會為 @DataObjectAble 
     */
    private void transObjCharset(Object obj, EncodingType srcEncoding, EncodingType targetEncoding) throws IllegalArgumentException, IllegalAccessException, CharsetException {
        // Only the fields declared on obj's own class are walked, not inherited ones, in three
        // cases. A DataObjectList field is cast to Collection, and each non-null element is either
        // recursed into or converted. A field whose type or declaration carries DataObjectAble is
        // recursed into, and a null value stops at the null check. A ChineseField value is
        // converted through String.valueOf and written back as a String, so the field must accept
        // a String or Field.set throws IllegalArgumentException.
        String methodName = "transObjCharset";
        if (obj == null) return;
        Class clazz = obj.getClass();
        Field fields[] = clazz.getDeclaredFields();
        Object value;
        for (Field field : fields) {
            field.setAccessible(true);
            if (field.isAnnotationPresent(DataObjectList.class)) {

                new ArrayList();
                if (field == null || field.get(obj) == null) {
                    continue;
                }
                for (Object o : (Collection) field.get(obj)) {
                    if (o == null) {
                        continue;
                    }
                    if (o.getClass().isAnnotationPresent(DataObjectAble.class)
                            || field.isAnnotationPresent(DataObjectAble.class)) {//支援遞迴,在 List 裡面的物件 也當作是一個 EINVDataObject
                        transObjCharset(o, srcEncoding, targetEncoding);
                    } else if (o.getClass().isAnnotationPresent(ChineseField.class)) {
                        String tp = String.valueOf(o);
                        tp = transCharset(tp, srcEncoding, targetEncoding);
                        field.set(obj, tp);
                    }
                }
            } else if (field.getType().isAnnotationPresent(DataObjectAble.class)//如果有 Anno: DataObjectAble 則代表是 EINVDataObject
                    || field.isAnnotationPresent(DataObjectAble.class)) {//支援遞迴,在 DataObjectAble 裡面的物件 也當作是一個 EINVDataObject
                value = field.get(obj);
                transObjCharset(value, srcEncoding, targetEncoding);
            } else if (field.isAnnotationPresent(ChineseField.class)) {
                Object tmpObj = field.get(obj);
                if (tmpObj != null) {
                    String tp = String.valueOf(tmpObj);
                    tp = transCharset(tp, srcEncoding, targetEncoding);
                    field.set(obj, tp);
                }
            }
        }
    }

    /**
     * Clearing the flag makes the next initEncoding pass its pair to TransStr; synchronizing on
     * aTrans throws NullPointerException if init has not run.
     */
    public void resetEncoding() {
        String methodName = "resetEncoding";
        logger.info("Prepare resetEncoding", methodName);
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
     * init and resetEncoding run first, so each call applies its own encoding pair rather than one
     * left by an earlier call.
     */
    public String transStringCharset(String content, EncodingType srcEncoding, EncodingType targetEncoding) throws CharsetException {
        init();
        resetEncoding();
        return transCharset(content, srcEncoding, targetEncoding);
    }

    /**
     * Blank or null content is returned as given before init runs. Otherwise null encodings raise
     * SET_ENCODING_TYPE_ERROR and equal encodings return the content unchanged; only then is the
     * pair set and the text passed through TransStr.
     */
    private String transCharset(String content, EncodingType srcEncoding, EncodingType targetEncoding) throws CharsetException {
        if (GenericValidator.isBlankOrNull(content)) {
            return content;
        }
        String methodName = "transCharset";
        init();
        if (srcEncoding == null) {
            throw new CharsetException(this.getClass().getName(),
                    methodName,
                    SET_ENCODING_TYPE_ERROR[0],
                    new StringBuilder(SET_ENCODING_TYPE_ERROR[1])
                    .append(": srcEncoding can not be null").toString());
        }
        if (targetEncoding == null) {
            throw new CharsetException(this.getClass().getName(),
                    methodName,
                    SET_ENCODING_TYPE_ERROR[0],
                    new StringBuilder(SET_ENCODING_TYPE_ERROR[1])
                    .append(": targetEncoding can not be null").toString());
        }
        if (srcEncoding == targetEncoding) {
            return content;
        }
        initEncoding(srcEncoding, targetEncoding);
        content = aTrans.transString(content);
        return content;
    }

    /**
     * Both types are mapped to TransStr names and set on it. A false status throws
     * SET_ENCODING_TYPE_ERROR and leaves the flag false, so the next call tries again; aTrans must
     * already exist, so a direct call needs init first.
     */
    public void initEncoding(EncodingType srcEncoding, EncodingType targetEncoding) throws CharsetException {
        if (initialedEncoding) return;
        String methodName = "initEncoding";
        String src = transEncodingTypeToArphinEncoding(srcEncoding);
        String target = transEncodingTypeToArphinEncoding(targetEncoding);
        boolean tblStatus = aTrans.initEncoding(src, target);
        logger.info(new StringBuilder("initEncoding.. Source Encoding = ").append(srcEncoding)
                .append(", Target Encoding = ").append(targetEncoding)
                .append(", initEncodingTblStatus = ").append(tblStatus).toString(), methodName);
        if (!tblStatus) {
            throw new CharsetException(this.getClass().getName(),
                    methodName,
                    SET_ENCODING_TYPE_ERROR);
        }
        hasSetEncoding();
    }

    /**
     * Big5 gives "BIG5" with no mapper table path and "TURNKEY_BIG5" with one, UTF8 gives "UTF8",
     * and any other value gives null, which is passed on to TransStr as it is.
     */
    private String transEncodingTypeToArphinEncoding(EncodingType encodng) {
        if (encodng == EncodingType.Big5) {
            if (GenericValidator.isBlankOrNull(mapperTablePath)) {
                return "BIG5";
            } else {
                return "TURNKEY_" + "BIG5";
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

    public void setLogger(String fileName) {
        GatewayLogger logger = new GatewayLogger(fileName);
        this.logger.setLogger(logger);
    }

    /**
     * 設定 UCS Table 的路徑
     */
    public void setUCSTable(String fileName) {
        // Takes effect only if set before the first init, because init loads tables only when it
        // creates TransStr.
        ucsTablePath = fileName;
    }
}
