/*
 * Checks B0401 messages before they go further. The two-argument validate first rejects a message
 * whose seller identifier is in the given set, then hands off to the one-argument validate. That
 * method uses chkSuitable to confirm the type, then requires an amount, details and a non-empty
 * product item list. Each outcome is a ValidateResult carrying the first element of a
 * ValidateConstant entry and, on rejection, an IllegalArgumentException naming the check that
 * failed.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.B0401;

import java.util.Set;

/**
 * B0401 validate
 */
public class B0401Validater implements Validater {

    /**
     * Each instance has its own handler; enableLog and setLogger only forward their arguments to
     * it.
     */
    public GatewayLoggerHandler logger = new GatewayLoggerHandler(B0401Validater.class.getSimpleName());


    @Override
    public void enableLog(boolean enable) {
        this.logger.setEnableLog(enable);
    }

    @Override
    public void setLogger(GatewayLogger logger) {
        this.logger.setLogger(logger);
    }

    @Override
    public ValidateResult validate(EINVMessage einvMsg){
        String methodName = "validate";
        logger.info(einvMsg.getClass().getCanonicalName(), methodName);
        // Checks run in a fixed order and the first gap decides the message: a payload with both
        // amount and details null reports only "AmountType is null".
        if(chkSuitable(einvMsg)){
            B0401 payload = (B0401)einvMsg;
            if(payload.getAmount() != null){
                if(payload.getDetails() != null){
                    if(payload.getDetails().getProductItemList() != null){
                        // An empty list fails; one or more items falls through the nested branches
                        // to the success return below.
                        if(payload.getDetails().getProductItemList().size() == 0)
                            return new ValidateResult(ValidateConstant.FAIL[0],
                                    new IllegalArgumentException("ProductItemList size is 0"));
                    } else
                        return new ValidateResult(ValidateConstant.FAIL[0],
                                new IllegalArgumentException("ProductItemList is null"));
                }else
                    return new ValidateResult(ValidateConstant.FAIL[0],
                            new IllegalArgumentException("DetailsType is null"));
            }else
                return new ValidateResult(ValidateConstant.FAIL[0],
                        new IllegalArgumentException("AmountType is null"));

        } else {
            // A message of another type is logged as an error and returned with the not-suitable
            // code, not thrown.
            logger.error("Error occur", new IllegalArgumentException("the verifier"
                            + this.getClass().getCanonicalName() + "is not suitable for "+ einvMsg.getClass().getCanonicalName())
                    , methodName );
            return new ValidateResult(ValidateConstant.VALIDATER_NOT_SUITABLE[0],
                    new IllegalArgumentException("the verifier" + this.getClass().getCanonicalName() + "is not suitable for "
                            + einvMsg.getClass().getCanonicalName()));
        }

        return new ValidateResult(ValidateConstant.SUCESS[0], null);

    }



    @Override
    public boolean chkSuitable(EINVMessage payload){
        if(payload==null)
            return false;

        if(payload instanceof B0401)
            return true;

        return false;
    }



    @Override
    public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {

        if(this.chkSuitable(einvMsg)){
            B0401 payload = (B0401)einvMsg;

            // Without a main section or seller the set lookup is skipped, and the message is
            // judged only by the structural checks.
            if(payload.getMain()!= null && payload.getMain().getSeller()!= null){
                // CBSet must not be null here.
                if(CBSet.contains(payload.getMain().getSeller().getIdentifier()) ){
                    // This runs before the structural checks, so a listed seller is rejected even
                    // when its amount is missing as well.
                    return new ValidateResult(ValidateConstant.FAIL[0],
                            new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.0!"));
                }
            }
        }

        return validate(einvMsg);
    }
}
