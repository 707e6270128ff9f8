package com.dalverix.gateway.client.einv.reply.proc.v30;

import com.dalverix.gateway.client.einv.reply.ReplyException;
import com.dalverix.gateway.client.einv.reply.proc.ReplyProcessor;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.A0101;
import com.dalverix.gateway.einv.msg.v30.A0102;
import com.dalverix.gateway.einv.msg.v30.A0301;
import com.dalverix.gateway.einv.msg.v30.A0101Body.MainType;

import java.util.Date;

/**
 * Accept answers an A0101 with an A0102, Refuse with an A0301; both carry the invoice number, date
 * and parties of the A0101's Main and the current date and time.
 */
public class A0101ReplyProcessor implements ReplyProcessor {

	@Override
	public EINVPayload replyAcceptMessage(EINVPayload src)
			throws ReplyException {
		MainType main = ((A0101) src).getMain();
		Date now = new Date();
		A0102 reply = new A0102();
		reply.setInvoiceNumber(main.getInvoiceNumber());
		reply.setInvoiceDate(main.getStringInvoiceDate());
		reply.setBuyerId(main.getBuyer().getIdentifier());
		reply.setSellerId(main.getSeller().getIdentifier());
		reply.setReceiveDate(now);
		reply.setReceiveTime(now);
		return reply;
	}

	@Override
	public EINVPayload replyRefuseMessage(EINVPayload src)
			throws ReplyException {
		MainType main = ((A0101) src).getMain();
		Date now = new Date();
		A0301 reply = new A0301();
		reply.setRejectInvoiceNumber(main.getInvoiceNumber());
		reply.setInvoiceDate(main.getStringInvoiceDate());
		reply.setBuyerId(main.getBuyer().getIdentifier());
		reply.setSellerId(main.getSeller().getIdentifier());
		reply.setRejectDate(now);
		reply.setRejectTime(now);
		// RejectReason is an..20
		reply.setRejectReason("Invoice refused");
		return reply;
	}
}
