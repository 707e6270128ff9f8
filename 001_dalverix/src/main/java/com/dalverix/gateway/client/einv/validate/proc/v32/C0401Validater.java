/*
 * Validates a C0401 invoice message in two layers. validate runs the structural checks: amount and
 * details must exist, and when Main is present it applies the print-mark, carrier, donation and
 * NPOBAN rules, plus a customs clearance check for zero-tax invoices. The CBSet overload runs
 * validate first and, only on success, adds amount rules that depend on whether the seller
 * identifier is in the given set. Outside the set every amount must be a whole number; inside it
 * the currency decides between that integer check and the cross-border buyer and print-mark rules.
 * Each check returns at the first failure.
 */
package com.dalverix.gateway.client.einv.validate.proc.v32;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v32.C0401;
import com.dalverix.gateway.einv.msg.v32.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v32.C0401Body.MainType;
import com.dalverix.gateway.einv.msg.v32.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v32.UtilBody.TaxTypeEnum;

import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.validator.GenericValidator;

public class C0401Validater implements Validater {
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(C0401Validater.class.getSimpleName());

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
			C0401 payload = (C0401) einvMsg;
			// Required here, which also lets the tax-type check further down read Amount without a
			// null test.
			if (payload.getAmount() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("AmountType is null"));
			}
			// With no Main section every print-mark, carrier and donation rule is skipped; only a
			// zero-tax invoice later rejects a missing Main.
			if (payload.getMain() != null) {
				MainType mainType = payload.getMain();
				if (mainType.getInvoiceDate() == null) {
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("\"InvoiceDate\" is invalid!"));
				}
				// Rules for printed invoices: with carrier type 3J0002 the buyer identifier must
				// be 8 characters and not "00000000", and CarrierId2 must be filled. With any
				// other carrier type both carrier IDs must be blank. In either case DonateMark
				// must be "0".
				if ("Y".equalsIgnoreCase(mainType.getPrintMark())) {
					// 手機條碼載具 3J0002
					if ("3J0002".equals(mainType.getCarrierType())) {
						if (mainType.getBuyer().getIdentifier().length() != 8
								|| mainType.getBuyer().getIdentifier().equals("00000000")) {
							return new ValidateResult(ValidateConstant.FAIL[0],
									new IllegalArgumentException(
											"\"Buyer Identifier\" should be a legal BAN, illegal BuyerIdentifier:"
													+ mainType.getBuyer().getIdentifier()));
						}
						if (GenericValidator.isBlankOrNull(mainType.getCarrierId2())) {
							return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
									"\"CarrierId2\" cannot be empty when PrintMark is \"Y\" and CarrierType uses Phone Carrier Type(3J0002)"));
						}
					} else if (!GenericValidator.isBlankOrNull(mainType.getCarrierId1())
							|| !GenericValidator.isBlankOrNull(mainType.getCarrierId2())) {
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
								"\"CarrierId1\" and \"CarrierId2\" must be null or empty when PrintMark is \"Y\""));
					}
					if (!StringUtils.equals("0", mainType.getDonateMark().getValue())) {
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
								"\"DonateMark\" must be 0 when PrintMark is \"Y\""));
					}
				}
				if ("N".equalsIgnoreCase(mainType.getPrintMark())) {
					// Unless DonateMark is "1", an unprinted invoice needs both CarrierType and
					// CarrierId2. For example, PrintMark "N", DonateMark "0", CarrierType "3J0002"
					// and a blank CarrierId2 fails here.
					if (!"1".equals(mainType.getDonateMark().getValue()) &&
							(	GenericValidator.isBlankOrNull(mainType.getCarrierType()) 
							|| 	GenericValidator.isBlankOrNull(mainType.getCarrierId2()))) {
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
								"\"CarrierType\" and \"CarrierId2\" cannot be null or empty when PrintMark is \"N\""));
					}
					if(StringUtils.isNotBlank(mainType.getCarrierId2())){
						// Rejects a CarrierId2 that begins or ends with an ASCII space or a
						// full-width space; spaces inside the value are allowed.
						if(mainType.getCarrierId2().startsWith(" ") || mainType.getCarrierId2().startsWith("　") || mainType.getCarrierId2().endsWith(" ") || mainType.getCarrierId2().endsWith("　")){
							return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
									"\"CarrierId2\" 前後不可有空白及全形空白!"));
						}
					}
				}
				// DonateMark "1" requires an NPOBAN and "0" forbids one, whatever the print mark
				// is.
				if ("1".equals(mainType.getDonateMark().getValue())) {
					if (GenericValidator.isBlankOrNull(mainType.getNPOBAN())) {
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
								"\"NPOBan\" should not be empty when DonateMark is set to \"1\"."));
					}
				}
				if ("0".equals(mainType.getDonateMark().getValue())) {
					if (!GenericValidator.isBlankOrNull(mainType.getNPOBAN())) {
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
								"\"NPOBan\" should be empty when DonateMark is set to \"0\"."));
					}
				}
			}
			// Details and a non-empty product list are required whether or not Main was present.
			if (payload.getDetails() != null) {
				if (payload.getDetails().getProductItemList() != null) {
					if (payload.getDetails().getProductItemList().size() == 0) {
						return new ValidateResult(ValidateConstant.FAIL[0],
								new IllegalArgumentException("ProductItemList size is 0"));
					}
				} else {
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("ProductItemList is null"));
				}
			} else {
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("DetailsType is null"));
			}

			// A null tax type skips this block; for ZeroTax, Main must exist and carry a
			// CustomsClearanceMark.
			if (payload.getAmount().getTaxType() != null) {
				if (TaxTypeEnum.ZeroTax == payload.getAmount().getTaxType()) {
					if (payload.getMain() == null) {
						return new ValidateResult(ValidateConstant.FAIL[0],
								new IllegalArgumentException("MainType is null"));
					}
					if (payload.getMain().getCustomsClearanceMark() == null) {
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
								"CustomsClearanceMark invalid! CustomsClearanceMark can not be null when TaxType is ZeroTax"));
					}
				}
			}

		} else {
			logger.error("Error occur",
					new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for "
							+ einvMsg.getClass().getCanonicalName()),
					methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException(
					"the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
		}
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		if (payload == null)
			return false;
		if (payload instanceof C0401)
			return true;
		return false;
	}

	/**
	 * Any result from validate that is not SUCESS is returned unchanged, so the amount rules below
	 * run only on structurally valid messages.
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		ValidateResult vr = validate(einvMsg);
		if (vr.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			C0401 payload = (C0401) einvMsg;
			if (payload.getAmount() != null) {
				if (payload.getMain() != null) {
					MainType mainType = payload.getMain();

					String sellerId = mainType.getSeller() == null ? null : mainType.getSeller().getIdentifier();
					// Sellers not in CBSet must have all five amounts as whole numbers, and the
					// method returns whatever checkAmountIsValid gives.
					if (!CBSet.contains(sellerId)) {
						return checkAmountIsValid(payload.getAmount(), sellerId, vr);
					}
					// Cross-border E-Commerce
					AmountType amountType = payload.getAmount();
					// From here on the seller is in CBSet, and Currency is mandatory. TWD invoices
					// go to the integer amount checks. Any other currency skips those checks and
					// instead requires a buyer identifier of "0000000000" or "00000000" and
					// PrintMark "N". For example, currency USD, buyer "00000000" and PrintMark "N"
					// returns SUCESS even with a SalesAmount of "12.50".
					if (amountType.getCurrency() == null) {
						return new ValidateResult(ValidateConstant.FAIL[0],
								new IllegalArgumentException("The Currency is required."));
					} else if (StringUtils.equals(amountType.getCurrency().getValue(),
							CurrencyCodeEnum.TWD.getValue())) {
						return checkAmountIsValid(payload.getAmount(), sellerId, vr);
					} else {
						if (!mainType.getBuyer().getIdentifier().equals("0000000000")
								&& !mainType.getBuyer().getIdentifier().equals("00000000")) {
							return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
									"Cross-border E-Commerce Suppliers Can Not Upload B2B  Electronic Invoice."));
						}
						if (!"N".equalsIgnoreCase(mainType.getPrintMark())) {
							return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException(
									"Cross-border E-Commerce Suppliers \"PrintMark\" must be N."));
						}
					}
				}
			}
		} else {
			return vr;
		}

		// Reached when Main is null, or when a non-TWD cross-border invoice passes both checks.
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	/**
	 * Tests SalesAmount, FreeTaxSalesAmount, ZeroTaxSalesAmount, TaxAmount and TotalAmount in that
	 * order and fails on the first one that is not a whole number, naming the seller id. On
	 * success it hands back the caller's vr, which is the SUCESS result from validate.
	 */
	private ValidateResult checkAmountIsValid(AmountType amountType, String sellerId, ValidateResult vr) {
		if (!isInteger(amountType.getSalesAmount()))
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("SalesAmount is invalid! [SellerId:" + sellerId + " , SalesAmount: "
							+ amountType.getSalesAmount() + "]"));
		if (!isInteger(amountType.getFreeTaxSalesAmount()))
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("FreeTaxSalesAmount is invalid! SellerId:" + sellerId
							+ ", FreeTaxSalesAmount: " + amountType.getFreeTaxSalesAmount() + "]"));
		if (!isInteger(amountType.getZeroTaxSalesAmount()))
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("ZeroTaxSalesAmount is invalid! SellerId:" + sellerId
							+ ", ZeroTaxSalesAmount: " + amountType.getZeroTaxSalesAmount() + "]"));
		if (!isInteger(amountType.getTaxAmount()))
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("TaxAmount is invalid! SellerId:" + sellerId + ", TaxAmount: "
							+ amountType.getTaxAmount() + "]"));
		if (!isInteger(amountType.getTotalAmount()))
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("TotalAmount is invalid! SellerId:" + sellerId + ", TotalAmount: "
							+ amountType.getTotalAmount() + "]"));
		return vr;
	}

	/**
	 * Parses the amount, truncates it to an int and compares the two numerically. "100.00" becomes
	 * 100 and compares equal, so it counts as an integer; "12.5" becomes 12, which differs, so it
	 * does not. BigDecimal.equals would also compare scale and reject "100.00".
	 */
	private static boolean isInteger(String amout) {
		BigDecimal bd = new BigDecimal(amout);
		int inputInt = bd.intValue();
		BigDecimal afterChange = new BigDecimal(inputInt);
		// 用equals方法也行，但BigDecimal推薦用compareTo()方法作比較
		if (bd.compareTo(afterChange) != 0) {
			return false;
		}
		return true;
	}
}
