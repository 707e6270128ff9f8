/*
 * Checks a v3.1 D0501 message: after the type check it requires an allowance date and then a
 * cancel date, returning the first missing one as a fail result. The two-argument validate first
 * fails a seller ID found in the given set, then delegates to the one-argument form. Logging goes
 * through the public handler field that enableLog and setLogger configure.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.D0501;

import java.util.Set;

public class D0501Validater implements Validater {

	/**
	 * Public handler named after this class, used by validate for its info and error lines.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(D0501Validater.class.getSimpleName());
	
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		
		String methodName = "validate";

		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		
		// A wrong type is logged and returned with the first not-suitable code before any field is
		// read; date failures are returned without logging.
		if (!chkSuitable(einvMsg)) {
			logger.error("Error occur", new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " +einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
					new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " +einvMsg.getClass().getCanonicalName()));
		}
		
		D0501 payload = D0501.class.cast(einvMsg);
		
		// Only null is tested, so any date object present passes.
		if (payload.getAllowanceDate() == null) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("\"AllowanceDate\" is invalid!"));
		}
		
		if (payload.getCancelDate() == null) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("\"CancelDate\" is invalid!"));
		}
		
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		// True only for a non-null D0501 instance.
		if (payload == null) {
			return false;
		}
		if (payload instanceof D0501) {
			return true;
		}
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

	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		// The seller check uses the top-level seller ID and runs only for a suitable message with
		// a non-null ID. A listed seller fails even when both dates are present. Otherwise the
		// result comes from validate(EINVMessage).
		if (chkSuitable(einvMsg)) {
			D0501 payload = D0501.class.cast(einvMsg);
			if (payload != null && payload.getSellerId() != null) {
				if (CBSet.contains(payload.getSellerId())) {
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!"));					
				}
			}
		}
		return validate(einvMsg);
	}
}
