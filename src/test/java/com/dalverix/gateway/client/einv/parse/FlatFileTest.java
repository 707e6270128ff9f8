/*
 * Tests ParserHelper's flat-file form, in which each invoice is written as text lines ended by
 * CRLF, each line starting with a one-letter tag: M for the main record, D for each product item
 * and A for the amounts. The tests marshal invoices, read the bytes back as Big5 or UTF-8 and
 * compare the result with the input. They also call LineParser and LineWriter directly, to check
 * right-aligned padding by encoded byte length and a mapping whose extra column must not be taken
 * for a list column.
 */
package com.dalverix.gateway.client.einv.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

import com.dalverix.gateway.client.einv.parse.proc.LineParser;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.C0401;
import com.dalverix.gateway.einv.msg.v30.C0401Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.C0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.C0401Body.MainType;
import com.dalverix.gateway.einv.msg.v30.C0401Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v31.A0401;

public class FlatFileTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own helper.
     */
    private final ParserHelper helper = new ParserHelper();

    @Test
    public void big5InvoiceReadsBackEqual() throws Exception {
        C0401 invoice = new C0401();
        MainType main = new MainType();
        main.setInvoiceNumber("AB12345678");
        // Date and time get the same timestamp; the main line writes them as 2014/01/02 and
        // 10:20:30.
        main.setInvoiceDate(new GregorianCalendar(2014, 0, 2, 10, 20, 30).getTime());
        main.setInvoiceTime(new GregorianCalendar(2014, 0, 2, 10, 20, 30).getTime());
        RoleDescriptionType seller = new RoleDescriptionType();
        seller.setIdentifier("12345678");
        seller.setName("測試賣方");
        main.setSeller(seller);
        invoice.setMain(main);
        DetailsType details = new DetailsType();
        for (String name : new String[] {"原子筆", "筆記本"}) {
            ProductItem item = new ProductItem();
            item.setDescription(name);
            item.setQuantity("2");
            // Two items of 30.5 each give the sales amount of 61 set below.
            item.setAmount("30.5");
            details.addProductItem(item);
        }
        invoice.setDetails(details);
        AmountType amount = new AmountType();
        amount.setSalesAmount(61L);
        invoice.setAmount(amount);

        String text = helper.marshalToFlatFile(invoice, EncodingType.Big5);
        // One M, two D and one A line are expected; split drops the empty string after the last
        // CRLF.
        String[] lines = text.split("\r\n");
        assertEquals(4, lines.length);
        // The main line packs number, date, time and seller id with no separators, each D line
        // pads its description with spaces, and the A line right-aligns 61.
        assertTrue(lines[0].startsWith("MAB123456782014/01/0210:20:3012345678") && lines[1].startsWith("D原子筆 ")
                && lines[2].startsWith("D筆記本 ") && lines[3].startsWith("A          61"));
        // The header for C0401 is the M tag that starts the invoice's first line.
        assertEquals("M", helper.getFlatFileInvoiceHeader(C0401.class, EncodingType.Big5));

        // ms950 is Java's name for the Microsoft form of Big5; the text is encoded that way before
        // being parsed as Big5 input.
        List<EINVPayload> back = helper.unmarshalFromFlatFile(text.getBytes("ms950"), C0401.class, EncodingType.Big5);
        assertEquals(1, back.size());
        C0401 read = (C0401) back.get(0);
        assertEquals("測試賣方", read.getMain().getSeller().getName());
        assertEquals("筆記本", read.getDetails().getProductItemList().get(1).getDescription());
        // Marshalling the parsed invoice must give back the very same text, so nothing is lost or
        // reformatted between the two directions.
        assertEquals(text, helper.marshalToFlatFile(read, EncodingType.Big5));
        // LineParser with the Big5 config must read the same seller name straight from the string.
        List<EINVPayload> fromString = new LineParser("/APIConf/big5_txtParserConfig.xml").stringToObjList(text, C0401.class);
        assertEquals("測試賣方", ((C0401) fromString.get(0)).getMain().getSeller().getName());
    }

    @Test
    public void twoInvoicesInOneUtf8StreamComeBackAsTwo() throws Exception {
        List<EINVPayload> invoices = Arrays.<EINVPayload>asList(a0401("AB00000001"), a0401("AB00000002"));
        // A one-element array lets the anonymous stream record a close call from inside its
        // method.
        final boolean[] closed = {false};
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            public void close() {
                closed[0] = true;
            }
        };
        helper.marshalToFlatFile(invoices, EncodingType.UTF8, out);
        assertFalse("the caller's stream was closed", closed[0]);

        // Two invoices in one UTF-8 byte stream must come back as two objects, in order.
        List<EINVPayload> back = helper.unmarshalFromFlatFile(out.toByteArray(), A0401.class, EncodingType.UTF8);
        assertEquals(2, back.size());
        assertEquals("AB00000002", ((A0401) back.get(1)).getMain().getInvoiceNumber());
        assertEquals("統一超商", ((A0401) back.get(1)).getMain().getBuyer().getName());
        // A null encoding must give the same text as UTF-8.
        assertEquals(helper.marshalToFlatFile(invoices.get(0), EncodingType.UTF8), helper.marshalToFlatFile(invoices.get(0), null));
    }

    @Test
    public void unknownTrailingLineGivesParserException() throws Exception {
        // A line whose tag X no mapping defines follows a valid invoice.
        String text = helper.marshalToFlatFile(a0401("AB00000001"), EncodingType.UTF8) + "Xjunk\r\n";
        try {
            helper.unmarshalFromFlatFile(text.getBytes("utf-8"), A0401.class, EncodingType.UTF8);
            fail("unknown line accepted");
        } catch (ParserException e) {
            assertEquals(ParserConstant.PARSER_FLAT_FILE_FAIL[0], e.getErrCode());
            // The message must state the problem and quote the bad line.
            assertTrue(e.getMessage(), e.getMessage().contains("There are unknown Tags") && e.getMessage().contains("Xjunk"));
        }
    }

    /**
     * Builds a minimal v31 A0401 with only the number and buyer name set.
     */
    private static A0401 a0401(String number) {
        A0401 invoice = new A0401();
        com.dalverix.gateway.einv.msg.v31.A0401Body.MainType main = new com.dalverix.gateway.einv.msg.v31.A0401Body.MainType();
        main.setInvoiceNumber(number);
        com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType buyer = new com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType();
        buyer.setName("統一超商");
        main.setBuyer(buyer);
        invoice.setMain(main);
        return invoice;
    }

    @Test
    public void rightAlignedFieldKeepsTheWholeCharactersOfItsTail() throws Exception {
        // Right alignment keeps the tail, and a character that does not fit whole is padded, not
        // split: in Big5 each character of 中文 takes two bytes, so width 3 keeps 文 and one space;
        // in UTF-8 each takes three, so width 4 keeps 文 and one space.
        assertEquals(" 文", com.dalverix.gateway.client.einv.parse.proc.LineWriter.formatField("中文", 3, "R", " ", EncodingType.Big5.getValue(), "f"));
        assertEquals(" 文", com.dalverix.gateway.client.einv.parse.proc.LineWriter.formatField("中文", 4, "R", " ", EncodingType.UTF8.getValue(), "f"));
    }

    @Test
    public void columnSharingTheListKeyTextIsNotAListColumn() throws Exception {
        Path dir = Files.createTempDirectory("mapping");
        // The mapping is copied with an extra productItemListCount column, width 3, placed before
        // the description column; its id begins with the list key productItemList.
        String mapping = new String(Files.readAllBytes(Paths.get(getClass().getResource("/APIConf/txt/v32/A0101.xml").toURI())), "UTF-8")
                .replace("<column id=\"productItemList.description\"", "<column id=\"productItemListCount\" length=\"3\"/><column id=\"productItemList.description\"");
        Files.write(dir.resolve("A0101.xml"), mapping.getBytes("UTF-8"));
        // A minimal config that points mapping v32.A0101 at the edited copy.
        Files.write(dir.resolve("conf.xml"), ("<pisces><factory name=\"textfactory\" encoding=\"utf-8\"><mapping id=\"v32.A0101\" location=\""
                + dir.resolve("A0101.xml") + "\"/></factory></pisces>").getBytes("UTF-8"));
        com.dalverix.gateway.einv.msg.v32.A0101 invoice = new com.dalverix.gateway.einv.msg.v32.A0101();
        com.dalverix.gateway.einv.msg.v32.A0101Body.DetailsType details = new com.dalverix.gateway.einv.msg.v32.A0101Body.DetailsType();
        for (String name : new String[] {"筆", "紙"}) {
            com.dalverix.gateway.einv.msg.v32.A0101Body.ProductItem item = new com.dalverix.gateway.einv.msg.v32.A0101Body.ProductItem();
            item.setDescription(name);
            details.addProductItem(item);
        }
        invoice.setDetails(details);
        String[] lines = new LineParser(dir.resolve("conf.xml").toString()).objectToString(invoice, EncodingType.UTF8).split("\r\n");
        // Each D line must start with three spaces for the empty count column, then the
        // description, so the count column was written as a plain field, not as a list member.
        assertTrue(lines[1].startsWith("D   筆 ") && lines[2].startsWith("D   紙 "));
    }
}
