/*
 * Builds an accept or refuse reply for an e-invoice payload by loading a ReplyProcessor specific
 * to its version and format through reflection. replyInvoice checks its arguments and the payload
 * version, creates the processor with its no-argument constructor, dispatches on ReplyType and
 * rejects a null reply. Reflection failures are rethrown as ReplyException with codes from
 * ReplyConstant.
 */
package com.dalverix.gateway.client.einv.reply;

import com.dalverix.gateway.client.einv.reply.proc.ReplyProcessor;
import com.dalverix.gateway.client.einv.reply.proc.ReplyType;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.A0101;

public class ReplyHelper {
	
	public static final String REPLYER_PACKAGE = "com.dalverix.gateway.client.einv.reply.proc";
	
    /**
     * Sample run that asks for an Accept reply to a new A0101 and prints any failure.
     */
    public static void main(String[] args) {
    	ReplyHelper replyHelper = new ReplyHelper();
    	try {
			replyHelper.replyInvoice(new A0101(), ReplyType.Accept);
		} catch (ReplyException e) {
			e.printStackTrace();
		}
    }
    
    public EINVPayload replyInvoice(EINVPayload src, ReplyType type) throws ReplyException{
    	String methodName = "replyInvoice";
    	// A null payload yields null rather than an error, while a null type is rejected.
    	if(src ==  null){
    		return null;
    	}
    	if(type == null){
			throw new ReplyException(this.getClass().getName(), methodName,
					ReplyConstant.ARGUMENT_INVALID[0],
					ReplyConstant.ARGUMENT_INVALID[1] + "ReplyType is null");
    	}
    	String version = src.getVersion();
    	String format = src.getFormat();
    	// A version that EINVVersion does not recognise is rejected before any class lookup.
    	EINVVersion srcVersion = EINVVersion.getEINVVersion(version);
    	if(srcVersion == null){
			throw new ReplyException(this.getClass().getName(), methodName,
					ReplyConstant.ARGUMENT_INVALID[0],
					ReplyConstant.ARGUMENT_INVALID[1] + "EINVPayload Version invalid: " + version);
    	} else if (srcVersion.getOrder() < EINVVersion.V30.getOrder() ){
    		
    	}
    	// Processor class is resolved as <package>.<version>.<format>ReplyProcessor
    	String className = REPLYER_PACKAGE + "." + version + "." + format + "ReplyProcessor";
    	ReplyProcessor replyer = null;
    	try {
			// For example, a payload reporting version "v30" and format "A0101" loads
			// com.dalverix.gateway.client.einv.reply.proc.v30.A0101ReplyProcessor, which needs an
			// accessible no-argument constructor.
			Class clazz = Class.forName(className);
			Object replyObj = clazz.newInstance();
			EINVPayload payload = null;
			// The type is checked after instantiation, so a wrong class is still constructed
			// before it is rejected. This and the other ReplyExceptions thrown in the try are not
			// caught by the handlers below.
			if(!(replyObj instanceof ReplyProcessor)){
				throw new ReplyException(this.getClass().getName(), methodName,
						ReplyConstant.INIT_REPLYER_ERROR[0],
						ReplyConstant.INIT_REPLYER_ERROR[1] + "ReplyProcessor is not instance of ReplyProcessor");
			}
			replyer = (ReplyProcessor)replyObj;
			// A type with no case here leaves payload null, which ends in the REPLAY_ERROR
			// exception below.
			switch(type){
				case Accept :
					payload = replyer.replyAcceptMessage(src);
					break;
				case Refuse :
					payload = replyer.replyRefuseMessage(src);
					break;
						
			}
			if(payload==null){
				throw new ReplyException(this.getClass().getName(), methodName,
						ReplyConstant.REPLAY_ERROR);
				
			}
			return payload;
			
		} catch (ClassNotFoundException e) {
			throw new ReplyException(this.getClass().getName(), methodName,
					ReplyConstant.CLASS_NOT_FOUND[0],
					ReplyConstant.CLASS_NOT_FOUND[1] + e.getMessage(), e);
		} catch (InstantiationException e) {
			throw new ReplyException(this.getClass().getName(), methodName,
					ReplyConstant.INIT_REPLYER_ERROR[0],
					ReplyConstant.INIT_REPLYER_ERROR[1] + e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new ReplyException(this.getClass().getName(), methodName,
					ReplyConstant.INIT_REPLYER_ERROR[0],
					ReplyConstant.INIT_REPLYER_ERROR[1] + e.getMessage(), e);
		}
    }

}
