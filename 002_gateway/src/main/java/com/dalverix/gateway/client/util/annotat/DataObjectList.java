/*
 * Runtime-retained field annotation whose required type element names a Class, so reflection on
 * the field can read that class.
 */
package com.dalverix.gateway.client.util.annotat;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public  @interface DataObjectList{
	public Class type();
}
