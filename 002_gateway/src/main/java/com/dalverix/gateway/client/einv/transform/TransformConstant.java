/*
 * Error codes and message prefixes for transform failures, each kept as a two-element array: index
 * 0 is the code and index 1 is the text that callers append detail to.
 */
package com.dalverix.gateway.client.einv.transform;

/**
 * @Description 轉換器的外部錯誤參數
 */
public class TransformConstant {

	
    public static final String[] INIT_TRANSFORM_ERROR = 
    	new String[]{"4001", "Get transformer occur error:"};
    public static final String[] ARGUMENT_INVALID = 
    	new String[]{"4002", "Argument is invalid:"};
    public static final String[] MESSAGE_INVALID = 
    	new String[]{"4003", "Message is invalid:"};
    public static final String[] CLASS_NOT_FOUND = 
    	new String[]{"4004", "Class not found:"};
    public static final String[] UNKNOW_ERROR =
    	new String[]{"4005", "Get Transformer occur error:"};
  
}
