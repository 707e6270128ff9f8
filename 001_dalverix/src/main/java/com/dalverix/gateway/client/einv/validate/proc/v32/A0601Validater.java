/*
 * Validates an A0601 message by requiring its invoice date and then its reject date, and wraps the
 * outcome in a ValidateResult. chkSuitable gates the checks. A message of another type is logged
 * and returned as VALIDATER_NOT_SUITABLE. The two-argument validate ignores CBSet and delegates.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.A0601;

import java.util.Set;

public class A0601Validater implements Validater {

	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0601Validater.class.getSimpleName());

	public ValidateResult validate(EINVMessage einvMsg) {

		String methodName = "validate";
		// getClass runs before chkSuitable, so the message is expected to be non-null.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);

		if (chkSuitable(einvMsg)) {
			A0601 payload = (A0601)einvMsg;
			// The first missing date decides the message; with both absent, only InvoiceDate is
			// named.
			if (payload.getInvoiceDate()==null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"InvoiceDate\" is invalid!"));
			}
			if (payload.getRejectDate()==null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"RejectDate\" is invalid!"));
			}
		} else {
			logger.error("Error occur", new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}

		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	/**
	 * Returns true only for a non-null A0601 or a subclass of it.
	 */
	public boolean chkSuitable(EINVMessage payload) {

		if (payload == null) {
			return false;
		} else if (payload instanceof A0601) {
			return true;
		} else {
			return false;
		}

	}

	public void enableLog(boolean enableLog) {
		this.logger.setEnableLog(enableLog);

	}

	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);

	}

	/**
	 * CBSet is never read here, so it may be null.
	 */
	@Override
	public ValidateResult validate(EINVMessage payload, Set<String> CBSet) {
		return this.validate(payload);
	}
}
