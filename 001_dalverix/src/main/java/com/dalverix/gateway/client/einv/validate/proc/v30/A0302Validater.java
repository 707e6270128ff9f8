/*
 * Validates A0302 messages by requiring both an invoice date and a reject date. The set-taking
 * validate first rejects a message whose seller ID is in the given set, then defers to the
 * single-argument validate. Input that is not an A0302 is logged and answered with
 * VALIDATER_NOT_SUITABLE.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.A0302;

import java.util.Set;

/**
 * <p>Title: A0302Validater.java</p>
 * <p>Description: A0302 Verifier</p>
 *
 */
public class A0302Validater implements Validater {
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0302Validater.class.getSimpleName());


	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.validate.proc.Validater#validate(com.dalverix.gateway.einv.msg.EINVMessage)
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		final String methodName = "validate";
		
		// The message is dereferenced before the suitability test, so a null message throws
		// NullPointerException here rather than being reported as not suitable.
		this.logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		
		if ( chkSuitable(einvMsg) ) {
			A0302 payload = (A0302) einvMsg;
			
			// The dates are checked in order, so a message missing both reports only InvoiceDate.
			if(payload.getInvoiceDate() == null) return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"InvoiceDate\" is invalid!") );
			if(payload.getRejectDate() == null) return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"RejectDate\" is invalid!") );
		} else {
			// The logged exception and the returned exception carry the same text but are separate
			// objects.
			this.logger.error("Error occur", new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()) , methodName);
			
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));

		}

		// Reached only for an A0302 message that has both dates set.
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}
	
	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.validate.proc.Validater#chkSuitable(com.dalverix.gateway.einv.msg.EINVMessage)
	 */
	@Override
	public boolean chkSuitable(EINVMessage einvMsg) {
		if ( einvMsg == null ) return false;
		
		if ( einvMsg instanceof A0302 ) {
			return true;
		} else {
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.validate.proc.Validater#enableLog(boolean)
	 */
	@Override
	public void enableLog(boolean enable) {
		this.logger.setEnableLog(enable);
	}
	
	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.validate.proc.Validater#setLogger(com.dalverix.gateway.client.log.GatewayLogger)
	 */
	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.validate.proc.Validater#validate(com.dalverix.gateway.einv.msg.EINVMessage, java.util.Set)
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		if (chkSuitable(einvMsg)) {
			A0302 payload = (A0302) einvMsg;
			// A null seller ID skips the lookup. CBSet is dereferenced whenever a seller ID is
			// present, so it must be non-null then.
			if (payload != null && payload.getSellerId() != null && CBSet.contains(payload.getSellerId()))
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.0!"));
		}
		
		// An unsuitable message still reaches validate, which logs it and returns the not-suitable
		// code; a null message throws at that method's logging call.
		return validate(einvMsg);		
	}

}
