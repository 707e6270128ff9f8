package com.dalverix.gateway.client.einv.validate.proc;

import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.einv.msg.EINVMessage;

import java.util.Set;

/**
 * <p>Title: Validater.java</p>
 * <p>Description: Verifier Interface, if you want to implement a new verifier, you have to implements from this interface</p>
 *
 */
public interface Validater {
	
	/**
	 * Enable/Disable log service
	 *
	 * @param enable log if true
	 */
	public void enableLog(boolean enable);
	
	/**
	 * Set GatewayLogger 
	 * 
	 * @param logger GatewayLogger
	 */
	public void setLogger(GatewayLogger logger);
	
	/**
	 * To validate the infomation from payload is correctly or not.
	 * @param einvMsg EINVMessage
	 * @return ValidateResult
	 */
	public ValidateResult validate(EINVMessage einvMsg);
	
	/**
	 * The validate method overload for CrossBorderEcommerce
	 * 
	 * @param einvMsg EINVMessage
	 * @param CBSet  identifiers of cross-border e-commerce sellers
	 * @return ValidateResult
	 */
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet);
	
	/**
	 * To check the verifier is suitable for the einvMsg.
	 *
	 * @param einvMsg EINVMessage
	 * @return boolean
	 */
	public boolean chkSuitable(EINVMessage einvMsg);
}
