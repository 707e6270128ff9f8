/*
 * Checks that an E0402 message has a details block holding a present, non-empty
 * BranchTrackBlankItemList, returning a ValidateResult in every non-null case. chkSuitable gates
 * the work on the runtime type. The nested checks then stop at the first gap, outermost first, so
 * a message missing its details block reports only "DetailsType is null".
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.E0402;

import java.util.Set;

/**
 * <b>E0402</b> 訊息內容驗證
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
 * <td>｜BranchTrackBlankItemList</td>
 * <td>營業人發票字軌空白明細</td>
 * <td>{@link BranchTrackBlankItemType}[1..n]</td>
 * <td>M</td>
 * </tr>
 * </table>
 * 
 */
public class E0402Validater implements Validater {

	/**
	 * Shared sink for validate's log lines; enableLog and setLogger change its behaviour for later
	 * calls.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(E0402Validater.class.getSimpleName());

	public ValidateResult validate(EINVMessage einvMsg) {
		String methodName = "validate";

		// Logging dereferences the message before the type check, so passing null throws
		// NullPointerException rather than yielding a not-suitable result.
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);

		if (chkSuitable(einvMsg)) {
			E0402 payload = (E0402) einvMsg;

			if (payload.getDetails() != null) {// DetailsType
				if (payload.getDetails().getBranchTrackBlankItemList() != null) {// BranchTrackBlankItemList
					// A list with zero entries is rejected here, so at least one blank item is
					// required.
					if (payload.getDetails().getBranchTrackBlankItemList().size() == 0) {
						return new ValidateResult(
								ValidateConstant.FAIL[0],
								new IllegalArgumentException("BranchTrackBlankItemList size is 0"));
					}
				} else {
					return new ValidateResult(
							ValidateConstant.FAIL[0],
							new IllegalArgumentException("BranchTrackBlankItemList is null"));
				}
			} else {
				return new ValidateResult(
						ValidateConstant.FAIL[0],
						new IllegalArgumentException("DetailsType is null"));
			}
		} else {
			// The same text is logged and also returned under VALIDATER_NOT_SUITABLE, so callers
			// see the cause without reading the log.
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
		} else if (payload instanceof E0402) {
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
		// The set argument is ignored and the plain check is reused.
		return validate(payload);
	}
}
