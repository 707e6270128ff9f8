/*
 * Tests the Signature API end to end. A JSON array of invoices and the routing parties are signed
 * into an envelope, and unSing reads that signature back so getMigMsg gives the message as XML or,
 * with its flag set, as JSON. Each test uses a fresh Signature because results and errors are read
 * afterwards from getters on that same instance. Errors come from getErrMsg, and the argument test
 * expects it to be a JSON object whose ErrMsg array lists every problem found. The last test
 * builds an envelope straight from a request file through InvoiceUtil.
 */
package com.dalverix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.dalverix.gateway.client.einv.util.InvoiceUtil;

public class SignatureTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds one invoice as JSON in which only the number and donate mark vary; the amounts agree,
     * since 100 sales plus 5 tax gives the 105 total.
     */
    private static String invoice(String number, String donateMark) {
        return "{\"Main\":{\"InvoiceNumber\":\"" + number + "\",\"InvoiceDate\":\"20240105\",\"InvoiceTime\":\"13:45:00\","
                + "\"Seller\":{\"Identifier\":\"12345678\",\"Name\":\"賣方\"},\"Buyer\":{\"Identifier\":\"0000000000\",\"Name\":\"B\"},"
                + "\"InvoiceType\":\"SixGeneralTaxType\",\"DonateMark\":\"" + donateMark + "\",\"PrintMark\":\"Y\",\"RandomNumber\":\"1234\"},"
                + "\"Details\":{\"ProductItem\":[{\"Description\":\"筆\",\"Quantity\":\"1\",\"UnitPrice\":\"100\",\"Amount\":\"100\",\"SequenceNumber\":\"1\"}]},"
                + "\"Amount\":{\"SalesAmount\":100,\"FreeTaxSalesAmount\":0,\"ZeroTaxSalesAmount\":0,\"TaxType\":\"Taxable\",\"TaxRate\":\"0.05\","
                + "\"TaxAmount\":5,\"TotalAmount\":105,\"Currency\":\"TWD\"}}";
    }

    /**
     * Turns the classpath keystore into a file path, because sign takes the keystore as a path
     * string.
     */
    private static String pfx() throws Exception {
        return new File(SignatureTest.class.getResource("/sign/test.p12").toURI()).getPath();
    }

    /**
     * Fixes every argument except count, message type, version and JSON: the keystore password,
     * then party id, routing id and description for the sender and then for the receiver; the
     * envelope test expects VAN2 and toVAN as the receiver's RoutingId and Description.
     */
    private static boolean sign(Signature api, int count, String format, String migVer, String json) throws Exception {
        return api.sign(count, format, migVer, json, pfx(), "changeit", "12345678", "VAN1", "fromVAN", "87654321", "VAN2", "toVAN");
    }

    @Test
    public void signsAnEnvelopeOfInvoicesAndVerifiesIt() throws Exception {
        Signature api = new Signature();
        String json = "[" + invoice("AB00000001", "NotDonated") + "," + invoice("AB00000002", "NotDonated") + "]";
        // getErrMsg is the assertion message, so a failed sign shows the collected errors.
        assertTrue(api.getErrMsg(), sign(api, 2, "C0401", "v32", json));

        // unSing takes the signature just produced; with false the message comes back as XML, and
        // the checks below match its layout exactly, newlines and two-space indents included.
        assertTrue(api.unSing(api.getSignature(), false));
        String xml = api.getMigMsg();
        assertTrue(xml, xml.startsWith("<InvoiceEnvelope xmlns=\"urn:GEINV:InvoiceEnvelope:3.2\""));
        assertTrue(xml.contains("<From>\n    <PartyId>12345678</PartyId>\n  </From>"));
        assertTrue(xml.contains("<RoutingId>VAN2</RoutingId>\n    <Description>toVAN</Description>"));
        // count and messageType come from the first two sign arguments, and version from migVer.
        assertTrue(xml.contains("<InvoicePack count=\"2\" messageType=\"C0401\" version=\"v32\">"));
        assertTrue(xml.contains("<InvoiceNumber>AB00000002</InvoiceNumber>") && xml.contains("<Name>賣方</Name>"));

        // With true the same signature is read again and the message is given as JSON, checked by
        // its PartyId pair.
        assertTrue(api.unSing(api.getSignature(), true));
        assertTrue(api.getMigMsg(), api.getMigMsg().contains("\"PartyId\": \"12345678\""));
    }

    @Test
    public void badArgumentsAreAllListed() throws Exception {
        Signature api = new Signature();
        // Count 0, a lower-case type and a version without the leading v each break a rule; all
        // three messages appear in that order, so checking goes on past the first error.
        assertFalse(sign(api, 0, "c0401", "32", "[]"));
        assertEquals("{\"ErrMsg\":[\"發票張數不得大於10及小於1!\",\"發票型態格式錯誤!\",\"發票版本格式錯誤!\"]}", api.getErrMsg());
    }

    @Test
    public void anInvoiceBreakingARuleIsNamed() throws Exception {
        Signature api = new Signature();
        // Only the donate mark differs from the envelope test's invoices; the error must name both
        // the invoice number and the DonateMark field.
        assertFalse(sign(api, 1, "C0401", "v32", "[" + invoice("AB00000009", "Donated") + "]"));
        assertTrue(api.getErrMsg(), api.getErrMsg().contains("AB00000009") && api.getErrMsg().contains("DonateMark"));
    }

    @Test
    public void wrongPasswordIsReported() throws Exception {
        Signature api = new Signature();
        // signString signs raw XML with a keystore path and password; a wrong password must fail
        // with a message that contains 5071.
        assertFalse(api.signString(pfx(), "wrong", "<a/>"));
        assertTrue(api.getErrMsg(), api.getErrMsg().contains("5071"));
    }

    @Test
    public void envelopeFromAJsonRequestFile() throws Exception {
        File request = tmp.newFile("request.json");
        String list = "[" + invoice("AB00000001", "NotDonated") + "]";
        // The invoice list is stored as a JSON string value, which is why ObjectMapper writes it
        // once more to quote and escape it.
        Files.write(request.toPath(), ("{\"version\":\"1\",\"migVer\":\"v32\",\"type\":\"C0401\",\"fromPartyId\":\"12345678\","
                + "\"toPartyId\":\"87654321\",\"invCount\":1,\"request\":" + new org.codehaus.jackson.map.ObjectMapper().writeValueAsString(list)
                + ",\"reqSig\":\"-\"}").getBytes(StandardCharsets.UTF_8));
        // The receiver id 87654321 comes only from toPartyId in the file, and it must appear as a
        // PartyId in the envelope.
        String xml = InvoiceUtil.getEINVMessageFromJson(request, 0);
        assertTrue(xml, xml.contains("urn:GEINV:InvoiceEnvelope:3.2") && xml.contains("<PartyId>87654321</PartyId>"));
    }
}
