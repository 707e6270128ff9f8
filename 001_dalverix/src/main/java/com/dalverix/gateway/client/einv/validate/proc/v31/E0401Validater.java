/*
 * Checks that an E0401 message has a details block whose BranchTrackItemList is present and
 * non-empty, and reports the outcome as a ValidateResult rather than throwing. validate first asks
 * chkSuitable for the type, then tests the fields from outer to inner and returns on the first one
 * missing, so each call reports at most one error.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.E0401;

import java.util.Set;

/**
 * <b>E0401</b> 訊息內容驗證
 * <h2>驗證欄位</h2>
 * <table border=1>
 * <tr>
 * <th>欄位</th>
 * <th>欄位說明</th>
 * <th>資料型別</th>
 * <th>必要性</th>
 * </tr>
 * <tr>
 * <td>DetailsType</td>
 * <td>發票明細</td>
 * <td>{@link DetailsType}</td>
 * <td>M</td>
 * </tr>
 * <tr>
 * <td>｜BranchTrackItemList</td>
 * <td>營業人發票字軌明細</td>
 * <td>{@link BranchTrackItemType}[1..n]</td>
 * <td>M</td>
 * </tr>
 * </table>
 */
public class E0401Validater implements Validater {

	/**
	 * Written to by validate for its info and error lines, and reconfigured through enableLog and
	 * setLogger.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(E0401Validater.class.getSimpleName());

	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		String methodName = "validate";

		// The class name is read before chkSuitable runs, so a null message throws
		// NullPointerException here instead of returning VALIDATER_NOT_SUITABLE.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);

		if (chkSuitable(einvMsg)) {
			E0401 payload = (E0401) einvMsg;

			if (payload.getDetails() != null) {// DetailsType
				if (payload.getDetails().getBranchTrackItemList() != null) {// BranchTrackItemList
					// An empty list fails like a missing one: a details block with zero items
					// returns FAIL with "BranchTrackItemList size is 0".
					if (payload.getDetails().getBranchTrackItemList().size() == 0) {
						return new ValidateResult(
								ValidateConstant.FAIL[0],
								new IllegalArgumentException("BranchTrackItemList size is 0"));
					}
				} else {
					return new ValidateResult(
							ValidateConstant.FAIL[0],
							new IllegalArgumentException("BranchTrackItemList is null"));
				}
			} else {
				return new ValidateResult(
						ValidateConstant.FAIL[0],
						new IllegalArgumentException("DetailsType is null"));
			}
		} else {
			// The mismatch is both logged and returned, each time with a separate exception
			// carrying the same text.
			logger.error("Error occur", new IllegalArgumentException("the verifier"
					+ getClass().getCanonicalName() + "is not suitable for "
					+ einvMsg.getClass().getCanonicalName()), methodName);

			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
					new IllegalArgumentException("the verifier"
							+ getClass().getCanonicalName()
							+ "is not suitable for "
							+ einvMsg.getClass().getCanonicalName()));
		}

		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null) {
			return false;
		} else if (payload instanceof E0401) {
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
	public ValidateResult validate(EINVMessage payload, Set<String> CBSet) {
		// The seller set plays no part for this message type, so the result always equals
		// validate(payload).
		return validate(payload);
	}
}
