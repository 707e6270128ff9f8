/*
 * Rejects a B0501 whose seller id is in the given set and otherwise reports success. The
 * one-argument validate applies no checks of its own, so the set lookup is the only rule this
 * class enforces.
 */
package com.dalverix.gateway.client.einv.validate.proc.v30;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v30.B0501;

import java.util.Set;

/**
 * B0501 validate
 */
public class B0501Validater implements Validater {

    public GatewayLoggerHandler logger = new GatewayLoggerHandler(B0501Validater.class.getSimpleName());

    @Override
    public boolean chkSuitable(EINVMessage payload){
        if(payload==null)
            return false;

        if(payload instanceof B0501)
            return true;


        return false;
    }


    @Override
    public void enableLog(boolean enable) {
        this.logger.setEnableLog(enable);
    }

    @Override
    public void setLogger(GatewayLogger logger) {
        this.logger.setLogger(logger);

    }

    /**
     * Returns success without calling chkSuitable, so a message of any type passes here.
     */
    @Override
    public ValidateResult validate(EINVMessage einvMsg) {
        return new ValidateResult(ValidateConstant.SUCESS[0],null);
    }


    @Override
    public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {

        if(this.chkSuitable(einvMsg)){
            B0501 payload = (B0501)einvMsg;

            // A null seller id skips the lookup, and the message then passes through the
            // one-argument validate.
            if(payload!= null && payload.getSellerId()!=null){
                if(CBSet.contains(payload.getSellerId()) ){
                    return new ValidateResult(ValidateConstant.FAIL[0],
                            new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.0!"));
                }
            }
        }

        // Reached for every message the set did not reject, including types other than B0501.
        return validate(einvMsg);
    }



}
