/*
 * Checks a v3.1 D0401 message and returns the first failed rule as a ValidateResult. After the
 * type check it requires an amount and, when a main part exists, an allowance date. It then
 * requires a details block with at least one product item, and an original invoice date on every
 * item. The two-argument validate adds a cross-border seller check in front and then delegates.
 * Logging goes through the public handler field.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.D0401;
import com.dalverix.gateway.einv.msg.v31.D0401Body.ProductItem;

import java.util.List;
import java.util.Set;

public class D0401Validater implements Validater {

	/**
	 * Public handler named after this class; enableLog and setLogger only forward to it.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(D0401Validater.class.getSimpleName());
	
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
		// An unsuitable message is logged as an error and returned with the first not-suitable
		// code; field failures below are returned without logging.
		if (!chkSuitable(einvMsg)) {
			logger.error("Error occur", new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " +einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
					new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " +einvMsg.getClass().getCanonicalName()));
		}
		D0401 payload = D0401.class.cast(einvMsg);
		//AmountType
		if (payload.getAmount() == null) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("AmountType is null"));
		}
		
		//折讓日期
		if (payload.getMain() != null) {
			// A missing main part skips this date check and is not itself a failure.
			if (payload.getMain().getAllowanceDate() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException("\"AllowanceDate\" is invalid!"));
			}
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
		
		// An empty list fails separately from a null one, so the loop below always sees at least
		// one item.
		if (payload.getDetails().getProductItemList().size() == 0) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("ProductItemList size is 0"));
		}
		
		//原始開立日期
		List<ProductItem> items = payload.getDetails().getProductItemList();
		// Items are checked in list order and the first with no original invoice date fails,
		// naming its original invoice number. For example, if the second of three items lacks the
		// date, the message names that item's number and the third is never checked.
		for (ProductItem item : items) {
			if (item.getOriginalInvoiceDate() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException("\"OriginalInvoiceDate\" is invalid! [OriginalInvoiceNumber:" + item.getOriginalInvoiceNumber() + "]"));
			}
		}
		
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		// True only for a non-null D0401 instance.
		if (payload == null) {
			return false;
		} else {
			if (payload instanceof D0401) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		// A seller identifier found in the set fails before any structural rule. With no main part
		// or no seller, or with an unsuitable message, control goes straight to
		// validate(EINVMessage).
		if (chkSuitable(einvMsg)) {
			D0401 payload = D0401.class.cast(einvMsg);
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
