/*
 * Exercises the v31 message beans against a parser and a validator. Marshal tests build E0401,
 * E0402 and E0501 objects in memory and write their XML under OUT. Unmarshal tests read XML back
 * through ParserHelper and print a few fields. Validate tests check files under IN and assert an
 * error code of "0". The parser and validater fields are shared by most methods, and unmarshal
 * tests that read from OUT depend on the matching marshal test having written its file first.
 */
package com.dalverix.gateway.client.test;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.parse.ParserException;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.client.einv.validate.ValidateHelper;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.client.einv.validate.proc.XMLVerifier;
import com.dalverix.gateway.einv.msg.EINVMessage;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.commBean.E0501;
import com.dalverix.gateway.einv.msg.commBean.SummaryResult;
import com.dalverix.gateway.einv.msg.v31.C0401;
import com.dalverix.gateway.einv.msg.v31.E0401;
import com.dalverix.gateway.einv.msg.v31.E0401Body.BranchTrackItem;
import com.dalverix.gateway.einv.msg.v31.E0401Body.DetailsType;
import com.dalverix.gateway.einv.msg.v31.E0401Body.MainType;
import com.dalverix.gateway.einv.msg.v31.E0402;
import com.dalverix.gateway.einv.msg.v31.E0402Body.BranchTrackBlankItem;
import com.dalverix.gateway.einv.msg.v31.UtilBody.InvoiceTypeEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestParser_V303 {

	/**
	 * These two instances are shared by the test methods, though a few methods build their own
	 * local ParserHelper instead.
	 */
	ParserHelper parser = new ParserHelper();
	ValidateHelper validater = new ValidateHelper();
	public static final String path = "D:\\V303";
	/**
	 * IN and OUT end with File.separator, so a bare file name can be appended directly, as in OUT
	 * + "E0401_out.xml".
	 */
	public static final String IN = path + File.separator + "in" + File.separator;
	public static final String OUT = path + File.separator + "out" + File.separator;
	/**
	 * These shared values are reused across the marshal tests, so the E0401 and E0402 outputs
	 * carry the same head number, track, type, period and number range.
	 */
	public static final String HEADBAN = "12345678";
	public static final InvoiceTypeEnum INVOICETYPE = InvoiceTypeEnum.ComputerType;
	public static final String INVOICETRACK = "XW";
	public static final String BEGIN_NUM = "00000001";
	public static final String END_NUM = "88888888";
	public static final String YEAR_MONTH = "10206";

    public void testC0401()
            throws Exception
    {
        String outFile = OUT + "C0401_out.xml";
        C0401 c0401 = new C0401();
        parserToXML(c0401, outFile);
    }
	
	/**
	 * Builds an E0401 whose main part carries the full range BEGIN_NUM to END_NUM plus a branch
	 * number, and writes its XML to OUT.
	 */
	@Test
	public void testE0401marshalToXML() throws Exception {
		String outFile = OUT + "E0401_out.xml";
		E0401 e0401 = new E0401();
		MainType main = new MainType();
		DetailsType details = new DetailsType();
		List<BranchTrackItem> btil = new ArrayList<>();
		BranchTrackItem bti1 = new BranchTrackItem();
		BranchTrackItem bti2 = new BranchTrackItem();
		
		main.setHeadBan(HEADBAN);
		main.setInvoiceBeginNo(BEGIN_NUM);
		main.setInvoiceEndNo(END_NUM);
		main.setInvoiceTrack(INVOICETRACK);
		main.setInvoiceType(INVOICETYPE);
		main.setYearMonth(YEAR_MONTH);
		main.setBranchBan("12345666");
		
		// The two branch items split the main range without gap or overlap: 00000001 to 77777777
		// and 77777778 to 88888888, each with its own booklet count.
		bti1.setInvoiceBeginNo(BEGIN_NUM);
		bti1.setInvoiceEndNo("77777777");
		bti1.setInvoiceBooklet(new Long(222));

		bti2.setInvoiceBeginNo("77777778");
		bti2.setInvoiceEndNo(END_NUM);
		bti2.setInvoiceBooklet(new Long(333));
		
		btil.add(bti1);
		btil.add(bti2);
		details.setBranchTrackItemList(btil);
		
		e0401.setMain(main);
		e0401.setDetails(details);
		
		parserToXML(e0401, outFile);
	}

	/**
	 * Reads back the file written by testE0401marshalToXML. JUnit 4 does not fix method order, so
	 * the file must already exist from that method or an earlier run.
	 */
	@Test
	public void testE0401unmarshalFromXML() throws ParserException {
		String inFile = OUT + "E0401_out.xml";
		File f = new File(inFile);
		// unmarshalFromXML returns the general EINVMessage type, so the instanceof check comes
		// before casting and reading E0401 fields.
		EINVMessage e = parser.unmarshalFromXML(f,E0401.class);
		
		if(e instanceof E0401){
			E0401 e0401 = (E0401) e;
			System.out.println("HeadBan:"+e0401.getHeadBan());
			System.out.println("getInvoiceBeginNo:" + e0401.getMain().getInvoiceBeginNo());
			System.out.println("getInvoiceEndNo:" + e0401.getMain().getInvoiceEndNo());
		}else{
			System.out.println("Error");
		}
	}

    public void testE0401unmarshalFromOuterXML()
            throws ParserException
    {
        String inFile = IN + "E0401-big.xml";
        File f = new File(inFile);
        ParserHelper parser = new ParserHelper();
        EINVMessage e = parser.unmarshalFromXML(f, E0401.class);
        if(e instanceof E0401)
        {
            E0401 e0401 = (E0401)e;
            System.out.println("HeadBan:" + e0401.getHeadBan());
            System.out.println((new StringBuilder()).append("getInvoiceBeginNo:").append(e0401.getMain().getInvoiceBeginNo()).toString());
            System.out.println((new StringBuilder()).append("getInvoiceEndNo:").append(e0401.getMain().getInvoiceEndNo()).toString());
        } else
        {
            System.out.println("Error");
        }
    }

	/**
	 * Builds an E0402 like the E0401 test but with blank-track items. The main part here gets no
	 * begin or end numbers and no branch number.
	 */
	@Test
	public void testE0402marshlToXML() throws Exception {
        System.out.println("=========E0402 marshal to XML===============");
		String outFile = OUT + "E0402_out.xml";
		E0402 e0402 = new E0402();
		// These types are fully qualified because the E0402 body types share simple names with the
		// imported E0401Body MainType and DetailsType.
		com.dalverix.gateway.einv.msg.v31.E0402Body.MainType main = new com.dalverix.gateway.einv.msg.v31.E0402Body.MainType();
		com.dalverix.gateway.einv.msg.v31.E0402Body.DetailsType details = new com.dalverix.gateway.einv.msg.v31.E0402Body.DetailsType();
		List<BranchTrackBlankItem> btil = new ArrayList<>();
		BranchTrackBlankItem bti1 = new BranchTrackBlankItem();
		BranchTrackBlankItem bti2 = new BranchTrackBlankItem();
		
		main.setHeadBan(HEADBAN);
		main.setInvoiceTrack(INVOICETRACK);
		main.setInvoiceType(INVOICETYPE);
		main.setYearMonth(YEAR_MONTH);
		
		bti1.setInvoiceBeginNo(BEGIN_NUM);
		bti1.setInvoiceEndNo("77777777");
		bti2.setInvoiceBeginNo("77777778");
		bti2.setInvoiceEndNo(END_NUM);
		
		btil.add(bti1);
		btil.add(bti2);
		details.setBranchTrackBlankItemList(btil);
		
		e0402.setMain(main);
		e0402.setDetails(details);
		
		parserToXML(e0402, outFile);
	}

	/**
	 * Reads E0402_out.xml from OUT, so it depends on testE0402marshlToXML having written that
	 * file.
	 */
	@Test
	public void testE0402unmarshalFromXML() throws ParserException {
        System.out.println("========E0402 unmarshal from XML=============");
		String inFile = OUT + "E0402_out.xml";
		File f = new File(inFile);
		ParserHelper parser = new ParserHelper();
		EINVMessage e = parser.unmarshalFromXML(f,E0402.class);
		
		if(e instanceof E0402){
			E0402 e0402 = (E0402) e;
			System.out.println("HeadBan:"+e0402.getHeadBan());
			System.out.println("getInvoiceType:"+e0402.getMain().getInvoiceType());
			System.out.println("BranchTrackBlankItem:"+e0402.getDetails().getBranchTrackBlankItemList());
		}else{
			System.out.println("E0402 Error");
		}
	}

	/**
	 * Builds a common E0501 bean and has the parser write it straight to a File instead of going
	 * through parserToXML, so no XML is echoed to the console.
	 */
	@Test
    public void testE0501marshalToXML()
            throws ParserException
    {
        System.out.println("===========E0501 marshal to XML===================");
        String outFile = OUT + "E0501_out.xml";
        File f = new File(outFile);
        E0501 e0501 = new E0501();
        e0501.setBan("12225548");
        // The E0501 bean is given the v30 invoice-type enum, so the v31 constant is converted by
        // looking up its value in the v30 enum.
        e0501.setInvoiceType(com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum.getInvoiceTypeEnum(INVOICETYPE.getValue()));
        e0501.setYearMonth("10308");
        e0501.setInvoiceTrack("XW");
        e0501.setInvoiceBeginNo(BEGIN_NUM);
        e0501.setInvoiceEndNo(END_NUM);
        e0501.setInvoiceBooklet("199934");
        parser.marshalToXML(e0501, f);
    }

    public void testSummarymarshalToXML()
            throws ParserException
    {
        String outFile = OUT + "SummaryResult.xml";
        File f = new File(outFile);
        SummaryResult s = new SummaryResult();
        parser.marshalToXML(s, f);
    }

    public void testSummaryResultvalidate()
    {
        String inFile = IN + "SummaryResult.xml";
        File f = new File(inFile);
        ValidateResult vr = validater.validateXML(f, SummaryResult.class);
        System.out.println("===========SummaryResult Validate===============");
        System.out.println((new StringBuilder()).append("validate error code: ").append(vr.getErrorCode()).toString());
        System.out.println((new StringBuilder()).append("validate message: ").append(vr.getMessage()).toString());
        System.out.println((new StringBuilder()).append("validate exception: ").append(vr.getException()).toString());
        Assert.assertEquals("0", vr.getErrorCode());
    }

	/**
	 * Reads E0501_in.xml from IN, not the file that testE0501marshalToXML writes to OUT.
	 */
	@Test
    public void testE0501unmarshalFromXML()
            throws ParserException
    {
        String inFile = IN + "E0501_in.xml";
        File f = new File(inFile);
        ParserHelper parser = new ParserHelper();
        EINVMessage e = parser.unmarshalFromXML(f, E0501.class);
        if(e instanceof E0501)
        {
            E0501 e0501 = (E0501)e;
            System.out.println("================E0501 unmarshal=========================");
            System.out.println((new StringBuilder()).append("Ban:").append(e0501.getBan()).toString());
            System.out.println((new StringBuilder()).append("getInvoiceTrack:").append(e0501.getInvoiceTrack()).toString());
            System.out.println((new StringBuilder()).append("getInvoiceEndNo:").append(e0501.getInvoiceEndNo()).toString());
        } else
        {
            System.out.println("E0501 Error");
        }
    }

	/**
	 * Unlike the other validate tests, this one reads the file into bytes and calls the static
	 * XMLVerifier.validate rather than the ValidateHelper field.
	 */
	@Test
    public void testE0401validate() throws IOException{
		System.out.println("===================E0401 validation========================");
        String inFile = IN + "E0401-big2.xml";
        File f = new File(inFile);
        byte []payload=FileUtil.read(f);
        ValidateResult vr = XMLVerifier.validate(payload,E0401.class);
        System.out.println("@@@@@@@"+E0401.class.getSimpleName());
        System.out.println((new StringBuilder()).append("validate error code: ").append(vr.getErrorCode()).toString());
        System.out.println((new StringBuilder()).append("validate message: ").append(vr.getMessage()).toString());
        System.out.println((new StringBuilder()).append("validate exception: ").append(vr.getException()).toString());
        // The tests treat "0" as a passing validation. The printed message and exception help
        // diagnose any other code.
        Assert.assertEquals("0", vr.getErrorCode());
    }

	@Test
    public void testE0402validate()
    {
        String inFile = IN + "E0402_in.xml";
        File f = new File(inFile);
        ValidateResult vr = validater.validateXML(f, E0402.class);
        System.out.println((new StringBuilder()).append("validate error code: ").append(vr.getErrorCode()).toString());
        System.out.println((new StringBuilder()).append("validate message: ").append(vr.getMessage()).toString());
        System.out.println((new StringBuilder()).append("validate exception: ").append(vr.getException()).toString());
        Assert.assertEquals("0", vr.getErrorCode());
    }

	/**
	 * Validates the same E0501_in.xml file that testE0501unmarshalFromXML parses.
	 */
	@Test
    public void testE0501validate()
    {
        String inFile = IN + "E0501_in.xml";
        File f = new File(inFile);
        ValidateResult vr = validater.validateXML(f, E0501.class);
        System.out.println("================E0501 validate===================");
        System.out.println((new StringBuilder()).append("validate error code: ").append(vr.getErrorCode()).toString());
        System.out.println((new StringBuilder()).append("validate message: ").append(vr.getMessage()).toString());
        System.out.println((new StringBuilder()).append("validate exception: ").append(vr.getException()).toString());
        Assert.assertEquals("0", vr.getErrorCode());
    }

    /**
     * Marshals a payload to an XML string through the shared parser, echoes it, and writes it to
     * outFile. getBytes() uses the JVM default charset, so the file's encoding follows the
     * platform.
     */
    private void parserToXML(EINVPayload bo, String outFile)
            throws Exception
    {
        String outXML = parser.marshalToXML(bo);
        System.out.println((new StringBuilder()).append("outXML=\n").append(outXML).toString());
        FileUtil.write(new File(outFile), outXML.getBytes());
        System.out.println((new StringBuilder()).append("outFile=").append(outFile).toString());
    }
    
    /**
     * Validates a packed envelope file with a fresh ValidateHelper and prints the first result's
     * message. Try-with-resources closes the stream before the printing starts.
     */
    public void testValidateEnvelope() throws IOException {
		ValidateHelper val=new ValidateHelper();
		List<ValidateResult> valResultList;
		try (FileInputStream fis = new FileInputStream("D:\\S\\E0401_in.xml_pack")) {
			valResultList=val.validateEnvelope(fis);
		}
		System.out.println("EEEEEEEEEEEEEEEEEEEEE");
		// get(0) throws if validateEnvelope returned an empty list.
		System.out.println(valResultList.get(0).getMessage());
	}

}
