/*
 * Each array pairs an error code with a message prefix, and callers append details to the prefix,
 * as with CONFIG_ERROR in the helper.
 */
package com.dalverix.gateway.client.einv.transport;

public class TransportConstant {
    public static final String CONFIG_ERROR[] = {
    	"5001", "Transport config illegal:"};

    public static final String EXECHANGE_MESSAGE_FAIL[] = {
    	"5002", "Exchange message fail:"};

    public static final String STORE_MESSAGE_FAIL[] = {
    	"5003", "STORAGE message fail:"};

    public static final String UNKNOW_FAIL[] = {
        "5999", "Unknow Fail:"};
}
