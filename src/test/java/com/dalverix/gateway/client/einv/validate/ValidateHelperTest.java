/*
 * Exercises ValidateHelper on a sample v3.1 C0401 read from the test resources, with each test
 * altering that text or bean to trigger one rule. A result's error code is "0" for a pass and
 * "7001" for schema or business-rule failures. It is "7009" for an envelope that cannot be read.
 * The exception message pins down which rule fired. The envelope and flat-file paths must yield
 * one result per invoice or record.
 */
package com.dalverix.gateway.client.einv.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.C0401;

public class ValidateHelperTest {

    private final ValidateHelper helper = new ValidateHelper();

    /**
     * Reads the resource fresh on each call, so a test can edit the string without affecting
     * others.
     */
    private static String invoice() throws Exception {
        return FileUtil.readFileToString(new File(ValidateHelperTest.class.getResource("/parse/C0401_v31.xml").toURI()), "UTF-8");
    }

    @Test
    public void goodInvoicePassesAndComesBackAsBean() throws Exception {
        ValidateResult result = helper.validateXML(invoice(), C0401.class);
        assertEquals("0", result.getErrorCode());
        assertEquals("AB12345678", ((C0401) result.getMessage()).getMain().getInvoiceNumber());
    }

    @Test
    public void donatedInvoiceMustNotBePrinted() throws Exception {
        // Flipping only DonateMark to 1 must trip the rule tied to PrintMark "Y", which the
        // expected message shows the sample has.
        ValidateResult result = helper.validateXML(invoice().replace("<DonateMark>0<", "<DonateMark>1<"), C0401.class);
        assertEquals("7001", result.getErrorCode());
        assertEquals("\"DonateMark\" must be 0 when PrintMark is \"Y\"", result.getException().getMessage());
    }

    @Test
    public void wrongNamespaceFailsTheSchema() throws Exception {
        // Changing the namespace version makes the root element unknown to the schema. The message
        // doubles as the assertion text so that it is shown on failure.
        ValidateResult result = helper.validateXML(invoice().replace(":C0401:3.1", ":C0401:3.0"), C0401.class);
        assertEquals("7001", result.getErrorCode());
        assertTrue(result.getException().getMessage(), result.getException().getMessage().contains("cvc-elt.1"));
    }

    @Test
    public void envelopeGivesOneResultPerInvoice() throws Exception {
        // Cuts the sample from its Invoice element to the end and places that text twice in a pack
        // declaring count 2.
        String body = invoice().substring(invoice().indexOf("<Invoice "));
        String envelope = "<InvoiceEnvelope xmlns=\"urn:GEINV:InvoiceEnvelope:3.1\">"
                + "<InvoicePack count=\"2\" messageType=\"C0401\" version=\"v31\">" + body + body
                + "</InvoicePack></InvoiceEnvelope>";
        List<ValidateResult> results = helper.validateEnvelope(envelope);
        assertEquals(2, results.size());
        // Checks the second result, which shows both copies were validated, not just the first.
        assertEquals("0", results.get(1).getErrorCode());
    }

    @Test
    public void envelopeThatCannotBeReadIsAnEnvelopeFailure() {
        String envelope = "<InvoiceEnvelope xmlns=\"urn:GEINV:InvoiceEnvelope:3.1\"><From><Unknown/></From>"
                + "<InvoicePack count=\"1\" messageType=\"C0401\" version=\"v31\"/></InvoiceEnvelope>";
        // The unknown element under From makes the envelope unreadable, which is reported as 7009
        // rather than 7001.
        assertEquals("7009", helper.validateXML(envelope, com.dalverix.gateway.einv.msg.v31.InvoiceEnvelope.class).getErrorCode());
    }

    @Test
    public void flatFileGivesOneResultPerRecord() throws Exception {
        ParserHelper parser = new ParserHelper();
        // Round-trips the sample XML into a flat file, so the flat-file path gets data equivalent
        // to the XML test.
        String flat = parser.marshalToFlatFile((EINVPayload) parser.unmarshalFromXML(invoice(), C0401.class), EncodingType.UTF8);
        List<ValidateResult> results = helper.validateFlatFile(flat, C0401.class, EncodingType.UTF8);
        assertEquals(1, results.size());
        assertEquals("0", results.get(0).getErrorCode());
    }

    @Test
    public void emptyBeanBreaksTheRules() {
        ValidateResult result = helper.validateMessage(new C0401());
        assertEquals("7001", result.getErrorCode());
        // The expected message shows that AmountType is the first null field an empty bean fails
        // on.
        assertEquals("AmountType is null", result.getException().getMessage());
    }

    @Test
    public void crossBorderSellerIsRefused() throws Exception {
        // With 12345678 in the cross-border set, the sample is refused.
        ValidateResult result = helper.validateXML(invoice(), C0401.class, Collections.singleton("12345678"));
        assertEquals("7001", result.getErrorCode());
        assertEquals("Cross-border E-Commerce Suppliers Can Not Upload MIG V3.1!", result.getException().getMessage());

        C0401 noSeller = (C0401) helper.validateXML(invoice(), C0401.class).getMessage();
        noSeller.getMain().setSeller(null);
        // The same set passes once the seller is removed, so the refusal depends on the seller
        // alone.
        assertEquals("0", helper.validateMessage(noSeller, Collections.singleton("12345678")).getErrorCode());
    }
}
