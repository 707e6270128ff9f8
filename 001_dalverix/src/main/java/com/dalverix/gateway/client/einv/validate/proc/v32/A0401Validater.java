/*
 * Validates an A0401 message and returns a ValidateResult holding a ValidateConstant code and, on
 * failure, an IllegalArgumentException describing the first rule broken. chkSuitable gates
 * validate, which checks the amount, main, details and tax type in a fixed order and returns at
 * the first failure. The two-argument validate reuses that result and then looks up the seller in
 * CBSet.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.A0401;
import com.dalverix.gateway.einv.msg.v32.A0401Body.MainType;
import com.dalverix.gateway.einv.msg.v32.UtilBody.TaxTypeEnum;

import java.util.Set;

public class A0401Validater implements Validater {
	/**
	 * enableLog and setLogger only forward to this per-instance handler.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0401Validater.class.getSimpleName());
	public void enableLog(boolean enableLog) {
		this.logger.setEnableLog(enableLog);
	}
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	public ValidateResult validate(EINVMessage einvMsg) {

		String methodName = "validate";
		// This is computed before any cast, so a null message is logged as "null" instead of
		// throwing; chkSuitable then rejects it.
		String msgType = (einvMsg == null) ? "null" : einvMsg.getClass().getCanonicalName();
		logger.info(msgType, methodName);
		
		if (chkSuitable(einvMsg)) {
			A0401 payload = (A0401)einvMsg;
			// A missing amount block fails before anything else is examined, so it is reported
			// even when other parts are also absent.
			if (payload.getAmount() != null) {

				// InvoiceDate is checked only when the main block exists. A null main passes here
				// and is rejected later only in the zero-tax case.
				if(payload.getMain()!=null) {
					MainType main=payload.getMain();
					if (main.getInvoiceDate()==null) {
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"InvoiceDate\" is invalid!"));
					}
				}
					
				if (payload.getDetails() != null) {

					if (payload.getDetails().getProductItemList() != null) {
						// An empty list and a null list produce different messages.
						if (payload.getDetails().getProductItemList().size() != 0) {
							// Zero tax requires a main block with a customs clearance mark. For
							// example, a message with an amount, one product item, TaxType ZeroTax
							// and a null main returns "MainType is null". With any other tax type,
							// the same message reaches success.
							if (payload.getAmount().getTaxType() != null && TaxTypeEnum.ZeroTax==payload.getAmount().getTaxType() ) {
								if (payload.getMain() == null) {
									return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("MainType is null"));
								}
								if (payload.getMain().getCustomsClearanceMark() == null) {
									return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("CustomsClearanceMark invalid! CustomsClearanceMark can not be null when TaxType is ZeroTax"));
								}
							}
						} else { // ProductItem = 0
							return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList size is 0"));
						}
					} else { // ProductItem is null
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList is null"));
					}
				} else { // DetailsType is null
					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("DetailsType is null"));
				}
			

			} else { // AmountType is null
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("AmountType is null"));
			}
		} else {

			logger.error("Error occur", new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + msgType), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + msgType));
		}

		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	/**
	 * Returns true only for a non-null A0401 or a subclass of it.
	 */
	public boolean chkSuitable(EINVMessage payload) {

		if (payload == null) {
			return false;
		} else if (payload instanceof A0401) {
			return true;
		} else {
			return false;
		}

	}
	
	
	/**
	 * CBSet must be non-null whenever the base check succeeds, because contains is called on it.
	 */
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		
		ValidateResult vr = validate(einvMsg);
		
		
		if(vr.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			A0401 payload = (A0401) einvMsg;
			// Without a main block or seller, the lookup is skipped and the success result stands.
			if(payload.getMain() != null && payload.getMain().getSeller() != null) {
				MainType main=payload.getMain();
				// A seller identifier found in CBSet turns an otherwise valid message into FAIL.
				if(CBSet.contains(main.getSeller().getIdentifier()) ) {
					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload B2B  Electronic Invoice."));
				}
			}
		}
		
		return vr;
	}
}
