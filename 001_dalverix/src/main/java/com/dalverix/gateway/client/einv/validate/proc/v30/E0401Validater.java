/*
 * Requires an E0401 message to have details holding a BranchTrackItemList with at least one
 * element. The one-argument validate confirms the type with chkSuitable, casts, then walks details
 * and the list, returning FAIL for the first missing level. The two-argument validate ignores
 * CBSet and simply delegates, so this type has no seller-based rejection. Results carry the first
 * element of a ValidateConstant array, plus an exception on failure.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.E0401;

import java.util.Set;

public class E0401Validater implements Validater {

	/**
	 * Built per instance in the constructor; enableLog and setLogger adjust this handler.
	 */
	public GatewayLoggerHandler logger;

	public E0401Validater() {
		logger = new GatewayLoggerHandler(E0401Validater.class.getSimpleName());
	}

	public ValidateResult validate(EINVMessage einvMsg) {
		
		String METHOD_NAME = "validate";
		
		logger.info(einvMsg.getClass().getCanonicalName(), METHOD_NAME);
		
		if (chkSuitable(einvMsg)) {

			E0401 payload = (E0401) einvMsg;

			// The nesting fixes which problem is reported: a null details outranks a null list,
			// which outranks an empty list.
			if (payload.getDetails() != null) {

				if (payload.getDetails().getBranchTrackItemList() != null) {
					// A non-null but empty list still fails: size 0 gives FAIL and size 1 gives
					// success, and the items themselves are never inspected.
					if (payload.getDetails().getBranchTrackItemList().size() == 0) {

						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
								"BranchTrackItemList size is 0"));
					} else {

						return new ValidateResult(ValidateConstant.SUCESS[0], null);
					}
				} else {

					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
							"BranchTrackItemList is null"));
				}
			} else {

				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
						"DetailsType is null"));
			}
		}

		// Only reached when chkSuitable is false; the mismatch is logged and also returned with
		// the not-suitable code, which differs from FAIL.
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

		// Accepts E0401 and its subclasses only; the cast in validate relies on this.
		if (payload instanceof E0401) {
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

	@Override
	public ValidateResult validate(EINVMessage payload, Set<String> CBSet) {
		return validate(payload);
	}
}
