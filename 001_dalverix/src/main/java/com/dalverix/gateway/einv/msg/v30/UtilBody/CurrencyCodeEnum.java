/*
 * Turns currency code text into enum constants and back. Each constant carries its code as value,
 * and once all constants exist, a static block indexes them by that value in a HashMap that
 * getCurrencyCodeEnum reads. Only the static block writes the map, so after class loading it is
 * only read.
 */
package com.dalverix.gateway.einv.msg.v30.UtilBody;

import java.util.HashMap;
import java.util.Map;

/**
 * ISO 4217 currency codes. Each constant is named after its code, so Jackson binds "TWD" by name
 * and getCurrencyCodeEnum finds it by value; an unknown code looks up as null.
 */
public enum CurrencyCodeEnum {

    /**
     * Declaration order, alphabetical by code, fixes ordinal() and compareTo, so a constant added
     * in the middle moves the ordinal of every constant after it. Each constant's argument equals
     * its name, so name() and getValue() give the same text; for example, TWD gives "TWD".
     */
    ADP("ADP"), AED("AED"), AFA("AFA"), AFN("AFN"), ALL("ALL"), AMD("AMD"), ANG("ANG"), AOA("AOA"), ARS("ARS"), ATS("ATS"),
    AUD("AUD"), AWG("AWG"), AYM("AYM"), AZM("AZM"), AZN("AZN"), BAM("BAM"), BBD("BBD"), BDT("BDT"), BEF("BEF"), BGL("BGL"),
    BGN("BGN"), BHD("BHD"), BIF("BIF"), BMD("BMD"), BND("BND"), BOB("BOB"), BOV("BOV"), BRL("BRL"), BSD("BSD"), BTN("BTN"),
    BWP("BWP"), BYB("BYB"), BYN("BYN"), BYR("BYR"), BZD("BZD"), CAD("CAD"), CDF("CDF"), CHE("CHE"), CHF("CHF"), CHW("CHW"),
    CLF("CLF"), CLP("CLP"), CNY("CNY"), COP("COP"), COU("COU"), CRC("CRC"), CSD("CSD"), CUC("CUC"), CUP("CUP"), CVE("CVE"),
    CYP("CYP"), CZK("CZK"), DEM("DEM"), DJF("DJF"), DKK("DKK"), DOP("DOP"), DZD("DZD"), EEK("EEK"), EGP("EGP"), ERN("ERN"),
    ESP("ESP"), ETB("ETB"), EUR("EUR"), FIM("FIM"), FJD("FJD"), FKP("FKP"), FRF("FRF"), GBP("GBP"), GEL("GEL"), GHC("GHC"),
    GHS("GHS"), GIP("GIP"), GMD("GMD"), GNF("GNF"), GRD("GRD"), GTQ("GTQ"), GWP("GWP"), GYD("GYD"), HKD("HKD"), HNL("HNL"),
    HRK("HRK"), HTG("HTG"), HUF("HUF"), IDR("IDR"), IEP("IEP"), ILS("ILS"), INR("INR"), IQD("IQD"), IRR("IRR"), ISK("ISK"),
    ITL("ITL"), JMD("JMD"), JOD("JOD"), JPY("JPY"), KES("KES"), KGS("KGS"), KHR("KHR"), KMF("KMF"), KPW("KPW"), KRW("KRW"),
    KWD("KWD"), KYD("KYD"), KZT("KZT"), LAK("LAK"), LBP("LBP"), LKR("LKR"), LRD("LRD"), LSL("LSL"), LTL("LTL"), LUF("LUF"),
    LVL("LVL"), LYD("LYD"), MAD("MAD"), MDL("MDL"), MGA("MGA"), MGF("MGF"), MKD("MKD"), MMK("MMK"), MNT("MNT"), MOP("MOP"),
    MRO("MRO"), MRU("MRU"), MTL("MTL"), MUR("MUR"), MVR("MVR"), MWK("MWK"), MXN("MXN"), MXV("MXV"), MYR("MYR"), MZM("MZM"),
    MZN("MZN"), NAD("NAD"), NGN("NGN"), NIO("NIO"), NLG("NLG"), NOK("NOK"), NPR("NPR"), NZD("NZD"), OMR("OMR"), PAB("PAB"),
    PEN("PEN"), PGK("PGK"), PHP("PHP"), PKR("PKR"), PLN("PLN"), PTE("PTE"), PYG("PYG"), QAR("QAR"), ROL("ROL"), RON("RON"),
    RSD("RSD"), RUB("RUB"), RUR("RUR"), RWF("RWF"), SAR("SAR"), SBD("SBD"), SCR("SCR"), SDD("SDD"), SDG("SDG"), SEK("SEK"),
    SGD("SGD"), SHP("SHP"), SIT("SIT"), SKK("SKK"), SLE("SLE"), SLL("SLL"), SOS("SOS"), SRD("SRD"), SRG("SRG"), SSP("SSP"),
    STD("STD"), STN("STN"), SVC("SVC"), SYP("SYP"), SZL("SZL"), THB("THB"), TJS("TJS"), TMM("TMM"), TMT("TMT"), TND("TND"),
    TOP("TOP"), TPE("TPE"), TRL("TRL"), TRY("TRY"), TTD("TTD"), TWD("TWD"), TZS("TZS"), UAH("UAH"), UGX("UGX"), USD("USD"),
    USN("USN"), USS("USS"), UYI("UYI"), UYU("UYU"), UZS("UZS"), VEB("VEB"), VED("VED"), VEF("VEF"), VES("VES"), VND("VND"),
    VUV("VUV"), WST("WST"), XAF("XAF"), XAG("XAG"), XAU("XAU"), XBA("XBA"), XBB("XBB"), XBC("XBC"), XBD("XBD"), XCD("XCD"),
    XCG("XCG"), XDR("XDR"), XFO("XFO"), XFU("XFU"), XOF("XOF"), XPD("XPD"), XPF("XPF"), XPT("XPT"), XSU("XSU"), XTS("XTS"),
    XUA("XUA"), XXX("XXX"), YER("YER"), YUM("YUM"), ZAR("ZAR"), ZMK("ZMK"), ZMW("ZMW"), ZWD("ZWD"), ZWG("ZWG"), ZWL("ZWL"),
    ZWN("ZWN"), ZWR("ZWR");

    /**
     * Filled in the static block rather than the constructor: enum constants are created before
     * this field is set, and Java rejects a reference to a non-constant static field from an enum
     * constructor.
     */
    private static Map<String, CurrencyCodeEnum> currencyCodeMap = new HashMap<String, CurrencyCodeEnum>();

    static {
        for (CurrencyCodeEnum c : values()) {
            // Keyed by value; two constants with the same value would leave only the later one in
            // the map.
            currencyCodeMap.put(c.getValue(), c);
        }
    }

    CurrencyCodeEnum(String code) {
        value = code;
    }

    final private String value;

    public String getValue() {
        return value;
    }

    /**
     * Exact, case-sensitive HashMap lookup: "TWD" gives TWD, while "twd", " TWD" and null all give
     * null, so the result needs a null check.
     */
    public static CurrencyCodeEnum getCurrencyCodeEnum(String value) {
        return currencyCodeMap.get(value);
    }
}
