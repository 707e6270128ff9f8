/*
 * Round-trip test harness for e-invoice message payloads: each @Test method picks a message code
 * such as A0101, pairs it with payload classes from three schema packages (v30, v28, v31) and
 * hands them to testTransformer. testTransformer runs only the V3.1 XML-to-XML step, which
 * validates V31IN + code + ".xml" against the V3.1 class, unmarshals it with ParserHelper,
 * marshals it back and writes the text under OUT. The other private helpers chain the same
 * ValidateHelper, ParserHelper, TransformHelper and CharsetHelper calls into longer paths, such as
 * V3.0 to V2.8 and then to the newest version, or through a flat file with a charset conversion in
 * each direction. Validation results are printed rather than asserted, so a test fails only when
 * one of these calls throws. Every path read or written sits under the fixed D:\eInv tree or
 * another hard-coded D: location.
 */
package com.dalverix.gateway.client.test;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.charset.CharsetException;
import com.dalverix.gateway.client.einv.charset.CharsetHelper;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.client.einv.transform.TransformHelper;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.einv.validate.ValidateHelper;
import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v28.B0301;
import com.dalverix.gateway.einv.msg.v28.B1301;
import com.dalverix.gateway.einv.msg.v28.D0301;
import com.dalverix.gateway.einv.msg.v30.A0101;
import com.dalverix.gateway.einv.msg.v30.A0101Body.AmountType;
import com.dalverix.gateway.einv.msg.v30.A0101Body.DetailsType;
import com.dalverix.gateway.einv.msg.v30.A0101Body.MainType;
import com.dalverix.gateway.einv.msg.v30.A0101Body.ProductItem;
import com.dalverix.gateway.einv.msg.v30.A0102;
import com.dalverix.gateway.einv.msg.v30.A0201;
import com.dalverix.gateway.einv.msg.v30.A0202;
import com.dalverix.gateway.einv.msg.v30.A0301;
import com.dalverix.gateway.einv.msg.v30.A0302;
import com.dalverix.gateway.einv.msg.v30.A0401;
import com.dalverix.gateway.einv.msg.v30.A0501;
import com.dalverix.gateway.einv.msg.v30.A0601;
import com.dalverix.gateway.einv.msg.v30.A1101;
import com.dalverix.gateway.einv.msg.v30.A1401;
import com.dalverix.gateway.einv.msg.v30.B0101;
import com.dalverix.gateway.einv.msg.v30.B0102;
import com.dalverix.gateway.einv.msg.v30.B0201;
import com.dalverix.gateway.einv.msg.v30.B0202;
import com.dalverix.gateway.einv.msg.v30.B0401;
import com.dalverix.gateway.einv.msg.v30.B0501;
import com.dalverix.gateway.einv.msg.v30.B1101;
import com.dalverix.gateway.einv.msg.v30.B1401;
import com.dalverix.gateway.einv.msg.v30.C0401;
import com.dalverix.gateway.einv.msg.v30.C0501;
import com.dalverix.gateway.einv.msg.v30.C0601;
import com.dalverix.gateway.einv.msg.v30.C0701;
import com.dalverix.gateway.einv.msg.v30.D0401;
import com.dalverix.gateway.einv.msg.v30.D0501;
import com.dalverix.gateway.einv.msg.v30.E0401;
import com.dalverix.gateway.einv.msg.v30.E0402;
import com.dalverix.gateway.einv.msg.v30.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import junit.framework.Assert;

import org.junit.Ignore;
import org.junit.Test;

/**
 * <pre>
 * 本Class 主要做 V3.1 的XML轉換測試及產出XMl檔。
 * 
 * 將在IN_V31目錄下的XML檔，進行一一的轉換，並將產出檔放在OUT目錄下。 
 *   
 * IN_V31 目錄:
 *   D:\eInv\in\v31\
 * OUT_V31 目錄:
 *   D:\eInv\out\
 * 
 * </pre>
 */
