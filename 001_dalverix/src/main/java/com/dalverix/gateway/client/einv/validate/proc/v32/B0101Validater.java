/*
 * Validates a B0101 message in order: an amount block must exist, the allowance date must be set
 * when a main block is present, and the details must hold a non-empty product item list in which
 * every item has an original invoice date. The first failure is returned together with a
 * describing exception. chkSuitable gates the work, and the two-argument validate ignores CBSet.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.B0101;
import com.dalverix.gateway.einv.msg.v32.B0101Body.ProductItem;

import java.util.List;
import java.util.Set;

public class B0101Validater implements Validater {

	public GatewayLoggerHandler logger = new GatewayLoggerHandler(B0101Validater.class.getSimpleName());

	public void enableLog(boolean enableLog) {
		this.logger.setEnableLog(enableLog);
	}

	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	public ValidateResult validate(EINVMessage einvMsg) {

		String methodName = "validate";
		// getClass runs before the suitability check, so a non-null message is expected.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);

		if (chkSuitable(einvMsg)) {
			B0101 payload = (B0101) einvMsg;
			// The amount block is only tested for presence, and its absence is reported before any
			// other problem.
			if (payload.getAmount() != null) {

				// A null main block skips the AllowanceDate check and is not rejected anywhere in
				// this method.
				if (payload.getMain() != null) {
					if (payload.getMain().getAllowanceDate() == null) {
						return new ValidateResult(ValidateConstant.FAIL[0],
								new IllegalArgumentException("\"AllowanceDate\" is invalid!"));
					}
				}

				if (payload.getDetails() != null) {

					if (payload.getDetails().getProductItemList() != null) {
						if (payload.getDetails().getProductItemList().size() != 0) {
							List<ProductItem> items = payload.getDetails().getProductItemList();
							// The loop stops at the first item lacking OriginalInvoiceDate and
							// names that item's OriginalInvoiceNumber. For example, with items A
							// (date set) and B (date null), the result names B.
							for (ProductItem item : items) {
								if (item.getOriginalInvoiceDate() == null) {
									return new ValidateResult(ValidateConstant.FAIL[0],
											new IllegalArgumentException(
													"\"OriginalInvoiceDate\" is invalid! [OriginalInvoiceNumber:"
															+ item.getOriginalInvoiceNumber() + "]"));
								}
							}

						} else { // ProductItem is 0
							// An empty list and a null list are reported with different messages.
							return new ValidateResult(ValidateConstant.FAIL[0],
									new IllegalArgumentException("ProductItemList size is 0"));
						}
					} else { // ProductItem is null
						return new ValidateResult(ValidateConstant.FAIL[0],
								new IllegalArgumentException("ProductItemList is null"));
					}
				} else { // DetailsType is null
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("DetailsType is null"));
				}

			} else { // AmountType is null
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException("AmountType is null"));
			}
		} else {

			logger.error("Error occur",
					new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName()
							+ "is not suitable for " + einvMsg.getClass().getCanonicalName()),
					methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
					new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName()
							+ "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}

		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	/**
	 * Returns true only for a non-null B0101 or a subclass of it.
	 */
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
	 * CBSet is not read, and the result is exactly that of the single-argument validate.
	 */
	@Override
	public ValidateResult validate(EINVMessage payload, Set<String> CBSet) {
		return this.validate(payload);
	}
}
