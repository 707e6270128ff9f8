/*
 * Checks the structure of an A0401 message in a fixed order: amount, the invoice date in main,
 * details, a non-empty product item list, and a customs clearance mark when the tax type is
 * ZeroTax. Each failed check returns a FAIL result whose IllegalArgumentException names the
 * problem; only a message that passes every check gets SUCESS. The two-argument validate first
 * fails a message whose main seller identifier is in the given set, and otherwise passes it to the
 * one-argument validate. chkSuitable gates both methods by type, and the log settings go to the
 * handler each instance owns.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.A0401;
import com.dalverix.gateway.einv.msg.v31.A0401Body.MainType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.Set;

public class A0401Validater implements Validater {

	/**
	 * 紀錄LOG用的實體
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0401Validater.class.getSimpleName());
	
	@Override
	public void enableLog(boolean enable) {
		this.logger.setEnableLog(enable);
	}

	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		final String methodName = "validate";
		// einvMsg must be non-null, since its class name is read here before the type check.
		this.logger.info(einvMsg.getClass().getCanonicalName(), methodName);

		if (this.chkSuitable(einvMsg)) {
			A0401 payload = (A0401) einvMsg;
			// A null amount fails at once, even if every later field would also be missing.
			if (payload.getAmount() != null) {
				// The invoice date is checked only when main is present. A message with no main
				// passes this step and fails later only if its tax type is ZeroTax.
				if (payload.getMain() != null) {
					MainType main = payload.getMain();
					
					if(main.getInvoiceDate() == null) {
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"InvoiceDate\" is invalid!"));
					}
				}
				if (payload.getDetails() != null) {
					if (payload.getDetails().getProductItemList() != null) {
						// An empty list is rejected separately from a null one, so the two cases
						// produce different messages.
						if (payload.getDetails().getProductItemList().size() == 0) {
							return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList size is 0"));
						}
						// zeroTax 下 CustomsClearanceMark 不應為 null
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
		
		this.logger.error("Error occur", 
						  new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), 
						  methodName);
		
		return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], 
								  new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null) {
			return false;
		} else if (payload instanceof A0401) {
			return true;
		}
		
		return false;
	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		if(chkSuitable(einvMsg)) {
			A0401 payload = (A0401) einvMsg;
			// The set is looked up only when both main and seller are non-null, and CBSet must
			// then be non-null. Otherwise the message goes straight to validate.
			if(payload.getMain() != null && payload.getMain().getSeller() != null && CBSet.contains(payload.getMain().getSeller().getIdentifier())) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!"));
			}
		}
		
		return validate(einvMsg);
	}

}
