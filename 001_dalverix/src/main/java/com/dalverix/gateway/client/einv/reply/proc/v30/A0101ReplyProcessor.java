package com.dalverix.gateway.client.einv.reply.proc.v30;

import com.dalverix.gateway.client.einv.reply.ReplyException;
import com.dalverix.gateway.client.einv.reply.proc.ReplyProcessor;
import com.dalverix.gateway.einv.msg.EINVPayload;

/**
 * Both methods return null for every input, so a caller gets no payload for either outcome.
 */
public class A0101ReplyProcessor implements ReplyProcessor {

	@Override
	public EINVPayload replyAcceptMessage(EINVPayload src)
			throws ReplyException {
		return null;
	}

	@Override
	public EINVPayload replyRefuseMessage(EINVPayload src)
			throws ReplyException {
		return null;
	}
}
