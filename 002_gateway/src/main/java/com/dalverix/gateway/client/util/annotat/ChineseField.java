package com.dalverix.gateway.client.util.annotat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 若某欄位的內容為中文字,且要寫成FlatFile,
 * 應對其napping的ApColName加上此註典
 * 
 *
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ChineseField {

}
