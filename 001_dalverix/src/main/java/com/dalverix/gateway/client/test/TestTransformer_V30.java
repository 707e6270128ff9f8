/*
 * Runs round-trip checks on e-invoice message classes. Each testXxx method names a message type,
 * builds the path IN/<type>.xml and hands the v30 and v28 payload classes to testTransformer,
 * which writes two files under OUT. The private pipelines share the same steps: ParserHelper turns
 * XML or flat file into an EINVPayload and back, TransformHelper moves a payload between versions,
 * and ValidateHelper checks an XML string against a payload class. A validation result whose error
 * code differs from ValidateConstant.SUCESS[0] only prints its exception, so a pipeline keeps
 * going and still writes its output.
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
import com.dalverix.gateway.einv.msg.v30.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class TestTransformer_V30 {
	public static final String path = "D:\\eInv";
	/**
	 * IN and OUT end with File.separator so a file name can be appended directly: on Windows, IN +
	 * "A0101_All.xml" gives D:\eInv\in\A0101_All.xml.
	 */
	public static final String IN = path + File.separator + "in" + File.separator;
	public static final String OUT = path + File.separator + "out" + File.separator;
	@Test
	public void testAllMethod() throws Exception {
		testA0101();
	}
	

	/**
	 * Produces OUT/<msgType>_XMLtoXML.xml from a plain parse and marshal, then
	 * OUT/<msgType>_XMLtransoNewest.xml from the validate, transform and validate path.
	 */
	public void testTransformer(String inFile,
			Class<? extends EINVPayload> v30,
			Class<? extends EINVPayload> v28, EncodingType encode, String msgType)
			throws Exception {
		// Runs first, so an exception here (missing input file, parse error, unknown charset)
		// stops the second output from being written.
		XMLtoXML(inFile, OUT + msgType + "_XMLtoXML.xml", v30, encode);
		XMLtransoNewest(inFile, OUT + msgType + "_XMLtransoNewest.xml", v30, encode);
	}
	
	/**
	 * Builds an A0101 in memory with a fixed invoice number, the current date, a seller and buyer
	 * with the same identifier and name, a computer invoice type, a not-donated mark, 1000 default
	 * ProductItem entries and a default AmountType. It reads and writes no file.
	 */
	public void testA0101OverDetail(){
		A0101 a0101 = new A0101();
		//		MainType
		MainType main = new MainType();
		main.setInvoiceNumber("AA00000000");
		main.setInvoiceDate(new Date());
		RoleDescriptionType seller = new RoleDescriptionType();
		seller.setIdentifier("Stringaaaa");
		seller.setName("String");
		main.setSeller(seller );
		RoleDescriptionType buyer = new RoleDescriptionType();
		buyer.setIdentifier("Stringaaaa");
		buyer.setName("String");
		main.setBuyer(buyer);
		main.setInvoiceType(InvoiceTypeEnum.ComputerType);
		main.setDonateMark(DonateMarkEnum.NotDonated);
		a0101.setMain(main );
//		Detail
		DetailsType details = new DetailsType();
		List<ProductItem> itemList = new ArrayList<ProductItem>();
		// Each iteration adds a new ProductItem with no fields set, so the detail list holds
		// exactly 1000 empty items.
		for(int i=0; i<1000; i++){
			ProductItem item = new ProductItem();
			itemList.add(item);
		}
	details.setProductItemList(itemList );	
	a0101.setDetails(details );
	
	AmountType amount = new AmountType();
	a0101.setAmount(amount );
	
	}

	public void testA0101() throws Exception {
		// msgType names both the input and the outputs, so this reads A0101_All.xml and writes
		// A0101_All_XMLtoXML.xml and A0101_All_XMLtransoNewest.xml, not A0101-named files.
		String msgType = "A0101_All";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0101.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0101.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}

	public void testA1101() throws Exception {
		String msgType = "A1101";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A1101.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A1101.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testB0101() throws Exception {
		String msgType = "B0101";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0101.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0101.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testB1101() throws Exception {
		String msgType = "B1101";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = B1101.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B1101.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}

	public void testA0401() throws Exception {
		String msgType = "A0401";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0401.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0401.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testA1401() throws Exception {
		String msgType = "A1401";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A1401.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A1401.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	
	public void testB1401() throws Exception {
		String msgType = "B1401";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = B1401.class;
		// The v28 counterpart is chosen per method and is not derived from msgType. Here B1401
		// pairs with B1301; likewise B0401 pairs with B0301, D0401 with D0301, B0501 with v28
		// B0401, and D0501 with v28 D0401.
		Class<? extends EINVPayload> v28 = B1301.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testB0401() throws Exception {
		String msgType = "B0401";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0401.class;
		Class<? extends EINVPayload> v28 = B0301.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testC0401() throws Exception {
		String msgType = "C0401";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = C0401.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0401.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testD0401() throws Exception {
		String msgType = "D0401";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = D0401.class;
		Class<? extends EINVPayload> v28 = D0301.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}

	public void testA0102() throws Exception {
		String msgType = "A0102";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0102.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0102.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testB0102() throws Exception {
		String msgType = "B0102";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0102.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0102.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testA0201() throws Exception {
		String msgType = "A0201";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0201.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0201.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testA0202() throws Exception {
		String msgType = "A0202";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0202.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0202.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testB0201() throws Exception {
		String msgType = "B0201";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0201.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0201.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testB0202() throws Exception {
		String msgType = "B0202";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0202.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0202.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testA0301() throws Exception {
		String msgType = "A0301";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0301.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0301.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testA0302() throws Exception {
		String msgType = "A0302";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0302.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0302.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testA0501() throws Exception {
		String msgType = "A0501";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0501.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0501.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testA0601() throws Exception {
		String msgType = "A0601";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = A0601.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.A0601.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testB0501() throws Exception {
		String msgType = "B0501";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = B0501.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.B0401.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testC0501() throws Exception {
		String msgType = "C0501";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = C0501.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0501.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testC0601() throws Exception {
		String msgType = "C0601";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = C0601.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0601.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testC0701() throws Exception {
		String msgType = "C0701";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = C0701.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.C0701.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	public void testD0501() throws Exception {
		String msgType = "D0501";
		String inFile = IN + msgType + ".xml";
		Class<? extends EINVPayload> v30 = D0501.class;
		Class<? extends EINVPayload> v28 = com.dalverix.gateway.einv.msg.v28.D0401.class;
		EncodingType encode = EncodingType.UTF8;
		testTransformer(inFile, v30, v28, encode, msgType);
	}
	
	/**
	 * Converts a payload's text between two encodings through CharsetHelper and returns the
	 * converted payload. Logging goes to D:/ch.log and the mapping table is read from
	 * D:/TurnBIG.txt; both paths are fixed in code. A CharsetException from the conversion
	 * propagates to the caller.
	 */
	public EINVPayload testCharset(
		EINVPayload bo, EncodingType srcEncoding, EncodingType targetEncoding) 
		throws CharsetException {		
		CharsetHelper ch = new CharsetHelper();
		ch.enableLog(true);
		ch.setLogger("D:/ch.log");
		ch.setMapperTablePath("D:/TurnBIG.txt");
		return ch.transCharset(bo, srcEncoding, targetEncoding);
	}

	// <invoice> => <invoice>
	@SuppressWarnings("unused")
	private void XMLtoXML(String inFile, String outFile,  
		Class<? extends EINVPayload> clazz, EncodingType encoding) throws Exception {
		// Parses the file into an instance of clazz and marshals it straight back, with no
		// validation and no version change. The output therefore shows only what parse and marshal
		// preserve between them.
		ParserHelper parser = new ParserHelper();	
		// unmarshalFromXML reads the file itself, so the encoding argument plays no part in
		// reading. It is used only when the result is turned into bytes.
		EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(inFile), clazz);
		String outXML = parser.marshalToXML(bo);
		// The output is encoded in the given encoding.
		FileUtil.write(new File(outFile), outXML.getBytes(encoding.getValue()));
		System.out.println(" *** XMLtoXML outFile=" + outFile);
	}

	// <invoice>(v30) => <invoice>(v28) => <invoice>(v30)
	@SuppressWarnings("unused")
	private void XMLtransLoopFrom30(String inFile, String outFile, 
			Class<? extends EINVPayload> v30, Class<? extends EINVPayload> v28,
		EncodingType encoding) throws Exception {
		// Pipeline: validate the v30 input, transform it to V28 and validate that against v28,
		// transform back with transformToNewestVersion and validate against v30, then write the
		// final XML.
		System.out.println(" *** XMLtransLoopFrom30 outFile = " + outFile);
		// This string feeds only the first validation. unmarshalFromXML below reads the same file
		// again on its own.
		String xml = FileUtil.readFileToString(new File(inFile), encoding.getValue());
		ValidateHelper helper1 = new ValidateHelper();
		ValidateResult in = helper1.validateXML(xml, v30);
		// A failed check prints the stored exception and carries on, so the transforms still run
		// on input that did not validate.
		if(!in.getErrorCode().equals(ValidateConstant.SUCESS[0])){
			in.getException().printStackTrace();
		}
		ParserHelper parser = new ParserHelper();	
		EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(inFile), v30);
		TransformHelper transformHelper = new TransformHelper();
		EINVPayload payloadV28 = transformHelper.transform(bo, EINVVersion.V28);
		String outXMLv28 = parser.marshalToXML(payloadV28);
		System.out.println("outXMLv28=" + outXMLv28); 
		
	
		// A fresh ValidateHelper is created for each check instead of reusing helper1. Each
		// validation therefore starts from its own helper.
		ValidateHelper helperv28 = new ValidateHelper();
		ValidateResult vr = helperv28.validateXML(outXMLv28, v28);
		if(!vr.getErrorCode().equals(ValidateConstant.SUCESS[0])){
			vr.getException().printStackTrace();
		}

		// The transform back starts from payloadV28, the object that was validated as v28 XML, not
		// from the original bo. The v30 output therefore reflects what survived the V28 step.
		EINVPayload payloadV30 = transformHelper.transformToNewestVersion(payloadV28);
		String outXMLv30 = parser.marshalToXML(payloadV30);
		ValidateHelper helperV30 = new ValidateHelper();
		ValidateResult vrV30 = helperV30.validateXML(outXMLv30, v30);
		if(!vrV30.getErrorCode().equals(ValidateConstant.SUCESS[0])){
			vrV30.getException().printStackTrace();
		}
		// getBytes() without a charset encodes with the platform default. XMLtoXML and
		// XMLtransoNewest use the encoding argument instead.
		FileUtil.write(new File(outFile), outXMLv30.getBytes());
	}
	
	// <invoice>(v30) => FlatFile(v28) => <invoice>(v30)
	@SuppressWarnings("unused")
	private void XMLtransLoopFrom30_FlatFile(String inFile, String outFile, 
			Class<? extends EINVPayload> v30, Class<? extends EINVPayload> v28,
		EncodingType encoding, EncodingType flatfileEncoding) throws Exception {
		// Same loop as XMLtransLoopFrom30, but the v28 stage is a flat file in flatfileEncoding.
		// Before marshalling, the payload's text is converted from encoding to flatfileEncoding,
		// and after the return transform it is converted back. The v28 result is only printed and
		// is never validated.
		System.out.println(" *** XMLtransLoopFrom30_FlatFile outFile = " + outFile);
		String xml = FileUtil.readFileToString(new File(inFile), encoding.getValue());
		System.out.println("in XMLtransLoopFrom30_FlatFile, xml=" + xml);
		ValidateHelper helper1 = new ValidateHelper();
		ValidateResult in = helper1.validateXML(xml, v30);
		if(!in.getErrorCode().equals(ValidateConstant.SUCESS[0])){
			in.getException().printStackTrace();
		}
		ParserHelper parser = new ParserHelper();	
		EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(inFile), v30);

		// Shows which class pair this run uses, since the v28 class is never validated against in
		// this pipeline.
		System.out.println("v30=" + v30 + ", v28=" + v28);
		
		TransformHelper transformHelper = new TransformHelper();
		EINVPayload payloadV28 = transformHelper.transform(bo, EINVVersion.V28);
		String outXMLv28 = null;
		// The first marshal runs before any charset conversion, giving a printed baseline to
		// compare with the converted flat file below.
		outXMLv28 = parser.marshalToFlatFile(payloadV28, flatfileEncoding);
		System.out.println("outXMLv28 Temp =" + outXMLv28); 
		
		// The converted payload replaces payloadV28, so the second marshal and the return
		// transform both work on converted text.
		payloadV28 = testCharset(payloadV28, encoding, flatfileEncoding);
		outXMLv28 = parser.marshalToFlatFile(payloadV28, flatfileEncoding);
		System.out.println("outXMLv28=" + outXMLv28); 
	
		// The return transform runs on text that is still in flatfileEncoding. The conversion back
		// to encoding comes after it, as the reverse of the step above.
		EINVPayload payloadV30 = transformHelper.transformToNewestVersion(payloadV28);
		payloadV30 = testCharset(payloadV30, flatfileEncoding,encoding);
		
		// Only this v30 XML is validated after the round trip. A failure is printed and the file
		// is still written.
		String outXMLv30 = parser.marshalToXML(payloadV30);
		ValidateHelper helperV30 = new ValidateHelper();
		ValidateResult vrV30 = helperV30.validateXML(outXMLv30, v30);
		if(!vrV30.getErrorCode().equals(ValidateConstant.SUCESS[0])){
			vrV30.getException().printStackTrace();
		}
		// As in XMLtransLoopFrom30, these bytes use the platform default charset, not encoding or
		// flatfileEncoding.
		FileUtil.write(new File(outFile), outXMLv30.getBytes());
	}
	
	// <invoice>(v30) => <invoice>(v30)
	@SuppressWarnings("unused")
	private void XMLtransoNewest(String inFile, String outFile, 
			Class<? extends EINVPayload> v30, EncodingType encoding) throws Exception {
		// The input is already v30, so this checks transformToNewestVersion on a payload that
		// needs no version step. Both the input text and the transformed output are validated
		// against v30.
		System.out.println(" *** XMLtransoNewest inFile = " + inFile);
		// The text is read with the given encoding only for validation. The parser below opens the
		// file separately.
		String xml = FileUtil.readFileToString(new File(inFile), encoding.getValue());
		ValidateHelper helper1 = new ValidateHelper();
		ValidateResult in = helper1.validateXML(xml, v30);
		if(!in.getErrorCode().equals(ValidateConstant.SUCESS[0])){
			in.getException().printStackTrace();
		}
		
		ParserHelper parser = new ParserHelper();	
		EINVPayload bo = (EINVPayload) parser.unmarshalFromXML(new File(inFile), v30);
		
		TransformHelper transformHelper = new TransformHelper();
		// The payload parsed here goes straight into the transform, without reuse of the validated
		// string. A validation failure above leaves this step unaffected.
		EINVPayload payloadV30 = transformHelper.transformToNewestVersion(bo);
		String outXMLv30 = parser.marshalToXML(payloadV30);
		
		ValidateHelper helperV30 = new ValidateHelper();
		// The output is checked against the same class as the input, so any field the transform
		// drops or adds shows up here as a printed exception.
		ValidateResult vrV30 = helperV30.validateXML(outXMLv30, v30);
		if(!vrV30.getErrorCode().equals(ValidateConstant.SUCESS[0])){
			vrV30.getException().printStackTrace();
		}
		// Written in the given encoding.
		FileUtil.write(new File(outFile), outXMLv30.getBytes(encoding.getValue()));
	}
	
	
}
