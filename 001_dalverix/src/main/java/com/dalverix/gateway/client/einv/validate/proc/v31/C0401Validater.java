/*
 * Checks a v3.1 C0401 invoice and returns the first rule it breaks as a ValidateResult with the
 * first fail code, or the first success code when none is broken. The order is fixed: type,
 * amount, main-part rules, details and product items, then the zero-tax customs rule. The
 * main-part rules tie PrintMark, carrier fields, DonateMark and NPOBAN together. The two-argument
 * validate adds a cross-border seller check in front and then delegates. Logging goes through the
 * public handler field.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.C0401;
import com.dalverix.gateway.einv.msg.v31.C0401Body.MainType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.TaxTypeEnum;

import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.validator.GenericValidator;

public class C0401Validater implements Validater {

	/**
	 * Shared by both validate methods; enableLog and setLogger only forward to it.
	 */
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(C0401Validater.class.getSimpleName());
	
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

		logger.info("=========== C0401Validater ============", methodName);
		logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		
		// An unsuitable message is logged as an error and returned with the first not-suitable
		// code before any field is read.
		if (!chkSuitable(einvMsg)) {
			logger.error("Error occur", new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " +einvMsg.getClass().getCanonicalName()), methodName);
			return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
					new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " +einvMsg.getClass().getCanonicalName()));
		}
		
		C0401 payload = C0401.class.cast(einvMsg);
		
		//AmountType
		if (payload.getAmount() == null) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("AmountType is null"));
		}
		
		// With no main part, every date, print, carrier and donation rule is skipped. The zero-tax
		// check further down is the only place a missing main part can fail.
		if (payload.getMain() != null) {
			MainType main = payload.getMain();
			
			if (main.getInvoiceDate() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException("\"InvoiceDate\" is invalid!"));
			}
			
			// equalsIgnoreCase makes "y" count as "Y", and a null PrintMark matches neither
			// branch. When CarrierType is the checked value, a buyer identifier that is not
			// exactly 8 characters or is all zeros fails, and so does a blank CarrierId2. For any
			// other carrier type, both carrier IDs must be blank.
			if ("Y".equalsIgnoreCase(main.getPrintMark())) {
				//PrintMark=Y 且 CarrierType為3J0002時，檢核買方統一編號不能全為0，且須為有效統一編號，Null與空值都不允許
				if ("3J0002".equals(main.getCarrierType())) {
					if (main.getBuyer().getIdentifier().length() != 8 || main.getBuyer().getIdentifier().equals("00000000")) {
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("\"Buyer Identifier\" should be a legal BAN, illegal BuyerIdentifier:" + main.getBuyer().getIdentifier()));
					}
					//PrintMark=Y 且 CarrierType為3J0002時，CarrierId2不能為null或空值
					if (GenericValidator.isBlankOrNull(main.getCarrierId2())) {
						return new ValidateResult(ValidateConstant.FAIL[0],
								new IllegalArgumentException("\"CarrierId2\" cannot be empty when PrintMark is \"Y\" and CarrierType uses Phone Carrier Type(3J0002)"));
					}
				} else if (!(GenericValidator.isBlankOrNull(main.getCarrierId1()) && GenericValidator.isBlankOrNull(main.getCarrierId2()))) {
					//PrintMark=Y 且 CarrierType不為3J0002時，CarrierId1與CarrierId2不能傳值，不管Null與空值都視為無傳
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("\"CarrierId1\" and \"CarrierId2\" must be null or empty when PrintMark is \"Y\""));
				}
				
				//PrintMark=Y，DonateMark =0
				if (!StringUtils.equals("0", main.getDonateMark().getValue())) {
					// Under PrintMark "Y" the mark must be exactly "0"; StringUtils.equals is
					// null-safe, so a null value fails here too.
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("\"DonateMark\" must be 0 when PrintMark is \"Y\""));
				}
			}
			
			// For example, PrintMark "n" with DonateMark "1" and no carrier passes this block,
			// while DonateMark "0" with CarrierType set but CarrierId2 empty fails.
			if ("N".equalsIgnoreCase(main.getPrintMark())) {
				//C0401 PrintMark=N，須上傳 CarrierType、CarrierId
				if (!("1".equals(main.getDonateMark().getValue())) && (GenericValidator.isBlankOrNull(main.getCarrierType()) || GenericValidator.isBlankOrNull(main.getCarrierId2()))) {
					// Fails only when the invoice is not donated and CarrierType or CarrierId2 is
					// blank; a donated invoice may omit both.
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("\"CarrierType\" and \"CarrierId2\" cannot be null or empty when PrintMark is \"N\""));
				}
				//檢核CarrierId2前後不能有空白或全寬空白
				if (StringUtils.isNotBlank(main.getCarrierId2())) {
					// Only a leading or trailing ASCII space or full-width space is rejected;
					// inner spaces pass. isNotBlank above skips null, empty and whitespace-only
					// values.
					if (main.getCarrierId2().startsWith(" ") || main.getCarrierId2().startsWith("　") || main.getCarrierId2().endsWith(" ") || main.getCarrierId2().endsWith("　")) {
						return new ValidateResult(ValidateConstant.FAIL[0],
								new IllegalArgumentException("\"CarrierId2\" 前後不可有空白及全形空白!"));
					}
				}
			}
			
			//檢核捐贈格式
			boolean isDonate = "1".equals(main.getDonateMark().getValue());
			// DonateMark "1" needs an NPOBAN and "0" forbids one; any other mark value passes both
			// checks. These run for every non-null main part, whatever the PrintMark.
			if (isDonate && GenericValidator.isBlankOrNull(main.getNPOBAN())) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException("\"NPOBan\" should not be empty when DonateMark is set to \"1\"."));
			}
			
			if ("0".equals(main.getDonateMark().getValue()) && !GenericValidator.isBlankOrNull(main.getNPOBAN())) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException("\"NPOBan\" should be empty when DonateMark is set to \"0\"."));
			}
		}
		//DetailsType
		if (payload.getDetails() == null) {
			// Details must exist and hold at least one product item; null and empty lists give
			// different messages.
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("DetailsType is null"));
		}
		
		//DetailsType -> ProductItemList
		if (payload.getDetails().getProductItemList() == null) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("ProductItemList is null"));
		}

		if (payload.getDetails().getProductItemList().size() == 0) {
			return new ValidateResult(ValidateConstant.FAIL[0],
					new IllegalArgumentException("ProductItemList size is 0"));
		} 
		
        /**
         * 零稅率時須有報關通關註記
         */
		if (payload.getAmount().getTaxType() != null && TaxTypeEnum.ZeroTax == payload.getAmount().getTaxType()) {
            // Reached with a null main part only because the main-part rules were skipped. A
            // zero-tax invoice without one fails here, while other tax types pass with no main
            // part.
            if (payload.getMain() == null) {
            	return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException("MainType is null"));
            }
            // Only null is tested, so any customs clearance mark value is accepted.
            if (payload.getMain().getCustomsClearanceMark() == null) {
				return new ValidateResult(ValidateConstant.FAIL[0],
						new IllegalArgumentException("CustomsClearanceMark invalid! CustomsClearanceMark can not be null when TaxType is ZeroTax"));
            }
}
		
		return new ValidateResult(ValidateConstant.SUCESS[0], null);
	}

	@Override
	public boolean chkSuitable(EINVMessage payload) {
		// True only for a non-null C0401 instance.
		if (payload == null) {
			return false;
		} else {
			if (payload instanceof C0401) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		// A seller identifier found in the set fails before any other rule. With no main part or
		// no seller, or with an unsuitable message, control goes straight to
		// validate(EINVMessage).
		if (chkSuitable(einvMsg)) {
			C0401 payload = C0401.class.cast(einvMsg);
			if (payload.getMain() != null && payload.getMain().getSeller() != null) {
				MainType main = payload.getMain();
				//check 賣方(SellerBan)是否為B2C跨境電商營業人
				if (CBSet.contains(main.getSeller().getIdentifier())) {
					return new ValidateResult(ValidateConstant.FAIL[0],
							new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!"));	
				}
			}
		}
		return validate(einvMsg);
	}
}
