/*
 * Validates an E0401 message by requiring a Details part whose BranchTrackItemList exists and
 * holds at least one entry. It returns a ValidateResult with a success or failure code from
 * ValidateConstant. A message of any other type is logged as an error and answered with the
 * not-suitable code. The list entries are not inspected one by one, so any non-empty list passes.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.E0401;

import java.util.Set;

public class E0401Validater implements Validater{
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(E0401Validater.class.getSimpleName());
	
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		String methodName = "validate";
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		
		if (chkSuitable(einvMsg)) {
			E0401 payload = (E0401) einvMsg;
			// A null Details, a null list and an empty list each fail with their own message, so
			// the exception text shows which level was missing.
			if (payload.getDetails()!=null){
				if (payload.getDetails().getBranchTrackItemList()!=null){
					if (payload.getDetails().getBranchTrackItemList().size()==0){
						//1. validate BranchTrackItemList Size
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("BranchTrackItemList size is 0"));
					}
					return new ValidateResult(ValidateConstant.SUCESS[0], null);
				}else{
					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("BranchTrackItemList is null"));
				}
			}else{
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("DetailsType is null"));
			}
		}
		else {
			logger.error("Error occur", new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}
	}
	
	/**
	 * validate calls this before the cast to E0401. A null or foreign message returns false and so
	 * never reaches the cast.
	 */
	public boolean chkSuitable(EINVMessage payload) {
		if(payload == null){
			return false;
		}
		if (payload instanceof E0401) {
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
