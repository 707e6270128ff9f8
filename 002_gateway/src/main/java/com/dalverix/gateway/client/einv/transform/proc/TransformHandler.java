/*
 * Converts one message by one version step. It accepts a message only if the message's version
 * matches the version the handler was built for. It then loads a Transformer class by reflection,
 * choosing it from the message's version and format, and delegates the step to it. An unaccepted
 * message gives null rather than an exception.
 */
package com.dalverix.gateway.client.einv.transform.proc;

import com.dalverix.gateway.client.einv.transform.TransformException;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.einv.msg.EINVPayload;

/**
 * @Description 訊息轉換的處理器
 */
public class TransformHandler {

	public static final String 
	TRANSFORMER_PACKAGE = "com.dalverix.gateway.client.einv.transform.proc";

	/**
	 * The only version this handler accepts; validArg compares each message against it.
	 */
	private EINVVersion version = null;
	
	public TransformHandler(EINVVersion version){
		this.version = version;
	}

	/**
	 * 進行轉成下一版的訊息.
	 *
	 * @param msg
	 * @return
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 */
	public TransformObject toNextVersion(TransformObject msg) 
	throws InstantiationException , IllegalAccessException, 
		ClassNotFoundException, TransformException{
		
		// A message that is null, has no payload, or has another version gives null, and no
		// transformer is loaded.
		if(!validArg(msg))
			return null;
		
		Transformer transformer = getTransformer(msg);
		
		return transformer.toNextVersion(msg);
	}
	
	/**
	 * 進行轉成前一版的訊息.
	 *
	 * @param msg
	 * @return
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 */
	public TransformObject toPreVersion(TransformObject msg) 
	throws InstantiationException , IllegalAccessException, 
		ClassNotFoundException, TransformException{

		if(!validArg(msg))
			return null;
		
		Transformer transformer = getTransformer(msg);
		
		return transformer.toPreVersion(msg);
	}
	
	
	/**
	 * Get accept transform version
	 *
	 * @return
	 */
	public EINVVersion getAcceptVersion(){
		
		return this.version;
	}
	
	
	/**
	 * 取得對應MSG的Transformer
	 *
	 * @param msg
	 * @return
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws ClassNotFoundException
	 */
	protected Transformer getTransformer(TransformObject msg) 
	throws InstantiationException , IllegalAccessException, 
	ClassNotFoundException{
		
		EINVPayload med = 
			msg.getMed();
		
		// The class name is this package, then the payload version, then the format followed by
		// "Transformer". For example, version v and format F resolve to the class
		// TRANSFORMER_PACKAGE + ".v.FTransformer".
		String transformerName = 
			new StringBuilder()
				.append(TRANSFORMER_PACKAGE).append(".")
				.append(med.getVersion()).append(".")
				.append(med.getFormat()).append("Transformer")
				.toString();
		
		// A new instance is created on every call. The class needs an accessible no-arg
		// constructor and must implement Transformer, or the cast throws ClassCastException.
		Transformer transformer = 
			(Transformer)Class.forName(transformerName).newInstance();
		
		return transformer;
		
	}
	
	/**
	 * 驗證參數是否有誤
	 *
	 * @param msg
	 * @return
	 */
	protected boolean validArg(TransformObject msg){
		
		if(msg == null)
			return false;
		
		EINVPayload med = msg.getMed();
		
		if(med == null)
			return false;
		
		// Compares the version strings exactly, so the handler takes only messages already at its
		// accepted version.
		if(!med.getVersion().equals(getAcceptVersion().getVersion()))
			return false;
		
		return true;
	}
}
