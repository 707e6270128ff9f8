/*
 * Checks that a B0401 message carries the fields this gateway needs. validate casts the message
 * only after chkSuitable confirms its type, then tests amount, allowance date, details and each
 * product item in turn, returning a FAIL result at the first problem and SUCESS when none is
 * found. A message of any other type is logged as an error and gets VALIDATER_NOT_SUITABLE. All
 * methods share one logger handler, which enableLog and setLogger adjust.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.B0401;
import com.dalverix.gateway.einv.msg.v32.B0401Body.ProductItem;

import java.util.List;
import java.util.Set;

public class B0401Validater implements Validater{
	/**
	 * Each instance gets its own handler; setLogger changes the sink inside it instead of
	 * reassigning this field.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(B0401Validater.class.getSimpleName());
	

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
		String methodName = "validate";
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		if (chkSuitable(einvMsg)) {
			B0401 payload = (B0401)einvMsg;
			if (payload.getAmount() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("AmountType is null"));
			}
			// A missing Main section is accepted, because the allowance date is only required when
			// Main is present.
			if (payload.getMain() != null && payload.getMain().getAllowanceDate() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0],new IllegalArgumentException("\"AllowanceDate\" is invalid!"));
			}
			if (payload.getDetails() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("DetailsType is null"));
			}
			// The list is tested for null before its size is read, so a null list and an empty
			// list get different error messages.
			if (payload.getDetails().getProductItemList()==null) {
				return new ValidateResult(ValidateConstant.FAIL[0],new IllegalArgumentException("ProductItemList is null"));
			}
			if (payload.getDetails().getProductItemList().size()==0) {
				return new ValidateResult(ValidateConstant.FAIL[0],new IllegalArgumentException("ProductItemList size is 0"));
			}
			List<ProductItem> pItems = payload.getDetails().getProductItemList();
			// Stops at the first item with no original invoice date and puts that item's original
			// invoice number in the error, so later items go unchecked.
			for (ProductItem pItem:pItems) {
				if (pItem.getOriginalInvoiceDate()==null) {
					return new ValidateResult(ValidateConstant.FAIL[0],new IllegalArgumentException("\"OriginalInvoiceDate\" is invalid!"+" [OriginalInvoiceNumber:"+pItem.getOriginalInvoiceNumber()+"]" ));
				}
			}
		} else {
			logger.error("Error occur", new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0] ,new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null)
			return false;
		if(payload instanceof B0401)
			return true;
		return false;
	}
	/**
	 * CBSet is ignored, so both overloads give the same result.
	 */
	@Override
	public ValidateResult validate(EINVMessage payload, Set<String> CBSet) {
		return validate(payload);
	}


}
