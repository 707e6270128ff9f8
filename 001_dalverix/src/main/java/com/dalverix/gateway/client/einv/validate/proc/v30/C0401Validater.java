/*
 * Checks C0401 messages. The two-argument validate rejects a message whose seller identifier is in
 * the given set, then calls the one-argument validate. That method confirms through chkSuitable
 * that the message is a C0401 with an amount, details and a non-empty product item list. When the
 * amount's tax type is ZeroTax, it also requires a main section carrying a customs clearance mark.
 * Every outcome is a ValidateResult with the first element of a ValidateConstant entry and, on
 * failure, an IllegalArgumentException naming the first failed rule.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.C0401;
import com.dalverix.gateway.einv.msg.v30.C0401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.util.Set;

/**
 * C0401 validate
 */
public class C0401Validater implements Validater {


    /**
     * Per-instance handler whose settings come only from enableLog and setLogger.
     */
    public GatewayLoggerHandler logger = new GatewayLoggerHandler(C0401Validater.class.getSimpleName());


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
        // Order matters: amount, details, the list's presence, the list's size, then the zero-tax
        // rule; the first failure ends the method.
        if(chkSuitable(einvMsg)){
            C0401 payload = (C0401)einvMsg;
            if(payload.getAmount() != null){
                if(payload.getDetails() != null){
                    if(payload.getDetails().getProductItemList() != null){
                        if(payload.getDetails().getProductItemList().size() == 0)
                            return new ValidateResult(ValidateConstant.FAIL[0],
                                    new IllegalArgumentException("ProductItemList size is 0"));


                        // The zero-tax rule is reached only after the product list passed, and a
                        // null tax type skips it entirely.
                        if(payload.getAmount().getTaxType() != null
                                && TaxTypeEnum.ZeroTax == payload.getAmount().getTaxType()){
                            // For example, a ZeroTax payload with a main section but no customs
                            // clearance mark fails with the CustomsClearanceMark message. The same
                            // payload with any other tax type would succeed.
                            if(payload.getMain() == null)
                                return new ValidateResult(ValidateConstant.FAIL[0],
                                        new IllegalArgumentException("MainType is null" ));
                            else if(payload.getMain().getCustomsClearanceMark() == null)
                                return new ValidateResult(ValidateConstant.FAIL[0],
                                        new IllegalArgumentException("CustomsClearanceMark invalid! CustomsClearanceMark can not be null when TaxType is ZeroTax"));
                        }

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
            // A message of another type is logged and returned with the not-suitable code rather
            // than thrown.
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

        if(payload instanceof C0401)
            return true;

        return false;
    }



    @Override
    public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {

        if(this.chkSuitable(einvMsg)){
            C0401 payload = (C0401)einvMsg;

            // If main is null the seller check is skipped here. validate(einvMsg) then rejects the
            // message for a missing main only when its tax type is ZeroTax.
            if(payload.getMain()!= null && payload.getMain().getSeller()!= null){
                MainType mainType = payload.getMain();
                // CBSet must not be null here.
                if(CBSet.contains(mainType.getSeller().getIdentifier()) ){
                    return new ValidateResult(ValidateConstant.FAIL[0],
                            new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.0!"));
                }
            }
        }

        // Reached when the seller is unlisted or absent; all structural and zero-tax checks happen
        // there.
        return validate(einvMsg);
    }
}
