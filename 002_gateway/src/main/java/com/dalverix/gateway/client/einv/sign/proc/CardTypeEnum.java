/*
 * Card types with the string codes that CardProc parses into its numeric card type; a static map,
 * filled once at class load, turns a code back into its constant.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import java.util.HashMap;
import java.util.Map;

public enum CardTypeEnum
{

    HCA("1"), GPKI("2");

    private String value;

    private static Map<String, CardTypeEnum> cardTypeMap = new HashMap<String, CardTypeEnum>();

    static
    {
        for (CardTypeEnum b : CardTypeEnum.values())
        {
            cardTypeMap.put(b.getValue(), b);
        }
    }

    private CardTypeEnum(String v)
    {
        value = v;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Returns null for any code other than "1" or "2".
     */
    public static CardTypeEnum getCardType(String value)
    {
        return cardTypeMap.get(value);
    }
}
