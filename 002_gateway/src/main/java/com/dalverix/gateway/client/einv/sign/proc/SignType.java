/*
 * Two signing methods, PFX and card, each with a string code; getSignType looks a code up in a map
 * built when the enum class loads.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import java.util.HashMap;
import java.util.Map;

public enum SignType
{

    PFX("PFX"), Card("Card");

    private String value;

    private static Map<String, SignType> signTypeeMap = new HashMap<String, SignType>();

    static
    {
        for (SignType b : SignType.values())
        {
            signTypeeMap.put(b.getValue(), b);
        }
    }

    private SignType(String v)
    {
        value = v;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so an unknown code such as "card" returns null.
     */
    public static SignType getSignType(String value)
    {
        return signTypeeMap.get(value);
    }
}
