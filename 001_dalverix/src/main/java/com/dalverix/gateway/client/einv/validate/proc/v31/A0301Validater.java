/*
 * Requires an A0301 message to carry both an invoice date and a reject date. In the two-argument
 * form, it first rejects the message when its seller id is a member of CBSet. The two-argument
 * validate performs that seller rule and then delegates to the one-argument validate, which
 * confirms the type through chkSuitable before casting. Each outcome is a ValidateResult built
 * from the first element of a ValidateConstant array, with an IllegalArgumentException describing
 * a failed check.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.A0301;

import java.util.Set;

public class A0301Validater implements Validater {

	/**
	 * Created per instance in the constructor; enableLog and setLogger reconfigure this shared
	 * handler.
	 */
	public GatewayLoggerHandler logger;

	public A0301Validater() {
		logger = new GatewayLoggerHandler(A0301Validater.class.getSimpleName());
	}

	public ValidateResult validate(EINVMessage einvMsg) {
		
		String METHOD_NAME = "validate";
		
		logger.info(einvMsg.getClass().getCanonicalName(), METHOD_NAME);
		
		if (chkSuitable(einvMsg)) {

			A0301 payload = (A0301) einvMsg;

			// The invoice date is tested ahead of the reject date, so a message missing both
			// reports only "InvoiceDate" as invalid.
			if (payload.getInvoiceDate() == null) {

				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
						"\"InvoiceDate\" is invalid!"));
			}

			if (payload.getRejectDate() == null) {

				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
						"\"RejectDate\" is invalid!"));
			}

			// Reached only when both dates are present; the success result carries no exception.
			return new ValidateResult(ValidateConstant.SUCESS[0], null);
		}

		// Only reached when chkSuitable is false; the mismatch is logged and then returned under
		// the not-suitable code instead of FAIL.
		logger.error("Error occur", new IllegalArgumentException("the verifier"
				+ getClass().getCanonicalName() + "is not suitable for "
				+ einvMsg.getClass().getCanonicalName()), METHOD_NAME);

		return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
				new IllegalArgumentException("the verifier" + getClass().getCanonicalName()
						+ "is not suitable for " + einvMsg.getClass().getCanonicalName()));
	}

	public boolean chkSuitable(EINVMessage payload) {

		if (payload == null) {

			return false;
		}

		// Accepts only A0301 and its subclasses; both validate methods cast only after this check
		// succeeds.
		if (payload instanceof A0301) {
			return true;
		} else {
			return false;
		}
	}

	public void enableLog(boolean enableFlag) {

		logger.setEnableLog(enableFlag);
	}

	public void setLogger(GatewayLogger gatewayLogger) {
		logger.setLogger(gatewayLogger);
	}

	/**
	 * The seller rule runs only for an A0301 whose seller id is non-null. A listed seller returns
	 * FAIL without the dates ever being examined.
	 */
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {

		if (chkSuitable(einvMsg)) {

			A0301 payload = (A0301) einvMsg;
			if (payload != null && payload.getSellerId() != null
					&& CBSet.contains(payload.getSellerId())) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
						"Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!"));
			}

		}

		// Unsuitable messages and unlisted sellers alike receive the one-argument result
		// unchanged.
		return validate(einvMsg);
	}

}
