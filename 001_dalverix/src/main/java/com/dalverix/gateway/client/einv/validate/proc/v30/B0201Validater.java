/*
 * Rejects a B0201 whose seller id is in the given set and otherwise returns the success from
 * validate(einvMsg).
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.B0201;

import java.util.Set;

/**
 * Accepts the v30 B0201. validate(einvMsg) always reports success,
 * so the seller check is the only rule.
 */
public class B0201Validater implements Validater {

	public GatewayLoggerHandler logger = new GatewayLoggerHandler(B0201Validater.class.getSimpleName());

	/**
	 * chkSuitable is not consulted, so a null message or another message type also gets success.
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null) {
			return false;
		} else if (payload instanceof B0201) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void enableLog(boolean enable) {
		logger.setEnableLog(enable);
	}

	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		if(chkSuitable(einvMsg)) {
			B0201 payload = (B0201) einvMsg;
			// The lookup is an exact contains on CBSet, which must be non-null. A null seller id
			// skips it. Example: seller id in the set fails with the cross-border error, and a
			// seller id not in the set passes.
			if(payload != null && payload.getSellerId() != null) {
				if (CBSet.contains(payload.getSellerId())) {
					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.0!"));
				}
			}
		}
		return validate(einvMsg);
	}
}
