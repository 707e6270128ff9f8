/*
 * Validates a B0501 message by requiring an allowance date and a cancel date, and reports the
 * outcome as a ValidateResult. chkSuitable accepts only non-null B0501 instances; the one-argument
 * validate logs the call and answers not-suitable for anything else. The two-argument validate
 * first refuses a seller id found in CBSet, then falls back to the one-argument form, so a listed
 * seller fails even if both dates are present.
 */
package com.dalverix.gateway.client.einv.validate.proc.v31;

import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.Validater;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.v31.B0501;

import java.util.Set;

public class B0501Validater implements Validater {
    /**
     * A per-instance handler named after this class, adjusted in place by enableLog and setLogger.
     */
    public GatewayLoggerHandler logger = new GatewayLoggerHandler(B0501Validater.class.getSimpleName());
    
    @Override
    public ValidateResult validate(EINVMessage einvMsg) {
        String methodName = "validate";
        // getClass() is called on einvMsg here, so a null message throws instead of being reported
        // as not suitable.
        logger.info(einvMsg.getClass().getCanonicalName(), methodName);
        if (chkSuitable(einvMsg)) {
            B0501 payload = (B0501) einvMsg;
            // The allowance date is checked first; a message lacking both dates reports only the
            // allowance date.
            if(payload.getAllowanceDate() == null) {
                return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"AllowanceDate\" is invalid!"));
            }   
            if(payload.getCancelDate() == null) {
                return new ValidateResult(ValidateConstant.FAIL[0], new IllegalArgumentException("\"CancelDate\" is invalid!"));
            }
            return new ValidateResult(ValidateConstant.SUCESS[0], null);
        } else {
            logger.error("Error occur",
                new IllegalArgumentException(
                    "the verifier" + getClass().getCanonicalName() + "is not suitable for "
                    + einvMsg.getClass().getCanonicalName()
                ), methodName
            );
            // A type mismatch returns the not-suitable code rather than FAIL, so callers can tell
            // a wrong validator apart from a message with a missing date.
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
        // Only B0501 passes; null and every other EINVMessage type return false.
        if (payload instanceof B0501) {
            return true;
        }
        return false;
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
    public ValidateResult validate(EINVMessage einvMsg, Set<String> CBSet) {
        // reject sellers listed as cross-border suppliers
        if (chkSuitable(einvMsg)) {
            B0501 payload = (B0501) einvMsg;
            // A null seller id skips the lookup, so such a message is judged only on its dates.
            // CBSet must be non-null once the type matches.
            if (payload!=null && payload.getSellerId()!=null && CBSet.contains(payload.getSellerId())) {
                return new ValidateResult(ValidateConstant.FAIL[0],
                                          new IllegalArgumentException("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!"));
            }
        }
        // otherwise run the normal validation
        return validate(einvMsg);
    }
    
}
