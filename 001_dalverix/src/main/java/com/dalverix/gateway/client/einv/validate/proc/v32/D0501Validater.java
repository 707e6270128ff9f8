/*
 * Validates a D0501 message by requiring its AllowanceDate and then its CancelDate, and returns a
 * ValidateResult with the success code or the first failure. A message of another type is logged
 * as an error and gets the not-suitable code. Logging goes through one handler field, which
 * enableLog and setLogger adjust.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.D0501;

import java.util.Set;

public class D0501Validater implements Validater{
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(D0501Validater.class.getSimpleName());
	
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		String methodName = "validate";
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		
		if (chkSuitable(einvMsg)) {
			D0501 payload = (D0501) einvMsg;
			// Both dates are tested only for null. When both are missing, the result reports
			// AllowanceDate, because that check comes first.
			if (payload.getAllowanceDate() == null){
				//1. validate AllowanceDate
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"AllowanceDate\" is invalid!"));
			}else if(payload.getCancelDate()==null){
				//2. validate CancelDate
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"CancelDate\" is invalid!"));
			}else{
				return new ValidateResult(ValidateConstant.SUCESS[0], null);
			}
		}
		else {
			// The same exception text is built twice, once for the log and once for the returned
			// result. The caller therefore receives it even when logging is disabled.
			logger.error("Error occur", new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if(payload == null){
			return false;
		}
		if (payload instanceof D0501) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void enableLog(boolean enable) {
		logger.setEnableLog(enable);
	}

	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	@Override
	public ValidateResult validate(EINVMessage payload, Set<String> CBSet) {
		return validate(payload);
	}
}
