/*
 * Contract for turning a received payload into its accept or refuse reply, either of which may
 * throw ReplyException.
 */
package com.dalverix.gateway.client.einv.reply.proc;

import com.dalverix.gateway.client.einv.reply.ReplyException;
import com.dalverix.gateway.einv.msg.EINVPayload;

public interface ReplyProcessor {
	public EINVPayload replyAcceptMessage(EINVPayload src) throws ReplyException;
	
	public EINVPayload replyRefuseMessage(EINVPayload src) throws ReplyException;
}
