package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.A0101;
import com.dalverix.gateway.einv.msg.v32.A0101Body.MainType;
import com.dalverix.gateway.einv.msg.v32.UtilBody.TaxTypeEnum;

import java.util.Set;

/**
 * <b>A0101</b> 訊息內容驗證
 * <h2>驗證欄位</h2>
 * <table border="1">
 * 	<tr>
 * 		<th>欄位</th>
 * 		<th>欄位說明</th>
 * 		<th>資料型別</th>
 * 		<th>必要性</th>
 * 	</tr>
 * 	<tr>
 * 		<td>AmountType</td>
 * 		<td>金額</td>
 * 		<td>{@link AmountType}</td>
 * 		<td>M</td>
 * 	</tr>
 * 	<tr>
 * 		<td>DetailsType</td>
 * 		<td>發票明細</td>
 * 		<td>{@link DetailsType}</td>
 * 		<td>M</td>
 * 	</tr>
 * 	<tr>
 * 		<td>｜ProductItemList</td>
 * 		<td>商品明細清單</td>
 * 		<td>{@link ProductItemType}[1..n]</td>
 * 		<td>M</td>
 * 	</tr>
 * 	<tr>
 * 		<td>MainType</td>
 * 		<td>發票主檔</td>
 * 		<td>{@link MainType}</td>
 * 		<td>O</td>
 * 	</tr>
 * 	<tr>
 * 		<td>｜InvoiceDate</td>
 * 		<td>發票日期</td>
 * 		<td>Date</td>
 * 		<td>M</td>
 * 	</tr>
 * 	<tr>
 * 		<td>｜CustomsClearanceMark</td>
 * 		<td>通關方式註記</td>
 * 		<td>{@link CustomsClearanceMarkEnum}</td>
 * 		<td>CBM</td>
 * 	</tr>
 * </table>
 * 
 *	<h3>進階驗證</h3>
 * <p>Validates {@link A0101} with cross-border e-commerce sellers.</p>
 * <table border="1">
 * 	<th>Field</th>
 * 	<th>Check Item</th>
 * 	<tr>
 * 		<td>MainType / Seller / Identifier</td>
 * 		<td>The field must not be involved any cross-border e-commerce seller.</td>
 * 	</tr>
 * </table>
 */
@SuppressWarnings("restriction")
public class A0101Validater implements Validater {

	/**
	 * Public handler; enableLog and setLogger configure this instance.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0101Validater.class.getSimpleName());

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
		String methodName = "validate";
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		// A wrong message type returns VALIDATER_NOT_SUITABLE, not FAIL.
		if (chkSuitable(einvMsg)) {
			A0101 payload = (A0101) einvMsg;
			// Amount is checked first, so a message missing both Amount and Details reports only
			// "AmountType is null".
			if (payload.getAmount() != null) {// AmountType
				//==================== MainType ====================
				if (payload.getMain() != null) {
					// Main is optional, but when it is present InvoiceDate must be set. This runs
					// before the Details checks, so a missing date is reported ahead of any
					// Details error.
					if ((payload.getMain().getInvoiceDate() == null)) {
						return new ValidateResult(
								ValidateConstant.FAIL[0],
								new IllegalArgumentException(
										"\"InvoiceDate\" is invalid!"));
					}
				}
				if (payload.getDetails() != null) {// DetailsType
					if (payload.getDetails().getProductItemList() != null) {// ProductItemList
						// An empty ProductItemList fails, so at least one product item is
						// required.
						if (payload.getDetails().getProductItemList().size() == 0) {
							return new ValidateResult(
									ValidateConstant.FAIL[0],
									new IllegalArgumentException(
											"ProductItemList size is 0"));
						}
						
						//==================== TaxType & CustomsClearanceMark ====================
						if (payload.getAmount().getTaxType() != null) {
							// Zero-tax invoices must carry a customs clearance mark.
							if (TaxTypeEnum.ZeroTax == payload.getAmount().getTaxType()) {
								// For a zero-tax invoice the mark must come from Main, so a
								// missing Main fails here even though Main is optional otherwise.
								// When TaxType is null, this whole check is skipped.
								if (payload.getMain() == null) {
									return new ValidateResult(
											ValidateConstant.FAIL[0],
											new IllegalArgumentException(
													"MainType is null"));
								} else if (payload.getMain().getCustomsClearanceMark() == null) {
									return new ValidateResult(
											ValidateConstant.FAIL[0],
											new IllegalArgumentException(
													"CustomsClearanceMark invalid! CustomsClearanceMark can not be null when TaxType is ZeroTax"));
								}
							}
						} 
					} else {
						return new ValidateResult(
								ValidateConstant.FAIL[0],
								new IllegalArgumentException(
										"ProductItemList is null"));
					}
				} else {
					return new ValidateResult(
							ValidateConstant.FAIL[0],
							new IllegalArgumentException(
									"DetailsType is null"));
				}
			} else {
				return new ValidateResult(
						ValidateConstant.FAIL[0],
						new IllegalArgumentException(
								"AmountType is null"));
			}
		} else {
			logger.error("Error occur", new IllegalArgumentException("the verifier"
					+ getClass().getCanonicalName() + "is not suitable for "
					+ einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(
					ValidateConstant.VALIDATER_NOT_SUITABLE[0],
					new IllegalArgumentException("the verifier"
							+ getClass().getCanonicalName()
							+ "is not suitable for "
							+ einvMsg.getClass().getCanonicalName()));
		}
		// Reached only when all basic checks passed.
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null) {
			return false;
		} else if (payload instanceof A0101) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		// The cross-border check runs only on a successful basic result. A failing result is
		// returned unchanged.
		ValidateResult vr = this.validate(einvMsg);
		if (vr.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			A0101 payload = (A0101) einvMsg;
			// Without Main or Seller there is no seller to look up, so the message passes this check.
			if (payload.getMain() != null && payload.getMain().getSeller() != null) {
				MainType main = payload.getMain();
				String sellerId = main.getSeller().getIdentifier();
				// The seller identifier must match a CBSet entry exactly. A listed seller fails
				// even when the content itself is valid.
				if (CBSet.contains(sellerId)) {
					return new ValidateResult(
									ValidateConstant.FAIL[0],
									new IllegalArgumentException(
											"Cross-border E-Commerce Suppliers Can Not Upload B2B  Electronic Invoice."));
				}
			}
		}
		return vr;
	}
}
