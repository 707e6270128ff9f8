/*
 * Checks an A0101 message beyond its schema. Amount, details and a non-empty product item list
 * must be present, and a zero-tax invoice must also carry a main part with a customs clearance
 * mark. Each failure returns the FAIL code with an IllegalArgumentException naming the missing
 * part. The set-taking validate first rejects a message whose seller identifier is in the given
 * set, then falls through to the single-argument validate. chkSuitable gates both entry points by
 * message type.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.A0101;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.util.Set;

/**
 * <p>Title: A0101Validater.java</p>
 * <p>Description: A0101 Verifier</p>
 *
 */
public class A0101Validater implements Validater {
	public GatewayLoggerHandler logger = new GatewayLoggerHandler(A0101Validater.class.getSimpleName());
	
	/* (non-Javadoc)
     * @see com.dalverix.gateway.client.einv.validate.proc.Validater#enableLog(boolean)
     */
    @Override
    public void enableLog(boolean enable) {
        logger.setEnableLog(enable);
    }	
    
    /* (non-Javadoc)
     * @see com.dalverix.gateway.client.einv.validate.proc.Validater#setLogger(com.dalverix.gateway.client.log.GatewayLogger)
     */
    @Override
    public void setLogger(GatewayLogger logger) {
        this.logger.setLogger(logger);
        
    }
	
	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.validate.proc.Validater#validate(com.dalverix.gateway.einv.msg.EINVMessage)
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg) {
		final String methodName = "validate";
		
		// The message is dereferenced before chkSuitable runs, so a null message throws
		// NullPointerException here instead of getting the not-suitable code.
		this.logger.info(einvMsg.getClass().getCanonicalName(), methodName);
		
		// The checks nest as amount, then details, then product item list, and the first one
		// missing decides the message. The three else branches below close these checks in reverse
		// order.
		if ( chkSuitable(einvMsg) ) {
			A0101 payload = (A0101) einvMsg;
			//check if <Amount> has value
			if(payload.getAmount()!=null){
				//check Details not null
				if(payload.getDetails()!=null){
			//check if <ProductItem> has value
				if(payload.getDetails().getProductItemList()!=null){					
					// An empty list fails with the same FAIL code as a missing list but with its
					// own message.
					if(payload.getDetails().getProductItemList().size()==0){
						return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList size is 0"));					
					}
					//check CustomsClearanceMark != null when TaxType=ZeroTax
					if(payload.getAmount().getTaxType()!=null && TaxTypeEnum.ZeroTax == payload.getAmount().getTaxType()){						
						if(payload.getMain()==null){							
							return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("MainType is null"));
						}else if(payload.getMain().getCustomsClearanceMark()==null) {
							return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("CustomsClearanceMark invalid! CustomsClearanceMark can not be null when TaxType is ZeroTax"));
							}
					}
					// Reached once items exist and either the tax type is not ZeroTax or a
					// clearance mark is set.
					return new ValidateResult(ValidateConstant.SUCESS[0], null);					
				}else{
					return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList is null"));
				}				
				}else{
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("DetailsType is null"));
				}		
				}else{
				return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("AmountType is null"));
				}			
		}
		// Unsuitable input is both logged and returned, with VALIDATER_NOT_SUITABLE rather than
		// FAIL.
		this.logger.error("Error occur", new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()) , methodName);
		
		return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0], new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()));
	}
	
	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.validate.proc.Validater#chkSuitable(com.dalverix.gateway.einv.msg.EINVMessage)
	 */
	@Override
	public boolean chkSuitable(EINVMessage einvMsg) {
		if ( einvMsg == null ) return false;
		
		if ( einvMsg instanceof A0101 ) {
			return true;
		} else {
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see com.dalverix.gateway.client.einv.validate.proc.Validater#validate(com.dalverix.gateway.einv.msg.EINVMessage, java.util.Set)
	 */
	@Override
	public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
		// The seller lookup runs only when both main and seller are present; a message missing
		// either goes straight to the field checks.
		if ( chkSuitable(einvMsg) ) {
			A0101 payload = (A0101)einvMsg;
			// The cross-border seller check runs before the field checks. For a suitable message
			// CBSet must be non-null.
			if (payload.getMain() != null && payload.getMain().getSeller() != null && CBSet.contains(payload.getMain().getSeller().getIdentifier()) )
			    return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.0!"));
		}
		
		// For an unsuitable message the set is ignored, and the delegated call logs it and returns
		// the not-suitable code.
		return validate(einvMsg);
		
	}

}
