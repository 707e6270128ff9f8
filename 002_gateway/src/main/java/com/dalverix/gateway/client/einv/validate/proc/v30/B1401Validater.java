/*
 * Checks a B1401 message for the parts it must carry: an amount, a details block and a non-empty
 * product item list. validate calls chkSuitable to confirm the type before casting, then tests
 * each part in turn and returns on the first one missing. A wrong message type is logged as an
 * error and returned as a not-suitable result.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.B1401;

public class B1401Validater implements Validater {
	/**
	 * Holds the enable flag and target logger that enableLog and setLogger set; named with this
	 * class's simple name.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(B1401Validater.class.getSimpleName());

	@Override
	public void enableLog(boolean enableLog) {
		logger.setEnableLog(enableLog);
	}

	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	@Override
	public ValidateResult validate(EINVMessage anEINVMessage) {
		String methodName = "validate";
		// Logs the incoming type; a null message throws NullPointerException at this call.
		logger.info(anEINVMessage.getClass().getCanonicalName(), methodName);
		if (chkSuitable(anEINVMessage)) {
			B1401 b1401 = (B1401) anEINVMessage;
			if (b1401.getAmount() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("AmountType is null"));
			}
			if (b1401.getDetails() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("DetailsType is null"));
			}
			// Reached only after getDetails() is known to be non-null.
			if (b1401.getDetails().getProductItemList() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException("ProductItemList is null"));
			}
			// Example: a B1401 with amount, details and an empty list returns FAIL[0] with
			// "ProductItemList size is 0".
			if (b1401.getDetails().getProductItemList().size() == 0) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException("ProductItemList size is 0"));
			}

		} else {

			// Two separate exceptions with the same message are built, one for the log and one for
			// the result.
			logger.error("Error occur",
					new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName()
							+ "is not suitable for " + anEINVMessage.getClass().getCanonicalName()),
					methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
					new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName()
							+ "is not suitable for " + anEINVMessage.getClass().getCanonicalName()));
		}

		// Success carries SUCESS[0] and a null exception.
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage anEINVMessage) {

		// null is not suitable; any object that is a B1401 or a subclass of it is.
		if (anEINVMessage == null) {
			return false;
		}

		if (anEINVMessage instanceof B1401) {
			return true;
		}
		return false;

	}

}
