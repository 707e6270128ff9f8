/*
 * Tests ReplyHelper.replyInvoice, which answers a received v30 A0101 with an acceptance (A0102) or
 * a refusal (A0301). Both replies carry the invoice number and the two party ids, plus a date of
 * their own. A v31 invoice, which has no reply processor, and a null reply type each throw
 * ReplyException, and codeOf turns that into its error code.
 */
package com.dalverix.gateway.client.einv.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.dalverix.gateway.client.einv.reply.proc.ReplyType;
import com.dalverix.gateway.einv.msg.v30.A0101;
import com.dalverix.gateway.einv.msg.v30.A0102;
import com.dalverix.gateway.einv.msg.v30.A0301;
import com.dalverix.gateway.einv.msg.v30.A0101Body.MainType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

public class ReplyHelperTest {

    private final ReplyHelper helper = new ReplyHelper();

    /**
     * Sets only the fields the replies copy: number, date and the two identifiers.
     */
    private static A0101 invoice() {
        MainType main = new MainType();
        main.setInvoiceNumber("AB12345678");
        main.setInvoiceDate("20240105");
        main.setSeller(new RoleDescriptionType());
        main.getSeller().setIdentifier("12345678");
        main.setBuyer(new RoleDescriptionType());
        main.getBuyer().setIdentifier("87654321");
        A0101 invoice = new A0101();
        invoice.setMain(main);
        return invoice;
    }

    @Test
    public void acceptAnswersWithA0102() throws Exception {
        A0102 reply = (A0102) helper.replyInvoice(invoice(), ReplyType.Accept);
        assertEquals("AB12345678", reply.getInvoiceNumber());
        assertEquals("20240105", reply.getStringInvoiceDate());
        assertEquals("87654321", reply.getBuyerId());
        assertEquals("12345678", reply.getSellerId());
        // The input never sets a receive date, so the test only checks that the reply has one.
        assertNotNull(reply.getReceiveDate());
    }

    @Test
    public void refuseAnswersWithA0301() throws Exception {
        A0301 reply = (A0301) helper.replyInvoice(invoice(), ReplyType.Refuse);
        assertEquals("AB12345678", reply.getRejectInvoiceNumber());
        assertEquals("87654321", reply.getBuyerId());
        assertEquals("12345678", reply.getSellerId());
        assertNotNull(reply.getRejectDate());
        // Reject date and reason are not in the input, so only their presence is checked.
        assertNotNull(reply.getRejectReason());
    }

    @Test
    public void versionWithoutProcessorIsClassNotFound() {
        // A v31 A0101 with a valid reply type must fail with CLASS_NOT_FOUND.
        assertEquals(ReplyConstant.CLASS_NOT_FOUND[0], codeOf(new com.dalverix.gateway.einv.msg.v31.A0101(), ReplyType.Accept));
    }

    @Test
    public void nullTypeIsInvalidArgument() {
        assertEquals(ReplyConstant.ARGUMENT_INVALID[0], codeOf(invoice(), null));
    }

    /**
     * Returns the code of the ReplyException thrown for these arguments; fail ends the test if
     * none is thrown, and the null return after it only satisfies the compiler.
     */
    private String codeOf(com.dalverix.gateway.einv.msg.EINVPayload src, ReplyType type) {
        try {
            helper.replyInvoice(src, type);
        } catch (ReplyException e) {
            return e.getErrCode();
        }
        fail("no ReplyException");
        return null;
    }
}