public class TestTransformer_V31 {
	/**
	 * Root of the test data tree. The directory constants below join it with File.separator and
	 * end with a separator, so a bare file name can be appended directly: on Windows, V31IN +
	 * "A0101.xml" gives D:\eInv\in\v31\A0101.xml.
	 */
	public final static String path = "D:\\eInv";
	/**
	 * Directory for version 3.0 input files. The helpers that start from V3.0 XML take a full path
	 * as their first argument, so this prefix is only applied where a caller concatenates it.
	 */
	public final static String IN = path + File.separator + "in"
			+ File.separator + "v30" + File.separator;
	/**
	 * Directory that testTransformer prefixes to every input file name, so each per-type test
	 * needs <code>.xml to exist here.
	 */
	public final static String V31IN = path + File.separator + "in"
			+ File.separator + "v31" + File.separator;
	/**
	 * Shared output directory. testTransformer writes one file per message code into it, for
	 * example OUT + "A0101_XML31toXML31.xml", and a rerun of the same code replaces that name.
	 */
	public final static String OUT = path + File.separator + "out"
			+ File.separator;

	@Ignore
	public void testAllMethod() throws Exception {

		testA0102();
		testA0201();
		testA0202();
		testA0301();
		testA0302();
		testB0102();
		testB0201();
		testB0202();
		testA0501();
		testA0601();
		testB0501();
		testC0501();
		testC0701();
		testD0501();

		testA0101();
		testA1101();

		testB0101();
		testB1101();
		testA0401();
		testA1401();
		testB0401();
		testB1401();
		testC0401();
		testD0401();
	}
	/**
	 * Single entry point used by every per-type test. Only inFile, v31, encode and msgType reach
	 * the call below, and the v30 and v28 classes are not passed on. Example: inFile "B0101.xml"
	 * with msgType "B0101" reads V31IN + "B0101.xml" and writes OUT + "B0101_XML31toXML31.xml" in
	 * the given encoding.
	 */
	public void testTransformer(String inFile
			, Class<? extends EINVPayload> v30
			, Class<? extends EINVPayload> v28
			, Class<? extends EINVPayload> v31
			, EncodingType encode
			, String msgType) throws Exception {

		// V3.1 XML to V3.1 XML
		XMLv31toXMLv31( V31IN + inFile,
				OUT + msgType + "_XML31toXML31.xml",
				v31, encode);
	}

	@Ignore
	public void testA0101OverDetail() {
		A0101 a0101 = new A0101();
		MainType main = new MainType();
		// The main part gets an invoice number, the current date, a seller and a buyer, and one
		// value from each of the invoice-type and donate-mark enums, then it is attached to the
		// message.
		main.setInvoiceNumber("AA00000000");
		main.setInvoiceDate(new Date());
		RoleDescriptionType seller = new RoleDescriptionType();
		seller.setIdentifier("Stringaaaa");
		seller.setName("String");
		main.setSeller(seller);
		RoleDescriptionType buyer = new RoleDescriptionType();
		buyer.setIdentifier("Stringaaaa");
		buyer.setName("String");
		main.setBuyer(buyer);
		main.setInvoiceType(InvoiceTypeEnum.ComputerType);
		main.setDonateMark(DonateMarkEnum.NotDonated);
		a0101.setMain(main);
		DetailsType details = new DetailsType();
		List<ProductItem> itemList = new ArrayList<>();
		// Adds 1000 ProductItem objects with no fields set, so the details list size is exactly
		// 1000. This gives a large detail section without any item content.
		for (int i = 0; i < 1000; i++) {
			ProductItem item = new ProductItem();
			itemList.add(item);
		}
		details.setProductItemList(itemList);
		a0101.setDetails(details);
		// The amount section is attached empty; no totals are set on it.
		AmountType amount = new AmountType();
		a0101.setAmount(amount);

	}

