/*
 * Payload that carries the card PIN under the PIN_CODE key of the SignPayloadInfo map; CardProc
 * reads it before logging in to the card.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import java.util.Map;

public class CardSignInfo extends SignPayloadInfo
{
    private static final long serialVersionUID = -3360181095237259146L;

    public static final String PIN_CODE = "PIN_CODE";

    public CardSignInfo()
    {
        super();
    }

    public CardSignInfo(Map values)
    {
        super(values);
    }

    public void setPINCode(String pfxPwd)
    {
        super.setValue(PIN_CODE, pfxPwd);
    }

    public String getPINCode()
    {
        return super.getString(PIN_CODE);
    }

}
