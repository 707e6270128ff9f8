/*
 * Checks a v3.0 A1401 message and returns a ValidateResult instead of throwing. The two-argument
 * validate screens the seller against the given set and then calls validate(einvMsg). That method
 * confirms the type with chkSuitable and walks the amount, details, product list and zero-tax rule
 * in that order, stopping at the first failure. Both paths share the logger field, which setLogger
 * and enableLog reconfigure.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.A1401;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.util.Set;

public class A1401Validater implements Validater {

	/**
	 * Named after this class's simple name; the handler instance itself is never swapped out.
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

	/**
	 * The IllegalArgumentException in each failure is only carried in the result, never thrown,
	 * and its message names the part that failed.
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		String methodName = "validate";
		// einvMsg must be non-null, because its class is read before chkSuitable can return false.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		    if (chkSuitable(einvMsg)) {
		            A1401 payload = (A1401) einvMsg;
		            if(payload.getAmount() != null) {
		                if(payload.getDetails() != null) {
		                    if (payload.getDetails().getProductItemList() != null) {
                                // Emptiness is tested after the null check and before the tax
                                // rule. A message with zero items therefore fails here whatever
                                // its tax type.
                                if(payload.getDetails().getProductItemList().size() == 0){
                                    return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList size is 0"));
                                }

								// Only ZeroTax requires a customs clearance mark. Example: a
								// ZeroTax message whose main is present but has no mark fails,
								// while the same message with TaxType null passes.
								if(payload.getAmount().getTaxType() != null &&
									TaxTypeEnum.ZeroTax == payload.getAmount().getTaxType()){
                                    if(payload.getMain() != null ) {
										if(payload.getMain().getCustomsClearanceMark() == null){
											return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("CustomsClearanceMark invalid! CustomsClearanceMark can not be null when TaxType is ZeroTax"));
										}
									} else {
										return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("MainType is null"));
									}
								}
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
		} else if (payload instanceof A1401) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Rejects messages whose seller is listed in CBSet, then runs the normal validation.
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		if(chkSuitable(einvMsg)) {
			A1401 payload = (A1401) einvMsg;
			// CBSet must not be null. When main or its seller is null, the seller check is skipped.
			if(payload.getMain() != null && payload.getMain().getSeller() != null) {
				if (CBSet.contains(payload.getMain().getSeller().getIdentifier())) {
					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.0!"));
				}
			}
		}
		// A wrong message type ends here, logs an error and returns VALIDATER_NOT_SUITABLE.
		return validate(einvMsg);
	}
}
