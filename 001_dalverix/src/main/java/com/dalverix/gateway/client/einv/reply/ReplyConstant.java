/*
 * Pairs of error code and message prefix for reply failures: index 0 is the code and index 1 is
 * the text that callers extend with details.
 */
package com.dalverix.gateway.client.einv.reply;

public class ReplyConstant {

	public static final String [] ARGUMENT_INVALID = {"6001","Argument is invalid:"};
	public static final String [] CLASS_NOT_FOUND = {"6002","Class not found:"};
	public static final String [] INIT_REPLYER_ERROR = {"6003","Get reply processor occur error:"};
	public static final String [] REPLAY_ERROR = {"6004","reply message is null"};

}
