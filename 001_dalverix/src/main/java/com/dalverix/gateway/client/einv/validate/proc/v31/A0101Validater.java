/*
 * Validates an A0101 invoice message. Amount, details and a non-empty product item list must be
 * present, and a main section, if present, must carry an invoice date. A ZeroTax amount also
 * requires a main section with a customs clearance mark. The two-argument validate first rejects
 * the message when the main section's seller identifier is in CBSet, then delegates to the
 * one-argument validate. The one-argument validate confirms the type with chkSuitable before
 * casting. Each rule returns early with a FAIL result naming the problem, so only the first
 * failing rule is reported.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.A0101;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.Set;

public class A0101Validater implements Validater {

	/**
	 * Created in the constructor and shared by both validate paths; enableLog and setLogger
	 * reconfigure it.
	 */
	public GatewayLoggerHandler logger;

	public A0101Validater() {
		this.logger = new GatewayLoggerHandler(A0101Validater.class.getSimpleName());
	}

	public void enableLog(boolean enableFlag) {
		logger.setEnableLog(enableFlag);
	}

	public void setLogger(GatewayLogger gatewayLogger) {
		logger.setLogger(gatewayLogger);
	}

	public ValidateResult validate(EINVMessage einvMsg) {

		String METHOD_NAME = "validate";

		logger.info(einvMsg.getClass().getCanonicalName(), METHOD_NAME);

		if (chkSuitable(einvMsg)) {

			A0101 payload = (A0101) einvMsg;
			// Amount is checked first because the later ZeroTax rule reads its tax type; a null
			// amount fails before any other field is examined.
			if (payload.getAmount() != null) {

				// A missing main section passes this test; only a present main with a null invoice
				// date fails here. Main can still become mandatory through the ZeroTax rule
				// further down.
				if ((payload.getMain() != null) && payload.getMain().getInvoiceDate() == null) {
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("\"InvoiceDate\" is invalid!"));
				}
				if (payload.getDetails() != null) {
					if (payload.getDetails().getProductItemList() != null) {
						// A non-null but empty product list fails: size 0 yields "ProductItemList
						// size is 0", while size 2 moves on to the tax-type check.
						if (payload.getDetails().getProductItemList().size() == 0) {
							return new ValidateResult(ValidateConstant.FAIL[0],
							                          new IllegalArgumentException("ProductItemList size is 0"));
						} else {
							// zero-tax invoices must carry a customs clearance mark
							if ((payload.getAmount().getTaxType() != null)
							        && (TaxTypeEnum.ZeroTax == payload.getAmount()
							                                          .getTaxType())) {
								// Main was optional in the earlier date check, so it is tested
								// again before the clearance mark is read. A ZeroTax invoice with
								// no main fails with "MainType is null".
								if (payload.getMain() == null) {
									return new ValidateResult(ValidateConstant.FAIL[0],
									                          new IllegalArgumentException("MainType is null"));
								}

								if (payload.getMain().getCustomsClearanceMark() == null) {
									return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
									                          "CustomsClearanceMark invalid! CustomsClearanceMark can not be null when TaxType is ZeroTax"));
								}
							}

							// Reached for any non-ZeroTax amount, including a null tax type, and
							// for ZeroTax invoices whose main carries a clearance mark.
							return new ValidateResult(ValidateConstant.SUCESS[0], null);
						}
					} else {
						return new ValidateResult(ValidateConstant.FAIL[0],
						                          new IllegalArgumentException("ProductItemList is null"));
					}
				} else {
					return new ValidateResult(ValidateConstant.FAIL[0],
					                          new IllegalArgumentException("DetailsType is null"));
				}
			} else {
				return new ValidateResult(ValidateConstant.FAIL[0],
				                          new IllegalArgumentException("AmountType is null"));
			}
		} else {

			// Only reached when chkSuitable is false; the mismatch is logged and returned under
			// the not-suitable code instead of FAIL.
			logger.error("Error occur", new IllegalArgumentException("the verifier"
			        + getClass().getCanonicalName() + "is not suitable for "
			        + einvMsg.getClass().getCanonicalName()), METHOD_NAME);

			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
			                          new IllegalArgumentException("the verifier" + getClass().getCanonicalName()
			                                                               + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}
	}

	public boolean chkSuitable(EINVMessage payload) {

		if (payload == null) {

			return false;
		}

		// Accepts only non-null A0101 instances or subclasses, which keeps the casts in both
		// validate methods valid.
		if (payload instanceof A0101) {

			return true;
		} else {
			return false;
		}

	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {

		if (chkSuitable(einvMsg)) {

			A0101 payload = (A0101) einvMsg;
			if (payload.getMain() != null && payload.getMain().getSeller() != null
			        && CBSet.contains(payload.getMain().getSeller().getIdentifier())) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
				                          "Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!"));
			}
		}

		// Messages that are not A0101 also reach this call and receive the not-suitable result.
		return validate(einvMsg);
	}
}
