/*
 * Requires a D0501 message to carry both an allowance date and a cancel date, and in the
 * two-argument form first rejects it when its seller id is a member of CBSet. The two-argument
 * validate runs that seller check and then hands the message to the one-argument validate. The
 * one-argument validate confirms the type through chkSuitable before casting and testing fields.
 * Every outcome comes back as a ValidateResult holding the first element of a ValidateConstant
 * array, plus an IllegalArgumentException when a check fails. Failed checks are reported in that
 * result rather than thrown.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.D0501;

import java.util.Set;

public class D0501Validater implements Validater {

	/**
	 * Created per instance in the constructor under this class's simple name; enableLog and
	 * setLogger reconfigure this handler rather than replacing it.
	 */
	public GatewayLoggerHandler logger;

	public D0501Validater() {
		logger = new GatewayLoggerHandler(D0501Validater.class.getSimpleName());
	}

	public ValidateResult validate(EINVMessage einvMsg) {

		String METHOD_NAME = "validate";

		// Logs the concrete message class on every call, including calls that end as not suitable.
		logger.info(einvMsg.getClass().getCanonicalName(), METHOD_NAME);

		if (chkSuitable(einvMsg)) {

			D0501 payload = (D0501) einvMsg;
			// AllowanceDate is tested before CancelDate, so a message missing both reports only
			// the AllowanceDate failure.
			if (payload.getAllowanceDate() == null) {

				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
						"\"AllowanceDate\" is invalid!"));
			}

			if (payload.getCancelDate() == null) {

				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
						"\"CancelDate\" is invalid!"));
			}

			// A success result carries a null exception, so callers read the outcome from the code
			// alone.
			return new ValidateResult(ValidateConstant.SUCESS[0], null);
		}

		// Reached only when chkSuitable is false. The same exception text is logged as an error
		// and returned under the not-suitable code, which keeps a wrong-validator case apart from
		// FAIL.
		logger.error("Error occur", new IllegalArgumentException("the verifier"
				+ getClass().getCanonicalName() + "is not suitable for "
				+ einvMsg.getClass().getCanonicalName()), METHOD_NAME);

		return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
				new IllegalArgumentException("the verifier" + getClass().getCanonicalName()
						+ "is not suitable for " + einvMsg.getClass().getCanonicalName()));
	}

	/**
	 * True only for a non-null D0501 or subclass; both validate methods call this before casting,
	 * so their casts cannot fail.
	 */
	public boolean chkSuitable(EINVMessage payload) {

		if (payload == null) {
			return false;
		}

		if (payload instanceof D0501) {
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
	 * CBSet is consulted only for a D0501 whose seller id is non-null. A listed seller fails at
	 * once, so with that id in CBSet the dates are never examined.
	 */
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {

		if (chkSuitable(einvMsg)) {

			D0501 payload = (D0501) einvMsg;
			if (payload != null && payload.getSellerId() != null
					&& CBSet.contains(payload.getSellerId())) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
						"Cross-border E-Commerce Suppliers Can Not Upload MIG V3.0!"));
			}

		}

		// Unsuitable messages also arrive here and get the not-suitable result from the
		// one-argument method.
		return validate(einvMsg);
	}
}