	/**
	 * Template for every per-type test: it sets the message code, derives the input file name as
	 * code + ".xml", and picks the v3.0 class from the imports. The v2.8 and v3.1 classes are
	 * named by fully qualified names because they share simple names with the imported v3.0
	 * classes.
	 */
	@Test
	public void testA0101() throws Exception {
		// Start and end banners bracket the helper's console lines, so output from consecutive
		// tests can be told apart.
		System.out.println("================Test A0101 Start=================");
		String msgType = "A0101";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0101.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0101.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A0101.class;
		// Passed through to XMLv31toXMLv31, where it names the charset used to turn the marshalled
		// XML into the bytes written to OUT.
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);

		System.out.println("================Test A0101 End=================");
	}

	@Test
	public void testA1101() throws Exception {
		System.out.println("================Test A1101 Start=================");
		String msgType = "A1101";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A1101.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A1101.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A1101.class;
		EncodingType encode = EncodingType.UTF8;

		testTransformer(inFile,v30,v28,v31,encode,msgType);

		System.out.println("================Test A1101 End=================");
	}

	@Test
	public void testB0101() throws Exception {
		System.out.println("================Test B0101 Start=================");
		String msgType = "B0101";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0101.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0101.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.B0101.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);

		System.out.println("================Test B0101 End=================");
	}

	@Test
	public void testB1101() throws Exception {
		System.out.println("================Test B1101 Start=================");
		String msgType = "B1101";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = B1101.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B1101.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.B1101.class;
		EncodingType encode = EncodingType.UTF8;

		testTransformer(inFile,v30,v28,v31,encode,msgType);

		System.out.println("================Test B1101 End=================");
	}

	@Test
	public void testA0401() throws Exception {
		System.out.println("================Test A0401 Start=================");
		String msgType = "A0401";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0401.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0401.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A0401.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);

		System.out.println("================Test A0401 End=================");
	}

	@Test
	public void testA1401() throws Exception {
		System.out.println("================Test A1401 Start=================");
		String msgType = "A1401";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A1401.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A1401.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A1401.class;
		EncodingType encode = EncodingType.UTF8;

		testTransformer(inFile,v30,v28,v31,encode,msgType);

		System.out.println("================Test A1401 End=================");
	}

	@Test
	public void testB1401() throws Exception {
		System.out.println("================Test B1401 Start=================");
		String msgType = "B1401";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = B1401.class;
		// For B1401 the v2.8 slot holds B1301, not a v28 B1401. testTransformer does not use this
		// slot.
		Class<? extends EINVPayload> v28 = B1301.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.B1401.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);

		System.out.println("================Test B1401 End=================");
	}

	@Test
	public void testB0401() throws Exception {
		System.out.println("================Test B0401 Start=================");
		String msgType = "B0401";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0401.class;
		// For B0401 the v2.8 slot holds the v28 B0301 class. As in every per-type test, this value
		// stops at testTransformer.
		Class<? extends EINVPayload> v28 = B0301.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.B0401.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test B0401 End=================");
	}

	@Test
	public void testC0401() throws Exception {
		System.out.println("================Test C0401 Start=================");
		String msgType = "C0401";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = C0401.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0401.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.C0401.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test C0401 End=================");
	}

	@Test
	public void testD0401() throws Exception {
		System.out.println("================Test D0401 Start=================");
		String msgType = "D0401";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = D0401.class;
		// For D0401 the v2.8 slot holds the v28 D0301 class.
		Class<? extends EINVPayload> v28 = D0301.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.D0401.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test D0401 End=================");
	}

	@Test
	public void testA0102() throws Exception {
		System.out.println("================Test A0102 Start=================");
		String msgType = "A0102";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0102.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0102.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A0102.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test A0102 End=================");
	}

	@Test
	public void testB0102() throws Exception {
		System.out.println("================Test B0102 Start=================");
		String msgType = "B0102";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0102.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0102.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.B0102.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test B0102 End=================");
	}

	@Test
	public void testA0201() throws Exception {
		System.out.println("================Test A0201 Start=================");
		String msgType = "A0201";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0201.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0201.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A0201.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test A0201 End=================");
	}

	@Test
	public void testA0202() throws Exception {
		System.out.println("================Test A0202 Start=================");
		String msgType = "A0202";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0202.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0202.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A0202.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test A0202 End=================");
	}

	@Test
	public void testB0201() throws Exception {
		System.out.println("================Test B0201 Start=================");
		String msgType = "B0201";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0201.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0201.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.B0201.class;
		EncodingType encode = EncodingType.UTF8;

		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test B0201 End=================");
	}

	@Test
	public void testB0202() throws Exception {
		System.out.println("================Test B0202 Start=================");
		String msgType = "B0202";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0202.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0202.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.B0202.class;
		EncodingType encode = EncodingType.UTF8;

		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test B0202 End=================");
	}

	@Test
	public void testA0301() throws Exception {
		System.out.println("================Test A0301 Start=================");
		String msgType = "A0301";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0301.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0301.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A0301.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test A0301 End=================");
	}

	@Test
	public void testA0302() throws Exception {
		System.out.println("================Test A0302 Start=================");
		String msgType = "A0302";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0302.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0302.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A0302.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test A0302 End=================");
	}

	@Test
	public void testA0501() throws Exception {
		System.out.println("================Test A0501 Start=================");
		String msgType = "A0501";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0501.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0501.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A0501.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test A0501 End=================");
	}

	@Test
	public void testA0601() throws Exception {
		System.out.println("================Test A0601 Start=================");
		String msgType = "A0601";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0601.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0601.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.A0601.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test A0601 End=================");
	}

	@Test
	public void testB0501() throws Exception {
		System.out.println("================Test B0501 Start=================");
		String msgType = "B0501";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0501.class;
		// For B0501 the v2.8 slot holds the v28 B0401 class, so the code number in the v2.8 slot
		// differs from the test's code.
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0401.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.B0501.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test B0501 End=================");
	}

	@Test
	public void testC0501() throws Exception {
		System.out.println("================Test C0501 Start=================");
		String msgType = "C0501";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = C0501.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0501.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.C0501.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test C0501 End=================");
	}

	/**
	 * Runs through the runner like the others but is not one of the calls in testAllMethod.
	 */
	@Test
	public void testC0601() throws Exception {
		System.out.println("================Test C0601 Start=================");
		String msgType = "C0601";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = C0601.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0601.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.C0601.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test C0601 End=================");
	}

	@Test
	public void testC0701() throws Exception {
		System.out.println("================Test C0701 Start=================");
		String msgType = "C0701";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = C0701.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0701.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.C0701.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test C0701 End=================");
	}

	@Test
	public void testD0501() throws Exception {
		System.out.println("================Test D0501 Start=================");
		String msgType = "D0501";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = D0501.class;
		// For D0501 the v2.8 slot holds the v28 D0401 class.
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.D0401.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.D0501.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test D0501  End=================");
	}

	@Test
	public void testE0401() throws Exception {
		System.out.println("================Test E0401 Start=================");
		String msgType = "E0401";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = E0401.class;
		// For E0401 the v2.8 slot holds the imported v3.0 E0401 class, the same class as the v30
		// slot.
		Class<? extends EINVPayload> v28 = E0401.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.E0401.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test E0401 End=================");
	}

	@Test
	public void testE0402() throws Exception {
		System.out.println("================Test E0402 Start=================");
		String msgType = "E0402";
		String inFile = msgType + ".xml";
		Class<? extends EINVPayload> v30 = E0402.class;
		// As in testE0401, both the v2.8 and v3.0 slots hold the imported v3.0 E0402 class.
		Class<? extends EINVPayload> v28 = E0402.class;
		Class<? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.E0402.class;
		EncodingType encode = EncodingType.UTF8;
		
		testTransformer(inFile,v30,v28,v31,encode,msgType);
		System.out.println("================Test E0402 End=================");
	}

	public void testFail() {
		Assert.fail();
	}

	/**
	 * Converts a payload's text between two encodings with a freshly built CharsetHelper. Logging
	 * and the mapping-table file are configured on each call before transCharset runs. The
	 * converted payload is returned, and callers replace their reference with it. The flat-file
	 * round trip calls this twice, once in each direction.
	 */
	public EINVPayload testCharset(EINVPayload bo, EncodingType srcEncoding,
			EncodingType targetEncoding) throws CharsetException {
		// Test for testing big ch char
		CharsetHelper ch = new CharsetHelper();
		// Each call sets the logger to D:/ch.log and the mapper table to D:/TurnBIG.txt. The
		// conversion depends on those fixed paths.
		ch.enableLog(true);
		ch.setLogger("D:/ch.log");
		ch.setMapperTablePath("D:/TurnBIG.txt");
		EINVPayload vo = ch.transCharset(bo, srcEncoding, targetEncoding);
		return vo;
	}

	/**
	 * 測試  V3.1 XML轉XML
	 * 
	 * @throws Exception
	 */
	private void XMLv31toXMLv31(String inFile
			, String outFile
			, Class <? extends EINVPayload> clazz
			, EncodingType encoding) throws Exception {

		// Logs the full input path first, so a later exception can be matched to the file being
		// processed.
		System.out.println(" *** XMLv31toXMLv31 inFile=" + inFile);

		ParserHelper parser = new ParserHelper();
		ValidateHelper helper = new ValidateHelper();
		// Validates the raw file against the V3.1 class. The outcome is only printed: parsing
		// below proceeds even when validation fails, and in that case unmarshalFromXML must cope
		// with the invalid file or throw.
		ValidateResult vrin = helper.validateXML(new File(inFile), clazz);
		// The constant sits on the left of equals, so a null error code takes the failure branch
		// instead of throwing.
		if (ValidateConstant.SUCESS[0].equals(vrin.getErrorCode())) {// success
			System.out.println(clazz.getCanonicalName() + " validate OK!");
		} else {
			System.out.println(clazz.getCanonicalName() + " file validate Fail!");
			System.out.println(vrin.getException());
			System.out.println(vrin.getFailString());
		}
		// Reads the file again, this time to bind it to clazz. The cast is to EINVPayload because
		// the later getVersion and marshal calls need that type.
		EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(
				inFile), clazz);
		// Prints the version the bound payload reports, as a check that the V3.1 class was used.
		System.out.println("V31 get version: "+ bo.getVersion());
		// Marshals the bound object back to XML text; this string is the only output of the
		// method.
		String outXML = parser.marshalToXML(bo);
		// The written bytes are encoded with the charset named by the encoding argument.
		FileUtil.write(new File(outFile), outXML.getBytes(encoding.getValue()));
		// Written only after the file write returns, so seeing this line means the output file was
		// produced.
		System.out.println(" *** XMLv31toXMLv31 outFile=" + outFile);
	}



	/**
	 * 測試 XML to XML
	 * 
	 * @throws Exception
	 */
	private void XMLtoXML(String inFile, String outFile, Class <? extends EINVPayload> clazz, EncodingType encoding)
			throws Exception {

		// Plain XML round trip with no version change. It differs from XMLv31toXMLv31 in two ways:
		// it writes bytes in the platform default charset, and it validates the written file
		// afterwards.
		System.out.println(" *** XMLtoXML inFile=" + inFile);

		// One ValidateHelper serves both the input check here and the output check at the end.
		ValidateHelper helper = new ValidateHelper();
		ValidateResult vrin = helper.validateXML(new File(inFile), clazz);
		// On failure it prints the error code and exception, but the run continues to parsing.
		if (ValidateConstant.SUCESS[0].equals(vrin.getErrorCode())) {// 成功
			System.out.println("source file validate OK!");
		} else {
			System.out.println(vrin.getErrorCode());
			System.out.println(vrin.getException());
		}

		// unmarshalFromXML takes the File again rather than reusing anything from validation.
		ParserHelper parser = new ParserHelper();
		EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(
				inFile), clazz);

		String outXML = parser.marshalToXML(bo);

		// getBytes() with no argument uses the JVM default charset, not the encoding parameter, so
		// the output bytes depend on the machine running the test.
		FileUtil.write(new File(outFile), outXML.getBytes());

		// Re-reads the file just written from disk, so this checks the bytes as encoded above.
		ValidateResult vrout = helper.validateXML(new File(outFile), clazz);

		// Only success is reported; a failing output check prints nothing and does not stop the
		// method.
		if (ValidateConstant.SUCESS[0].equals(vrout.getErrorCode()))// 成功
			System.out.println("output file validate OK!");

		// Printed in both outcomes of the output check.
		System.out.println(" *** XMLtoXML outFile=" + outFile);
	}

	/**
	 * 測試 XML轉成V 2.8 再轉成最新版
	 * 
	 * @throws Exception
	 */
	private void XMLtransLoopFrom30(String inFile, String outFile
			, Class <? extends EINVPayload> v30
			, Class <? extends EINVPayload> v28
			, Class <? extends EINVPayload> v31
			, EncodingType encoding) throws Exception {

		// Three-stage round trip: V3.0 input, transformed down to V2.8, then transformed up to the
		// newest version. Each stage's XML is validated against the class supplied for it: v30,
		// then v28, then v31. Failures print stack traces but do not stop the chain.
		System.out.println(" *** XMLtransLoopFrom30 outFile = " + outFile);
		// Loads the input as text in the given encoding for validation. The same file is read a
		// second time for unmarshalling below.
		String xml = FileUtil.readFileToString(new File(inFile),
				encoding.getValue());

		// 把in v.30 file 拿去驗
		ValidateHelper helper1 = new ValidateHelper();
		// This overload validates an XML string instead of a File.
		ValidateResult in = helper1.validateXML(xml
				, v30);

		// Here the error code is on the left of equals.
		if (!in.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			System.out.println("V30 validate Fail!!");
			in.getException().printStackTrace();

		}
		ParserHelper parser = new ParserHelper();
		// Binds the input to the v30 class. This payload is the start of the chain.
		EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(
				inFile), v30);

		// A single TransformHelper handles both the down-conversion and the up-conversion.
		TransformHelper transformHelper = new TransformHelper();

		// Transform from V3.0 to V2.8
		System.out.println("get src version: "+bo.getVersion());
		// Converts to the V2.8 payload model. Everything after this line starts from payloadV28,
		// not from the original bo.
		EINVPayload payloadV28 = transformHelper.transform(bo,EINVVersion.V28);

		// Mashal to V2.8
		String outXMLv28 = parser.marshalToXML(payloadV28);
		// Dumps the whole V2.8 XML to the console, which can be long for messages with many detail
		// items.
		System.out.println("outXMLv28=" + outXMLv28);
		// 把V2.8 的output file 拿去驗
		ValidateHelper helperv28 = new ValidateHelper();
		// Validates the V2.8 text against the v28 class argument. A mismatch only prints a trace.
		ValidateResult vr = helperv28.validateXML(outXMLv28
				, v28);

		if (!vr.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			vr.getException().printStackTrace();
		}

		// Transform from V2.8 to the newest version
		EINVPayload payloadV31 = transformHelper.transformToNewestVersion(payloadV28);

		// Marshalled with the same ParserHelper used for the V2.8 step.
		String outXMLv31 = parser.marshalToXML(payloadV31);

		// 把ouput 的v.3.1 file 拿去驗
		ValidateHelper helperV31 = new ValidateHelper();
		ValidateResult vrV31 = helperV31.validateXML(outXMLv31, v31);

		if (!vrV31.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			System.out.println("V31 validate Fail!!");
			vrV31.getException().printStackTrace();
		}
		// Writes with the platform default charset; the encoding parameter applies only to reading
		// the input.
		FileUtil.write(new File(outFile), outXMLv31.getBytes());

	}

	/**
	 * 測試 XML轉成V 2.8 由V3.0直接轉FLAT FILE + CHARSET 測試
	 * 
	 * @throws Exception
	 */
	private void XMLtransLoopFrom30_FlatFile(String inFile, String outFile
			, Class <? extends EINVPayload> v30
			, Class <? extends EINVPayload> v28
			, EncodingType encoding, EncodingType flatfileEncoding) throws Exception {

		// Flat-file variant of the V3.0 to V2.8 to newest chain. The V2.8 payload goes through
		// testCharset into flatfileEncoding before flat-file marshalling. After up-conversion, it
		// is converted back from flatfileEncoding to encoding before the final XML is made.
		System.out.println(" *** XMLtransLoopFrom30_FlatFile outFile = " + outFile);
		String xml = FileUtil.readFileToString(new File(inFile),
				encoding.getValue());

		// Echoes the raw input text, which helps when the charset step changes characters.
		System.out.println("in XMLtransLoopFrom30_FlatFile, xml="+xml);
		// 把in v.30 file 拿去驗
		ValidateHelper helper1 = new ValidateHelper();
		// Validates the V3.0 input string; as elsewhere, a failure only prints a stack trace.
		ValidateResult in = helper1.validateXML(xml, v30);
		if (!in.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			in.getException().printStackTrace();
		}
		ParserHelper parser = new ParserHelper();

		// Binds the input file to the v30 class, which is the payload fed into the transform.
		EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(
				inFile), v30);

		// Prints the class pair so the console shows which schema classes this run used.
		System.out.println(
				"v30="+v30 +", v28="+ v28);
		TransformHelper transformHelper = new TransformHelper();

		// Transform from V3.0 to V2.8
		EINVPayload payloadV28 = transformHelper.
				transform(bo
						, EINVVersion.V28 );

		// Mashal to V2.8
		String outXMLv28 = null;
		// First flat-file marshal, from the payload before charset conversion. Its output is only
		// printed as a temporary result, and the variable is overwritten below.
		outXMLv28 = parser.marshalToFlatFile(payloadV28
				, flatfileEncoding);
		System.out.println("outXMLv28 Temp ="+outXMLv28);

		// Converts the V2.8 payload's text from the XML encoding to the flat-file encoding. This
		// must come before the second marshal so the flat file reflects the converted text.
		payloadV28 = testCharset(payloadV28
				, encoding
				, flatfileEncoding);
		// Second flat-file marshal, from the converted payload; this version is the one printed as
		// the final V2.8 flat file.
		outXMLv28 = parser.marshalToFlatFile(payloadV28
				, flatfileEncoding);
		System.out.println("outXMLv28=" + outXMLv28);

		// Up-conversion starts from the charset-converted V2.8 payload, so the text still carries
		// flatfileEncoding conversions at this point.
		EINVPayload payloadV30 = transformHelper.transformToNewestVersion(payloadV28);

		// Reverses the earlier conversion, from flatfileEncoding back to encoding, so the XML
		// marshalled next uses the input's character set.
		payloadV30 = testCharset(payloadV30
				, flatfileEncoding , encoding);

		// Produces XML from the converted-back payload. The name says V30, but the payload is
		// whatever transformToNewestVersion returned.
		String outXMLv30 = parser.marshalToXML(payloadV30);

		// 把ouput file 拿去驗
		ValidateHelper helperV30 = new ValidateHelper();
		// The result is validated against the v30 class passed in, not against a newest-version
		// class.
		ValidateResult vrV30 = helperV30.validateXML(outXMLv30, v30);
		if (!vrV30.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			vrV30.getException().printStackTrace();
		}

		// Written with the platform default charset, like the other multi-step helpers.
		FileUtil.write(new File(outFile), outXMLv30.getBytes());

	}

	/**
	 * 測試 XML轉成newest version
	 *
	 * @throws Exception
	 */
	private static void XMLtransoNewest( String inFile
			,String outFile
			,Class <? extends EINVPayload> v30
			,Class <? extends EINVPayload> v31
			,EncodingType encoding)
			throws Exception
	{

		// Static one-way conversion of a V3.0 file straight to the newest version, with validation
		// before and after. Failures are printed, and the file is still written.
		System.out.println(" *** XMLtransoNewest inFile = "+inFile);
		// The text read here feeds only validation; unmarshalling reads the file again.
		String xml = FileUtil.readFileToString(new File(inFile)
				,encoding.getValue());

		// 把in v.3.0 file 拿去驗
		ValidateHelper helper1 = new ValidateHelper();
		// Validates the input string against the v30 class argument.
		ValidateResult in = helper1.validateXML(xml, v30);

		if (!in.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			System.out.println("V30 validate Fail!!");
			in.getException().printStackTrace();
		}
		// Marks the switch from validation to parsing, so a parse exception can be placed in the
		// log.
		System.out.println(" *** Parser Start = "+inFile);
		ParserHelper parser = new ParserHelper();

		// Binds the file to the v30 class; the printed version below shows what the payload itself
		// reports.
		EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(inFile)
				,v30);
		// Printing the payload's version next to EINVVersion.getLastVersion() shows how many steps
		// transformToNewestVersion has to bridge.
		System.out.println("EINV Version: "+bo.getVersion());
		System.out.println("Last version: "+EINVVersion.getLastVersion());
		TransformHelper transformHelper = new TransformHelper();

		// Transform to the newest version
		EINVPayload payloadV31 = transformHelper.transformToNewestVersion(bo);
		// Shows the version after the transform, which should equal the last version printed
		// above.
		System.out.println("After Trans EINV Version: "+payloadV31.getVersion());
		// Mashal to NEWEST
		String outXMLv31 = parser.marshalToXML(payloadV31);

		// 把ouput 的 newest file 拿去驗
		ValidateHelper helperV31 = new ValidateHelper();
		// Validates the marshalled newest-version text against the v31 class argument.
		ValidateResult vrV31 = helperV31.validateXML(outXMLv31,v31);
		if (!vrV31.getErrorCode().equals(ValidateConstant.SUCESS[0])) {
			System.out.println("V31 validate Fail!!");
			vrV31.getException().printStackTrace();
		}
		// Writes with the platform default charset, not the encoding argument.
		FileUtil.write(new File(outFile)
				, outXMLv31.getBytes());

		System.out.println(" *** XMLtransoNewest outFile = " + outFile);

	}

	/**
	 * Standalone entry point. It validates one fixed V3.0 C0401 file against the v30 class and
	 * reports the result on the console. The parser and transform helpers it creates are not
	 * called.
	 */
	public static void main(String[] args) throws Exception {
		// Hard-coded path using forward slashes. On Windows this resolves to the same file as IN +
		// "C0401.xml".
		String inFile = "D:/eInv/in/v30/C0401.xml";
		Class <? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0401.class;
		Class <? extends EINVPayload> v30 = C0401.class;
		Class <? extends EINVPayload> v31 = com.dalverix.gateway.einv.msg.v31.C0401.class;

		ParserHelper parper = new ParserHelper();
		ValidateHelper vHelper = new ValidateHelper();
		TransformHelper tHelper = new TransformHelper();

		// Validates the File directly, not a string read with a chosen encoding.
		ValidateResult vr = vHelper.validateXML(new File(inFile), v30);
		// The constant is on the left of equals, so a null error code is reported as a failure
		// instead of throwing.
		if(!ValidateConstant.SUCESS[0].equals(vr.getErrorCode())){
			System.out.println("V30 fail!!!!");
			vr.getException().printStackTrace();
		}else
		{
			System.out.println("input is OK!!");
		}
	}
}
