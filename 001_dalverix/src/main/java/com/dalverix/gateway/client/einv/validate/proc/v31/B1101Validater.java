/*
 * Checks that a B1101 message has an amount and details with a non-empty product item list, and
 * returns a ValidateResult instead of throwing. Unlike its item-level siblings, it reads no dates
 * from the items or from Main. chkSuitable accepts only non-null B1101 instances and gates both
 * validate overloads. The two-argument form refuses a seller identifier listed in CBSet and then
 * delegates to the one-argument form, which returns at the first failed check.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.B1101;

import java.util.Set;

public class B1101Validater implements Validater {
    /**
     * Public, created per instance with this class's simple name, and reconfigured in place by
     * enableLog and setLogger.
     */
    public GatewayLoggerHandler logger = new GatewayLoggerHandler(B1101Validater.class.getSimpleName());
    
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
        // A null einvMsg throws here, because getClass() runs before the suitability test.
        logger.info(einvMsg.getClass().getCanonicalName(), methodName);
        if (chkSuitable(einvMsg)) {
            B1101 payload = (B1101) einvMsg;
            // The checks go from the outside in: amount, details, then the item list. For example,
            // a message with an amount but null details fails with "DetailsType is null".
            if (payload.getAmount() != null) {
                if (payload.getDetails() != null) {
                    if (payload.getDetails().getProductItemList() != null) {
                        
                        // An existing but empty list fails with a message of its own, different
                        // from the null-list case; a list with at least one item passes, whatever
                        // that item contains.
                        if(payload.getDetails().getProductItemList().size() == 0){
                            return new ValidateResult(ValidateConstant.FAIL[0],
                                                      new IllegalArgumentException("ProductItemList size is 0"));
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
            
            // This is reached only when the amount, the details and a non-empty item list are all
            // present.
            return new ValidateResult(ValidateConstant.SUCESS[0], null);
        } else {
            logger.error("Error occur",
                new IllegalArgumentException(
                    "the verifier" + getClass().getCanonicalName() + "is not suitable for "
                    + einvMsg.getClass().getCanonicalName()
                ), methodName
            );
            // The not-suitable code, rather than FAIL, tells the caller that the message type was
            // wrong, not its content.
            return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
                new IllegalArgumentException(
                    "the verifier" + getClass().getCanonicalName() + "is not suitable for "
                    + einvMsg.getClass().getCanonicalName()
                )
            );
        }
    }
    
    @Override
    public boolean chkSuitable(EINVMessage payload) {
        if (payload == null) {
            return false;
        }
        // Only B1101 instances pass; null or any other type returns false.
        if (payload instanceof B1101) {
            return true;
        }
        return false;
    }
    
    @Override
    public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
        // reject sellers listed as cross-border suppliers
        if (chkSuitable(einvMsg)) {
            B1101 payload = (B1101) einvMsg;
            // The identifier is read through Main and its Seller; if either is null, the lookup is
            // skipped and the amount and details checks decide. CBSet must be non-null when the
            // type matches.
            if (payload.getMain()!=null && payload.getMain().getSeller()!=null && CBSet.contains(payload.getMain().getSeller().getIdentifier())) {
                return new ValidateResult(ValidateConstant.FAIL[0],new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!") );
            }
         }
        // otherwise run the normal validation
        return validate(einvMsg);
    }
    
}
