/*
 * Checks that a D0401 message has the parts it needs and returns a ValidateResult carrying a
 * ValidateConstant code and, on failure, an exception naming the first problem found. validate
 * first asks chkSuitable whether the message is a D0401. If it is not, validate logs the mismatch
 * and returns the not-suitable code. Otherwise the checks run top down and stop at the first
 * failure, so each call reports at most one error.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.D0401;

import java.util.List;
import java.util.Set;

public class D0401Validater implements Validater {
	/**
	 * The handler is tagged with the simple class name. setLogger changes the GatewayLogger behind
	 * it; the field itself is never reassigned.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(D0401Validater.class.getSimpleName());
	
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
		
		// Check order is Amount present, then AllowanceDate (only when Main is present), then
		// Details, then a non-null and non-empty ProductItemList, then each item's
		// OriginalInvoiceDate. A message with no Main skips the AllowanceDate check entirely.
		if (chkSuitable(einvMsg)) {
			D0401 payload = (D0401) einvMsg;
			if (payload.getAmount()!=null){
				if (payload.getMain()!=null && payload.getMain().getAllowanceDate() == null){
					//1. validate AllowanceDate
					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"AllowanceDate\" is invalid!"));
				}else if(payload.getDetails()!=null){
					//2. validate OriginalInvoiceDate
					if (payload.getDetails().getProductItemList()!=null){
						if (payload.getDetails().getProductItemList().size()==0){
							//3. validate ProductItemList Size
							return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList size is 0"));
						}else{
							List<com.dalverix.gateway.einv.msg.v32.D0401Body.ProductItem> items = payload.getDetails().getProductItemList();
							// The loop returns at the first item with no OriginalInvoiceDate. For
							// example, with three items where the second lacks the date, the
							// message names the second item's OriginalInvoiceNumber and the third
							// item is never read.
							for (com.dalverix.gateway.einv.msg.v32.D0401Body.ProductItem item : items){
                                if(item.getOriginalInvoiceDate() == null){
                                	return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"OriginalInvoiceDate\" is invalid! [OriginalInvoiceNumber:"+item.getOriginalInvoiceNumber()+"]"));
                                }
                            }
							return new ValidateResult(ValidateConstant.SUCESS[0], null);
						}
					}else{
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList is null"));
					}
				}else{
					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("DetailsType is null"));
				}
			}else{
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("AmountType is null"));
			}
		}
		else {
			logger.error("Error occur", new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}
	}
	
	/**
	 * True only for a non-null D0401 instance; because it uses instanceof, subclasses pass as
	 * well.
	 */
	public boolean chkSuitable(EINVMessage payload) {
		if(payload == null){
			return false;
		}
		if (payload instanceof D0401) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public ValidateResult validate(EINVMessage payload, Set<String> CBSet) {
		return validate(payload);
	}

}
