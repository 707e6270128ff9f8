/*
 * Checks the structure of an A1401 message in a fixed order: amount, details, a non-empty product
 * item list, and, only for the ZeroTax tax type, a present main carrying a customs clearance mark.
 * Each failure returns a FAIL result whose IllegalArgumentException names the missing part; only a
 * message clearing every check gets SUCESS. The two-argument validate first fails a message whose
 * main seller identifier is in the given set, and otherwise passes it to the one-argument
 * validate. chkSuitable restricts both methods to A1401, and each instance keeps its own log
 * handler configured through enableLog and setLogger.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.A1401;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.Set;

public class A1401Validater implements Validater{

	/**
	 * 紀錄LOG用的實體
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A1401Validater.class.getSimpleName());

	@Override
	public void enableLog(boolean enable) {
		logger.setEnableLog(enable);
	}

	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		final String methodName = "validate";
		// einvMsg must be non-null, since its class is read before the type check.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		
		if (chkSuitable(einvMsg)) {
			A1401 payload = (A1401) einvMsg;
			// The nested checks fail at the first missing level, so a null amount hides any later
			// problems.
			if (payload.getAmount() != null) {
				if (payload.getDetails() != null) {
					if (payload.getDetails().getProductItemList() != null) {
						// An empty product item list is rejected even though it is non-null.
						if (payload.getDetails().getProductItemList().size() == 0) {
							return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList size is 0"));
						}
						// Example: a ZeroTax message with one item whose main has a customs
						// clearance mark succeeds. Without the mark it fails on
						// CustomsClearanceMark, and without a main it fails with "MainType is
						// null".
						if (payload.getAmount().getTaxType() != null && TaxTypeEnum.ZeroTax == payload.getAmount().getTaxType()) {
							if (payload.getMain() == null) {
								return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("MainType is null"));
							}
							if (payload.getMain().getCustomsClearanceMark() == null) {
								return new ValidateResult(ValidateConstant.FAIL[0], 
														  new IllegalArgumentException("CustomsClearanceMark invalid! "
														  								+ "CustomsClearanceMark can not be null when TaxType is ZeroTax"));
							}
						}
						return new ValidateResult(ValidateConstant.SUCESS[0], null);
					} else {
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList is null"));
					}
				} else {
					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("DetailsType is null"));
				}
			} else {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("AmountType is null"));
			}
		}

		
		logger.error("Error occur", new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);
		return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null) {
			return false;
		} else if (payload instanceof A1401) {
			return true;
		}
		return false;
	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		if(chkSuitable(einvMsg)) {
			A1401 payload = (A1401) einvMsg;
			// The lookup runs only when main and seller are both non-null, and CBSet must then be
			// non-null. Otherwise the message goes straight to validate.
			if(payload.getMain() != null && payload.getMain().getSeller() != null && CBSet.contains(payload.getMain().getSeller().getIdentifier())) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!"));
			}
		}
		
		return validate(einvMsg);
	}

}
