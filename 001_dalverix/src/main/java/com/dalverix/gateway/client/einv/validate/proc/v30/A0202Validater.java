/*
 * Type gate for A0202 messages. The single-argument validate always answers success without
 * inspecting its input. Only the set-taking validate can reject, doing so when a suitable
 * message's seller ID is contained in the supplied set.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.A0202;

import java.util.Set;

public class A0202Validater implements Validater {
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0202Validater.class.getSimpleName());

	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		// Always succeeds, for null and for other message types too, because suitability is not
		// checked on this path.
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage einvMsg) {
		if (einvMsg == null)
			return false;

		if (einvMsg instanceof A0202) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void enableLog(boolean enable) {
		this.logger.setEnableLog(enable);
	}

	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.validate.proc.Validater#validate(com.dalverix.gateway.einv.msg.EINVMessage, java.util.Set)
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		if (chkSuitable(einvMsg)){
			A0202 payload = (A0202) einvMsg;
			// A message without a seller ID bypasses the set. With a seller ID present, CBSet is
			// dereferenced, so it must not be null.
			if (payload != null && payload.getSellerId() != null && CBSet.contains(payload.getSellerId()))
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.0!"));
		}
		
		return validate(einvMsg);
	}
}
