/*
 * Validates a B0202 message by requiring its allowance date and then its cancel date, and reports
 * the first missing one as FAIL. The checks run only when chkSuitable accepts the type; otherwise
 * the mismatch is logged and VALIDATER_NOT_SUITABLE is returned. The CBSet overload simply
 * delegates.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.B0202;

import java.util.Set;

public class B0202Validater implements Validater {

	public GatewayLoggerHandler logger = new GatewayLoggerHandler(B0202Validater.class.getSimpleName());

	public ValidateResult validate(EINVMessage einvMsg) {

		String methodName = "validate";
		// The message must be non-null, since its class name is read before chkSuitable.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);

		if (chkSuitable(einvMsg)) {
			B0202 payload = (B0202)einvMsg;
			// The check order fixes the message: AllowanceDate is reported before CancelDate.
			if (payload.getAllowanceDate()==null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"AllowanceDate\" is invalid!"));
			}
			if (payload.getCancelDate()==null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"CancelDate\" is invalid!"));
			}
		} else {
			logger.error("Error occur", new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}

		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	/**
	 * Returns true only for a non-null B0202 or a subclass of it.
	 */
	public boolean chkSuitable(EINVMessage payload) {

		if (payload == null) {
			return false;
		} else if (payload instanceof B0202) {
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
	 * CBSet is unused, and the single-argument result is returned unchanged.
	 */
	@Override
	public ValidateResult validate(EINVMessage payload, Set<String> CBSet) {
		return this.validate(payload);
	}
}
