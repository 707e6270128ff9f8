/*
 * Validates an A0501 message by requiring both its invoice date and its cancel date, and returns
 * the first missing one as a FAIL result. validate runs its checks only after chkSuitable confirms
 * the type. The two-argument validate adds a seller check against CBSet once the base result is
 * success.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.A0501;

import java.util.Set;

public class A0501Validater implements Validater {

	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0501Validater.class.getSimpleName());

	public ValidateResult validate(EINVMessage einvMsg) {

		String methodName = "validate";
		// getClass is called before the suitability check, so this method expects a non-null
		// message.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);

		if (chkSuitable(einvMsg)) {
			A0501 payload = (A0501)einvMsg;
			// InvoiceDate is checked before CancelDate, so a message missing both reports only
			// InvoiceDate.
			if (payload.getInvoiceDate()==null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"InvoiceDate\" is invalid!"));
			}
			if (payload.getCancelDate()==null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"CancelDate\" is invalid!"));
			}
		} else {
			// The same exception text is built twice, once for the log and once for the returned
			// result.
			logger.error("Error occur", new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}

		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	public boolean chkSuitable(EINVMessage payload) {

		if (payload == null) {
			return false;
		} else if (payload instanceof A0501) {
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
	 * CBSet is read only when the base result is success, so it must be non-null in that case.
	 */
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		
		ValidateResult vr = validate(einvMsg);
		
		
		if(vr.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			A0501 payload = (A0501) einvMsg;
			// The seller id comes straight from the message, and a match in CBSet turns success
			// into FAIL.
			if(CBSet.contains(payload.getSellerId()) ) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload B2B  Electronic Invoice."));
			}
		}
		
		return vr;
	}
}
