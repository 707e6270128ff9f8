/*
 * Tests ParserHelper's XML side. unmarshalFromXML takes a stream with a class, or a string with
 * either a class or a version and message-type pair, and marshalToXML writes the bean back out.
 * Most tests marshal, read back and marshal again, expecting identical text, which fixes the
 * declaration, namespace and element order. An envelope comes back split into its invoice objects,
 * a process result gives its info list, and an unknown element raises ParserException with the
 * first PARSER_XML_FAIL code.
 */
package com.dalverix.gateway.client.einv.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.util.List;

import org.junit.Test;

import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.commBean.ProcessResult;
import com.dalverix.gateway.einv.msg.commBean.ProcessResultBody.Info;
import com.dalverix.gateway.einv.msg.v30.C0401;
import com.dalverix.gateway.einv.msg.v30.InvoiceEnvelope;
import com.dalverix.gateway.einv.msg.v30.B0101;
import com.dalverix.gateway.einv.msg.v30.C0401Body.MainType;

public class ParserHelperXmlTest {

    private final ParserHelper helper = new ParserHelper();

    @Test
    public void invoiceRoundTripsToEqualXml() throws Exception {
        InputStream in = getClass().getResourceAsStream("/parse/C0401_v31.xml");
        EINVPayload invoice = (EINVPayload) helper.unmarshalFromXML(in, com.dalverix.gateway.einv.msg.v31.C0401.class);
        String xml = helper.marshalToXML(invoice);
        // The output starts with an XML declaration ended by CRLF, then the root element in the
        // version's namespace.
        assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<Invoice xmlns=\"urn:GEINV:eInvoiceMessage:C0401:3.1\""));
        assertTrue(xml.contains("<Name>測試賣方</Name>") && xml.contains("<Description>筆記本</Description>"));
        // Parsing by version and type, then marshalling again, must give identical text.
        assertEquals(xml, helper.marshalToXML(helper.unmarshalFromXML(xml, "v31", "C0401")));
        // The identifier joins message type, invoice number and invoice date with no separator:
        // C0401 + AB12345678 + 20240105.
        assertEquals("C0401AB1234567820240105", invoice.getInvoiceIdentifier());
    }

    @Test
    public void chineseDateMarshalLeavesTheBeanAsItWas() throws Exception {
        String xml = "<Allowance xmlns=\"urn:GEINV:eInvoiceMessage:B0101:3.0\"><Main><AllowanceNumber>A1</AllowanceNumber>"
                + "<AllowanceDate>20140102</AllowanceDate></Main></Allowance>";
        B0101 allowance = (B0101) helper.unmarshalFromXML(xml, B0101.class);
        // With true the year is written differently: 2014 minus 1911 gives 103, padded to 0103.
        assertTrue(helper.marshalToXML(allowance, true).contains("<AllowanceDate>01030102</AllowanceDate>"));
        // Marshalling again without the flag still gives 20140102, so the conversion left the bean
        // as it was.
        assertTrue(helper.marshalToXML(allowance).contains("<AllowanceDate>20140102</AllowanceDate>"));
    }

    @Test
    public void envelopeComesBackSplitIntoItsInvoices() throws Exception {
        InvoiceEnvelope envelope = new InvoiceEnvelope();
        for (String number : new String[] {"AB00000001", "AB00000002"}) {
            C0401 invoice = new C0401();
            MainType main = new MainType();
            main.setInvoiceNumber(number);
            invoice.setMain(main);
            envelope.addInvoice(invoice);
        }
        String xml = helper.marshalToXML(envelope);
        // count comes from the number of invoices added, and messageType and version from the
        // invoice class.
        assertTrue(xml, xml.contains("<InvoicePack count=\"2\" messageType=\"C0401\" version=\"v30\">"));

        // The envelope is read back by version and name rather than by class.
        InvoiceEnvelope back = (InvoiceEnvelope) helper.unmarshalFromXML(xml, "v30", "InvoiceEnvelope");
        List<EINVPayload> invoices = back.getInvoiceList();
        assertEquals(2, invoices.size());
        assertEquals("AB00000002", ((C0401) invoices.get(1)).getMain().getInvoiceNumber());
        assertEquals(xml, helper.marshalToXML(back));

        com.dalverix.gateway.einv.msg.v32.InvoiceEnvelope v32 = new com.dalverix.gateway.einv.msg.v32.InvoiceEnvelope();
        com.dalverix.gateway.einv.msg.v32.C0401 v32Invoice = new com.dalverix.gateway.einv.msg.v32.C0401();
        v32Invoice.setMain(new com.dalverix.gateway.einv.msg.v32.C0401Body.MainType());
        v32.addInvoice(v32Invoice);
        // A v32 envelope must come back as a v32 envelope when read by class.
        assertTrue(helper.unmarshalFromXML(helper.marshalToXML(v32), com.dalverix.gateway.einv.msg.v32.InvoiceEnvelope.class) instanceof com.dalverix.gateway.einv.msg.v32.InvoiceEnvelope);
    }

    @Test
    public void processResultGivesItsInfoCodes() throws Exception {
        String xml = "<ProcessResult xmlns=\"urn:GEINV:ProcessResult:3.0\"><RoutingInfo><From><PartyId>A</PartyId><Description>d</Description></From></RoutingInfo>"
                + "<MessageInfo/><Result><Info><Code>0</Code><Description>OK</Description></Info>"
                + "<Info><Code>E0132</Code><Description>missing</Description></Info></Result></ProcessResult>";
        ProcessResult result = (ProcessResult) helper.unmarshalFromXML(xml, ProcessResult.class);
        // Two Info elements become a list of two, in document order, with code and description
        // kept as strings.
        List<Info> infos = result.getResult().getInfo();
        assertEquals(2, infos.size());
        assertEquals("0", infos.get(0).getCode());
        assertEquals("missing", infos.get(1).getDescription());
    }

    @Test
    public void unknownElementGivesParserException() throws Exception {
        try {
            // The element has no namespace and holds an element that Main does not define.
            helper.unmarshalFromXML("<Invoice><Main><Unknown>x</Unknown></Main></Invoice>", "v31", "C0401");
            fail("unknown element accepted");
        } catch (ParserException e) {
            assertEquals(ParserConstant.PARSER_XML_FAIL[0], e.getErrCode());
        }
    }
}
