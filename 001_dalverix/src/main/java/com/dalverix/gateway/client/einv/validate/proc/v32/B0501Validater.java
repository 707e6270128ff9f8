/*
 * Checks that a B0501 message has both its allowance date and its cancel date set. validate
 * returns FAIL for the first missing date, VALIDATER_NOT_SUITABLE for any other message type, and
 * SUCESS otherwise. The CBSet overload only delegates to validate.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.B0501;

import java.util.Set;

public class B0501Validater implements Validater{
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(B0501Validater.class.getSimpleName());
	
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		String methodName = "validate";
		// Computed without dereferencing a null message, so a null input logs "null" and reaches
		// the not-suitable result through chkSuitable instead of throwing here.
		String msgType = (einvMsg == null) ? "null" : einvMsg.getClass().getCanonicalName();
		logger.info(msgType, methodName);
		if (chkSuitable(einvMsg)) {
			B0501 payload = (B0501)einvMsg;
			// Allowance date is checked before cancel date, so when both are missing the error
			// names AllowanceDate.
			if (payload.getAllowanceDate()==null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"AllowanceDate\" is invalid!"));
			}
			if (payload.getCancelDate()==null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"CancelDate\" is invalid!"));
			}
		} else {
			logger.error("Error occur", new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + msgType), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0] ,new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + msgType));
		}
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
			
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null)
			return false;
		if(payload instanceof B0501)
			return true;
		return false;
	}
	@Override
	public void enableLog(boolean enable) {
		logger.setEnableLog(enable);
	}
	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}
	/**
	 * CBSet plays no part in the B0501 checks.
	 */
	@Override
	public ValidateResult validate(EINVMessage payload, Set<String> CBSet) {
		return validate(payload);
	}



}
