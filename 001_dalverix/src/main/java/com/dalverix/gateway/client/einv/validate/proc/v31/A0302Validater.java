/*
 * Checks that an A0302 message carries both an invoice date and a reject date. Results come back
 * as a ValidateResult holding the first element of FAIL, SUCESS or VALIDATER_NOT_SUITABLE, with an
 * IllegalArgumentException as the cause; the method does not throw it. The two-argument validate
 * first fails a message whose seller id is in the given set, then hands the message to the
 * one-argument validate. chkSuitable gates both methods by type, and each instance owns a log
 * handler that enableLog and setLogger configure.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.A0302;

import java.util.Set;

public class A0302Validater implements Validater {
/*-[A0302Validater]---------------------------------------------------------------------------*/

	/**
	 * 紀錄LOG用的實體
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0302Validater.class.getSimpleName());
	
/*-[Validate]---------------------------------------------------------------------------------*/
	
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		final String methodName = "validate";
		// einvMsg must be non-null, because its class name is logged before chkSuitable runs.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);

		if(chkSuitable(einvMsg)){
			
			A0302 payload = (A0302) einvMsg;
			
			// The checks stop at the first missing field, so a message lacking both dates reports
			// only InvoiceDate.
			if(payload.getInvoiceDate() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"InvoiceDate\" is invalid!"));
			}
			
			if(payload.getRejectDate() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"RejectDate\" is invalid!"));
			}
			
			return new ValidateResult(ValidateConstant.SUCESS[0], null);
		}

		// The same exception text is built twice: once for the error log and once as the cause
		// carried in the returned result.
		logger.error("Error occur", new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);
		return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		
		if(payload == null){
			return false;
		}
		if(payload instanceof A0302){
			return true;
		}
		return false;
	}

/*-[enableLog]--------------------------------------------------------------------------------*/
	
	@Override
	public void enableLog(boolean enable) {
		logger.setEnableLog(enable);
	}

/*-[setLogger]--------------------------------------------------------------------------------*/
	
	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		if(chkSuitable(einvMsg)) {
			A0302 payload = (A0302) einvMsg;
			// The set is consulted only when the seller id is non-null, and CBSet must then be
			// non-null. A message of another type skips this check and gets the not-suitable
			// result from validate.
			if(payload != null && payload.getSellerId() != null && CBSet.contains(payload.getSellerId())) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!"));
			}
		}
		
		return validate(einvMsg);
	}
	
}
