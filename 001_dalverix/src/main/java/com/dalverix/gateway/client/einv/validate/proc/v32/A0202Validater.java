/*
 * Checks that an A0202 message carries both an InvoiceDate and a CancelDate, and wraps the verdict
 * in a ValidateResult. chkSuitable admits only A0202 instances. The else-if chain means at most
 * one date error is reported: a message with neither date fails on InvoiceDate alone.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.A0202;

import java.util.Set;

/**
 * <b>A0202</b> 訊息內容驗證
 * <h2>驗證欄位</h2>
 * <table border="1">
 * 	<tr>
 * 		<th>欄位</th>
 * 		<th>欄位說明</th>
 * 		<th>資料型別</th>
 * 		<th>必要性</th>
 * 	</tr>
 * 	<tr>
 * 		<td>InvoiceDate</td>
 * 		<td>發票日期</td>
 * 		<td>Date</td>
 * 		<td>M</td>
 * 	</tr>
 * 	<tr>
 * 		<td>CancelDate</td>
 * 		<td>作廢日期</td>
 * 		<td>Date</td>
 * 		<td>M</td>
 * 	</tr>
 * </table>
 */
public class A0202Validater implements Validater {

	/**
	 * Used by validate for an info line on entry and an error line on a type mismatch. enableLog
	 * and setLogger adjust it.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0202Validater.class.getSimpleName());

	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		String methodName = "validate";
		// Reading the message's class here means a null argument throws NullPointerException
		// before the null test in chkSuitable is reached.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		if (this.chkSuitable(einvMsg)){
			A0202 payload = (A0202) einvMsg;
			
			if (payload.getInvoiceDate() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException(
								"\"InvoiceDate\" is invalid!"));

			} else if (payload.getCancelDate() == null) {
				// Tested only after InvoiceDate is known to be present.
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException(
								"\"CancelDate\" is invalid!"));
			}
		}else{
			// The log entry and the returned result carry separate exception objects with
			// identical text.
			logger.error("Error occur", new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);

			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null) {
			return false;
		} else if (payload instanceof A0202) {
			return true;
		}else{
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

	@Override
	public ValidateResult validate(EINVMessage payload, Set<String> CBSet) {
		// The set is not used for this message type, so both overloads behave the same.
		return this.validate(payload);
	}
}
