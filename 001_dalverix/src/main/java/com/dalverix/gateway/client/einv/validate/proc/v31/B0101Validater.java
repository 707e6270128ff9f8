/*
 * Checks that a B0101 message has an amount, details with a non-empty product item list, and the
 * dates its structure calls for, and reports the outcome as a ValidateResult instead of throwing.
 * Both validate overloads gate on chkSuitable, which accepts only non-null B0101 instances. The
 * two-argument form first looks up the seller identifier in CBSet and then hands off to the
 * one-argument form, so a seller match skips every field check. Each check returns on its first
 * failure, so a result describes one problem only.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.B0101;
import com.dalverix.gateway.einv.msg.v31.B0101Body.ProductItem;

import java.util.List;
import java.util.Set;

public class B0101Validater implements Validater {
    /**
     * Public and created per instance, tagged with this class's simple name; enableLog and
     * setLogger reconfigure this same handler rather than replacing the field.
     */
    public GatewayLoggerHandler logger = new GatewayLoggerHandler(B0101Validater.class.getSimpleName());
    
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
        // einvMsg must be non-null: getClass() runs before the suitability check, so a null throws
        // NullPointerException instead of producing a not-suitable result.
        logger.info(einvMsg.getClass().getCanonicalName(), methodName);
        if (chkSuitable(einvMsg)) {
            B0101 payload = (B0101) einvMsg;
            // The checks run in a fixed order: amount, allowance date, details, item list, then
            // each item. For example, a message with an amount but null details returns
            // "DetailsType is null" without looking at any item.
            if (payload.getAmount() != null) {                
                // The allowance date is required only when Main is present; a null Main skips this
                // check and goes on to the details checks.
                if (payload.getMain() != null && payload.getMain().getAllowanceDate() == null) {
                    return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"AllowanceDate\" is invalid!"));
                }         
                
                if (payload.getDetails() != null) {
                    if (payload.getDetails().getProductItemList() != null) {
                        
                        // An empty list is rejected separately from a null list, so the two cases
                        // produce different messages.
                        if(payload.getDetails().getProductItemList().size() == 0){
                            return new ValidateResult(ValidateConstant.FAIL[0],
                                                      new IllegalArgumentException("ProductItemList size is 0"));
                        }
                        // every item must carry its original invoice date
                        List<ProductItem> items = payload.getDetails().getProductItemList();
                        for(ProductItem item : items) {
                            if(item.getOriginalInvoiceDate()==null) {
                                // The failing item's original invoice number is added so the
                                // caller can tell which of several items lacks a date; the loop
                                // stops at the first such item.
                                return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"OriginalInvoiceDate\" is invalid! [OriginalInvoiceNumber:" + item.getOriginalInvoiceNumber() +"]"));
                            }
                            
                        }   
                    }else {
                        return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("ProductItemList is null"));
                    }
                }else {
                    return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("DetailsType is null"));
                }   
            }else {
                return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("AmountType is null"));
            }
            
            // This is reached only when every check above has passed, and the exception slot is
            // null on success.
            return new ValidateResult(ValidateConstant.SUCESS[0], null);
        } else {
            // A message of another type is logged as an error and also returned as
            // VALIDATER_NOT_SUITABLE, so callers can tell a wrong validator apart from a failed
            // field check.
            logger.error("Error occur",
                         new IllegalArgumentException(
                                 "the verifier" + getClass().getCanonicalName() + "is not suitable for " + einvMsg.getClass().getCanonicalName()),
                         methodName);
            return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
                    new IllegalArgumentException("the verifier" + getClass().getCanonicalName() + "is not suitable for "
                            + einvMsg.getClass().getCanonicalName()));
        }
    }
    
    /**
     * 判斷該訊息是否能使用此檢查器
     */
    @Override
    public boolean chkSuitable(EINVMessage payload) {
        if (payload == null) {
            return false;
        }
        if (payload instanceof B0101) {
            return true;
        }
        return false;
    }
    
    @Override
    public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
        // reject sellers listed as cross-border suppliers
        if (chkSuitable(einvMsg)) {
            B0101 payload = (B0101) einvMsg;
            // The identifier is read through Main and its Seller; if either is null, the lookup is
            // skipped and field validation decides. CBSet must be non-null whenever the message is
            // a B0101.
            if (payload.getMain()!=null && payload.getMain().getSeller()!=null && CBSet.contains(payload.getMain().getSeller().getIdentifier())) {
                return new ValidateResult(ValidateConstant.FAIL[0],new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!") );
            }
         }
        // otherwise run the normal validation
        return validate(einvMsg);
    }
}
