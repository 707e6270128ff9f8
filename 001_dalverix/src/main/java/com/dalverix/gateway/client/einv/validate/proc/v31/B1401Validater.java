/*
 * Checks a v3.1 B1401 message and reports the outcome as a ValidateResult rather than throwing.
 * The two-argument validate first rejects a seller listed in the given set. It then hands off to
 * the one-argument validate, which confirms the type and requires an amount, a details block and a
 * non-empty product item list. Checking stops at the first missing part. Logging goes through the
 * handler field, which enableLog and setLogger configure.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.B1401;

import java.util.Set;

public class B1401Validater implements Validater {

	/**
	 * Public handler named after this class; validate logs through it, so its enabled flag and
	 * target logger apply to every call.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(B1401Validater.class.getSimpleName());
	
	@Override
	public void enableLog(boolean enable) {
		logger.setEnableLog(enable);
	};
	
	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}
	
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		String methodName = "validate";
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		// A wrong type is logged as an error and returned with the first not-suitable code, using
		// a second exception that has the same text. Field failures below are returned with the
		// first fail code and are not logged here.
		if (!chkSuitable(einvMsg)) {
			logger.error("Error occur", new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " +einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
					new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " +einvMsg.getClass().getCanonicalName()));
		}
		B1401 payload = B1401.class.cast(einvMsg);
		//AmountType
		if (payload.getAmount() == null) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("AmountType is null"));
		}
		//DetailsType
		if (payload.getDetails() == null) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("DetailsType is null"));
		}
		//DetailsType -> ProductItemList
		if (payload.getDetails().getProductItemList() == null) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("ProductItemList is null"));
		} 
		if (payload.getDetails().getProductItemList().size() == 0) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("ProductItemList size is 0"));
		} 
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		// True only for a non-null B1401, subclasses included, since the test is instanceof.
		if (payload == null) {
			return false;
		} else {
			if (payload instanceof B1401) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		// The seller check runs only for a suitable message that has both a main part and a
		// seller. A seller identifier found in the set fails before any structural check, even
		// when the details are empty. An unsuitable message skips this and gets its not-suitable
		// result from validate(EINVMessage).
		if (chkSuitable(einvMsg)) {
			B1401 payload = B1401.class.cast(einvMsg);
			if (payload.getMain() != null && payload.getMain().getSeller() != null) {
				//check 賣方(SellerBan)是否為B2C跨境電商營業人
				if (CBSet.contains(payload.getMain().getSeller().getIdentifier())) {
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!"));					
				}
			}
		}
		return validate(einvMsg);
	}
}
