/*
 * Checks a v3.0 B0101 message. The two-argument validate rejects a seller found in the given set
 * and then calls validate(einvMsg). That method confirms the type and requires amount, details and
 * a non-empty product list, in that order, returning the first failure. Unlike the zero-tax rule
 * applied to other messages, no tax type or main rule is applied here.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.B0101;

import java.util.Set;

public class B0101Validater implements Validater {

	/**
	 * setLogger and enableLog act on this one handler, which both validate paths use.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(B0101Validater.class.getSimpleName());

	@Override
	public void enableLog(boolean enable) {
		logger.setEnableLog(enable);
	}

	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	/**
	 * Failures return an IllegalArgumentException inside the result and are not thrown.
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		String methodName = "validate";
		// einvMsg must not be null, since getClass is called before the suitability check.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		    if (chkSuitable(einvMsg)) {
		            B0101 payload = (B0101) einvMsg;
		            if(payload.getAmount() != null) {
		                if(payload.getDetails() != null) {
		                    if (payload.getDetails().getProductItemList() != null) {
                                // A present but empty list fails. Example: a list with one item
                                // passes, and a list with zero items returns "ProductItemList size
                                // is 0".
                                if(payload.getDetails().getProductItemList().size() == 0){
                                    return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList size is 0"));
                                }
                                // The amount is only required to be present; its tax type and the
                                // main part are not examined.
                                return new ValidateResult(ValidateConstant.SUCESS[0], null);
                            }else {
		                        return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList is null"));
                            }
                        }else {
		                    return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("DetailsType is null"));
                        }
                    }else {
		                return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("AmountType is null"));
                    }

            } else {
		        logger.error("Error occur",
				new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for "
						+ einvMsg.getClass().getCanonicalName()),
				methodName);
		        return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
				new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName()
						+ "is not suitable for " + einvMsg.getClass().getCanonicalName()));
            }
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null) {
			return false;
		} else if (payload instanceof B0101) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The seller check comes first, so a listed seller fails even when the body would also fail.
	 * CBSet must be non-null, and a null main or seller skips the check.
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		if(chkSuitable(einvMsg)) {
			B0101 payload = (B0101) einvMsg;
			if(payload.getMain() != null && payload.getMain().getSeller() != null) {
				if (CBSet.contains(payload.getMain().getSeller().getIdentifier())) {
					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.0!"));
				}
			}
		}
		return validate(einvMsg);
	}
}
