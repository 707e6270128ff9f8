package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.A0201;

import java.util.Set;

/**
 * <b>A0201</b> 訊息內容驗證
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
 * 
 * <h3>進階驗證</h3>
 * <p>Validates {@link A0201} with cross-border e-commerce sellers.</p>
 * <table border="1">
 * 	<th>Field</th>
 * 	<th>Check Item</th>
 * 	<tr>
 * 		<td>SellerId</td>
 * 		<td>The field must not be involved any cross-border e-commerce seller.</td>
 * 	</tr>
 * </table>
 */
@SuppressWarnings("restriction")
public class A0201Validater implements Validater {

	/**
	 * Public handler; enableLog and setLogger configure this instance.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0201Validater.class.getSimpleName());

	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		String methodName = "validate";
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		// check suitable for Validator
		if(this.chkSuitable(einvMsg)){
			A0201 payload = (A0201) einvMsg;
			
			// InvoiceDate is checked before CancelDate. With both missing, only the InvoiceDate
			// error comes back.
			if (payload.getInvoiceDate() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException(
								"\"InvoiceDate\" is invalid!"));
			} else if (payload.getCancelDate() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException(
								"\"CancelDate\" is invalid!"));
			}

		}else{
			
			logger.error("Error occur", new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()), methodName);

			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}
			
		// Both dates are present here; their values and order are not checked.
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null) {
			return false;
		} else if (payload instanceof A0201) {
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
		// The seller is checked only after the basic validation succeeds. Any earlier failure is
		// returned as is, so the seller is never examined in that case.
		ValidateResult vr = this.validate(payload);
		// check B2B invoice sent by cross-border seller.
		if(vr.getErrorCode().equals(ValidateConstant.SUCESS[0])){
			A0201 msg = (A0201) payload;
			// SellerId is looked up in CBSet by exact match. A listed seller fails even though the
			// dates are valid.
			if(CBSet.contains(msg.getSellerId())) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload B2B  Electronic Invoice."));
			}
		}
		// Either the unchanged basic result or a success that passed the seller check.
		return vr;
	}

}
