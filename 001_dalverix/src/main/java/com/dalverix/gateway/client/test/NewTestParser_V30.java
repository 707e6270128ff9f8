/*
 * Round-trip checks for the v3.0 message beans. Each @Test reads one field per line from
 * IN/<type>.in into a bean through its setters. It then rebuilds the text from the getters in the
 * same order, joined by CRLF, and hands it to compare. compare checks the text against the whole
 * input file; on a mismatch it writes the rebuilt text to OUT/<type>.out and throws. testA0101
 * instead fills an A0101 in memory and marshals it to XML through parserToXML. The tests share
 * only the static IN and OUT paths, and each input file must exist before its test runs.
 */
package com.dalverix.gateway.client.test;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.client.util.GatewayUtil;
import com.dalverix.gateway.einv.msg.EINVPayload;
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
import com.dalverix.gateway.einv.msg.v30.B0102;
import com.dalverix.gateway.einv.msg.v30.B0201;
import com.dalverix.gateway.einv.msg.v30.B0202;
import com.dalverix.gateway.einv.msg.v30.UtilBody.BuyerRemarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CurrencyCodeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.CustomsClearanceMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.DonateMarkEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.InvoiceTypeEnum;
import com.dalverix.gateway.einv.msg.v30.UtilBody.RoleDescriptionType;
import com.dalverix.gateway.einv.msg.v30.UtilBody.TaxTypeEnum;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class NewTestParser_V30 {
	
	/**
	 * A Windows drive path. IN and OUT append File.separator, so on other platforms they become
	 * mixed paths such as "D:\V303/in/".
	 */
	public static final String path = "D:\\V303";
	/**
	 * 基本輸入輸出路徑
	 */
	public static final String IN = path + File.separator + "in" + File.separator;
	/**
	 * Files land here only from failed comparisons or from testA0101.
	 */
	public static final String OUT = path + File.separator + "out" + File.separator;
	
	public void testA0101() throws Exception{
		
		String outFile = OUT + "A0101_out.xml";
		
		A0101 a0101 = new A0101();
		MainType main = new MainType();
		main.setInvoiceNumber("0123456789");
		// Invoice date and time both take the current moment, so the output depends on when the
		// method runs.
		main.setInvoiceDate(new Date());
		main.setInvoiceTime(new Date());
		RoleDescriptionType seller = new RoleDescriptionType();
		seller.setIdentifier("0123456789");
		// The name is 60 characters and the address 100, built from repeated digit runs; seller
		// and buyer carry identical values.
		seller.setName("012345678901234567890123456789012345678901234567890123456789");
		seller.setAddress("0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789");
		seller.setPersonInCharge("012345678901");
		seller.setTelephoneNumber("012345678901234");
		seller.setFacsimileNumber("012345678901234");
		seller.setEmailAddress("123@123.123.123");
		seller.setCustomerNumber("01234566789789456123");
		seller.setRoleRemark("20 20 20 20 202 0212");
		main.setSeller(seller);
		RoleDescriptionType buyer = new RoleDescriptionType();
		buyer.setIdentifier("0123456789");
		buyer.setName("012345678901234567890123456789012345678901234567890123456789");
		buyer.setAddress("0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789");
		buyer.setPersonInCharge("012345678901");
		buyer.setTelephoneNumber("012345678901234");
		buyer.setFacsimileNumber("012345678901234");
		buyer.setEmailAddress("123@123.123.123");
		buyer.setCustomerNumber("01234566789789456123");
		buyer.setRoleRemark("20 20 20 20 202 0212");
		main.setBuyer(buyer);
		main.setCheckNumber( "1023456789");
		main.setBuyerRemark( BuyerRemarkEnum.DeductableExpense);
		main.setMainRemark( "mainremark");
		main.setCustomsClearanceMark( CustomsClearanceMarkEnum.NotViaCustoms);
		main.setTaxCenter( "taxcenter");
		main.setPermitDate( new Date());
		main.setPermitWord( "permitword");
		main.setPermitNumber( "permitnumber");
		main.setCategory( "ca");
		main.setRelateNumber( "relatenumber");
		main.setInvoiceType( InvoiceTypeEnum.ComputerType);
		main.setGroupMark( "1");
		main.setDonateMark( DonateMarkEnum.Donated);
		main.setAttachment( "attachment");
		a0101.setMain(main);
		DetailsType details = new DetailsType();
		// The details section holds a single ProductItem, whose quantity, prices and amount go in
		// as strings.
		List<ProductItem> list = new ArrayList<ProductItem>();
		ProductItem productitem = new ProductItem();
		productitem.setDescription( "description" );
		productitem.setQuantity( "1.0" );
		productitem.setUnit( "unit");
		productitem.setUnitPrice( "6.5" );
		productitem.setAmount( "5.2" );
		productitem.setSequenceNumber( "123");
		productitem.setRemark( "remark");
		productitem.setRelateNumber( "relatenumber");
		list.add( productitem);
		details.setProductItemList( list);
		a0101.setDetails(details);
		// Tax, total and discount amounts are longs, while tax rate, original currency amount and
		// exchange rate are strings.
		AmountType amount = new AmountType();
		amount.setTaxType( TaxTypeEnum.HybridTaxType);
		amount.setTaxRate( "789.215");
		amount.setTaxAmount( 123456789123L);
		amount.setTotalAmount( 123456L);
		amount.setDiscountAmount( 123456789012L);
		amount.setOriginalCurrencyAmount( 	"123456.852");
		amount.setExchangeRate( "0123456789.22");
		amount.setCurrency( CurrencyCodeEnum.AED );
		a0101.setAmount( amount);
		// The bean is passed as an EINVPayload, so A0101 must be a subtype of it for this call to
		// compile.
		parserToXML(a0101, outFile);
	}
	
	@Test
	public void testA0102() throws Exception{
		
		String inFile = IN + "A0102.in";
		String outFile = OUT + "A0102.out";
		
		// FileReader uses the platform default charset while compare reads the same file as UTF-8,
		// so non-ASCII content can match only when both decodings agree.
		BufferedReader br = new BufferedReader(new FileReader(inFile));
		
		A0102 a0102 = new A0102();
		// Lines are consumed strictly in setter order. readLine strips the line terminator and
		// returns null past end of file, so the .in file needs one field per line in exactly this
		// sequence.
		try {
		a0102.setInvoiceNumber(br.readLine());
		// Parsing here and formatting below use the same pattern, so a well-formed date line can
		// reproduce its own text for the comparison.
		a0102.setInvoiceDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		a0102.setSellerId(br.readLine());
		a0102.setBuyerId(br.readLine());
		a0102.setReceiveDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		// Only the time of day is written back, in the same pattern, so any date part the parse
		// yields does not affect the comparison.
		a0102.setReceiveTime(GatewayUtil.parserDate(br.readLine(),
				"HH:mm:ss"));
		// The comparison passes only if the enum's string form, appended below, equals the line
		// this lookup received.
		a0102.setBuyerRemark(BuyerRemarkEnum.getBuyerRemarkEnum(br.readLine()));
		a0102.setRemark(br.readLine());
		} finally {
			// Closing in finally releases the reader even when parsing a line throws.
			br.close();
		}
		br = null;
		
		// Fields are rejoined with CRLF and no terminator after the last one, so the input file
		// must use CRLF endings and must not end with a newline, or compare fails.
		StringBuffer sb = new StringBuffer();
		// String concatenation turns a null getter result into the text "null", which then fails
		// the comparison.
		sb.append(a0102.getInvoiceNumber() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0102.getInvoiceDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(a0102.getSellerId() + "\r\n");
		sb.append(a0102.getBuyerId() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0102.getReceiveDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0102.getReceiveTime(),
				"HH:mm:ss") + "\r\n");
		sb.append(a0102.getBuyerRemark() + "\r\n");
		sb.append(a0102.getRemark());
		compare(sb.toString(), inFile, outFile, "A0102");
	}
	
	/**
	 * Same scheme as testA0102 with nine lines: cancel number, invoice date, seller, buyer, cancel
	 * date, cancel time, reason, return tax document number and remark.
	 */
	@Test
	public void testA0201() throws Exception{
		
		String inFile = IN + "A0201.in";
		String outFile = OUT + "A0201.out";
		
		
		BufferedReader br = new BufferedReader(new FileReader(inFile));
		A0201 a0201 = new A0201();
		try {
		a0201.setCancelInvoiceNumber(br.readLine());
		a0201.setInvoiceDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		a0201.setSellerId(br.readLine());
		a0201.setBuyerId(br.readLine());
		a0201.setCancelDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		a0201.setCancelTime(GatewayUtil.parserDate(br.readLine(),
				"HH:mm:ss"));
		a0201.setCancelReason(br.readLine());
		a0201.setReturnTaxDocumentNumber(br.readLine());
		a0201.setRemark(br.readLine());
		} finally {
			br.close();
		}
		br = null;
		
		StringBuffer sb = new StringBuffer();
		sb.append(a0201.getCancelInvoiceNumber() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0201.getInvoiceDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(a0201.getSellerId() + "\r\n");
		sb.append(a0201.getBuyerId() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0201.getCancelDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0201.getCancelTime(),
				"HH:mm:ss") + "\r\n");
		sb.append(a0201.getCancelReason() + "\r\n");
		sb.append(a0201.getReturnTaxDocumentNumber() + "\r\n");
		sb.append(a0201.getRemark());
		compare(sb.toString(), inFile, outFile, "A0201");
	}
	/**
	 * Like testA0201 but with seven lines, leaving out cancel reason and return tax document
	 * number.
	 */
	@Test
	public void testA0202() throws Exception{
		
		String inFile = IN + "A0202.in";
		String outFile = OUT + "A0202.out";
		
		
		BufferedReader br = new BufferedReader(new FileReader(inFile));
		A0202 a0202 = new A0202();
		try {
		a0202.setCancelInvoiceNumber(br.readLine());
		a0202.setInvoiceDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		a0202.setSellerId(br.readLine());
		a0202.setBuyerId(br.readLine());
		a0202.setCancelDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		a0202.setCancelTime(GatewayUtil.parserDate(br.readLine(),
				"HH:mm:ss"));
		a0202.setRemark(br.readLine());
		} finally {
			br.close();
		}
		br = null;
		
		StringBuffer sb = new StringBuffer();
		sb.append(a0202.getCancelInvoiceNumber() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0202.getInvoiceDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(a0202.getSellerId() + "\r\n");
		sb.append(a0202.getBuyerId() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0202.getCancelDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0202.getCancelTime(),
				"HH:mm:ss") + "\r\n");
		sb.append(a0202.getRemark());
		compare(sb.toString(), inFile, outFile, "A0202");
	}
	
	/**
	 * Reject messages list the buyer before the seller, unlike the cancel tests, so the A0301
	 * input file must follow that order.
	 */
	@Test
	public void testA0301() throws Exception{
		
		String inFile = IN + "A0301.in";
		String outFile = OUT + "A0301.out";
		
		
		BufferedReader br = new BufferedReader(new FileReader(inFile));
		
		A0301 a0301 = new A0301();
		try {
		a0301.setRejectInvoiceNumber(br.readLine());
		a0301.setInvoiceDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		a0301.setBuyerId(br.readLine());
		a0301.setSellerId(br.readLine());
		a0301.setRejectDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		a0301.setRejectTime(GatewayUtil.parserDate(br.readLine(),
				"HH:mm:ss"));
		a0301.setRejectReason(br.readLine());	
		a0301.setRemark(br.readLine());
		} finally {
			br.close();
		}
		br = null;
		
		
		StringBuffer sb =new StringBuffer();
		sb.append(a0301.getRejectInvoiceNumber()+"\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0301.getInvoiceDate(), "yyyy-MM-dd")+"\r\n");
		sb.append(a0301.getBuyerId()+"\r\n");
		sb.append(a0301.getSellerId()+"\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0301.getRejectDate(),"yyyy-MM-dd")+"\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0301.getRejectTime(), "HH:mm:ss")+"\r\n");
		sb.append(a0301.getRejectReason()+"\r\n");
		sb.append(a0301.getRemark());
		compare(sb.toString(), inFile, outFile, "A0301");
	}
	
	/**
	 * Same layout as testA0301 without the reject reason line.
	 */
	@Test
	public void testA0302() throws Exception{
		
		String inFile = IN + "A0302.in";
		String outFile = OUT + "A0302.out";
		
		
		BufferedReader br = new BufferedReader(new FileReader(inFile));
		
		A0302 a0302 = new A0302();
		try {
		a0302.setRejectInvoiceNumber(br.readLine());
		a0302.setInvoiceDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		a0302.setBuyerId(br.readLine());
		a0302.setSellerId(br.readLine());
		a0302.setRejectDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		a0302.setRejectTime(GatewayUtil.parserDate(br.readLine(),
				"HH:mm:ss"));
		a0302.setRemark(br.readLine());
		} finally {
			br.close();
		}
		br = null;
		
		
		StringBuffer sb =new StringBuffer();
		sb.append(a0302.getRejectInvoiceNumber()+"\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0302.getInvoiceDate(), "yyyy-MM-dd")+"\r\n");
		sb.append(a0302.getBuyerId()+"\r\n");
		sb.append(a0302.getSellerId()+"\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0302.getRejectDate(),"yyyy-MM-dd")+"\r\n");
		sb.append(GatewayUtil.getFormatDateTime(a0302.getRejectTime(), "HH:mm:ss")+"\r\n");
		sb.append(a0302.getRemark());
		compare(sb.toString(), inFile, outFile, "A0302");
	}
	
	/**
	 * Allowance receipt with seven lines: allowance number and date, seller, buyer, receive date
	 * and time, and remark.
	 */
	@Test
	public void testB0102() throws Exception{
		
		String inFile = IN + "B0102.in";
		String outFile = OUT + "B0102.out";
		
		BufferedReader br = new BufferedReader(new FileReader(inFile));
	
		B0102 B01021 = new B0102();
		try {
		Class b0102class = B0102.class;		
		Method[] methods = b0102class.getMethods(); 
		for (int i = 0; i < methods.length; i++) {
		}
		B01021.setAllowanceNumber(br.readLine());
		B01021.setAllowanceDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		B01021.setSellerId(br.readLine());
		B01021.setBuyerId(br.readLine());
		B01021.setReceiveDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		B01021.setReceiveTime(GatewayUtil.parserDate(br.readLine(),
				"HH:mm:ss"));
		B01021.setRemark(br.readLine());
		} finally {
			br.close();
		}
		br = null;
		
		StringBuffer sb = new StringBuffer();
		sb.append(B01021.getAllowanceNumber() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(B01021.getAllowanceDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(B01021.getSellerId() + "\r\n");
		sb.append(B01021.getBuyerId() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(B01021.getReceiveDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(B01021.getReceiveTime(),
				"HH:mm:ss") + "\r\n");
		sb.append(B01021.getRemark());
		compare(sb.toString(), inFile, outFile, "B0102");
	}
	
	/**
	 * Eight lines, with the cancel reason between cancel time and remark.
	 */
	@Test
	public void testB0201() throws Exception{
		
		String inFile = IN + "B0201.in";
		String outFile = OUT + "B0201.out";
		
		BufferedReader br = new BufferedReader(new FileReader(inFile));
	
		B0201 B02011 = new B0201();
		try {
		B02011.setCancelAllowanceNumber(br.readLine());
		B02011.setAllowanceDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		B02011.setSellerId(br.readLine());
		B02011.setBuyerId(br.readLine());
		B02011.setCancelDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		B02011.setCancelTime(GatewayUtil.parserDate(br.readLine(),
				"HH:mm:ss"));
		B02011.setCancelReason(br.readLine());
		B02011.setRemark(br.readLine());
		} finally {
			br.close();
		}
		br = null;
		
		StringBuffer sb = new StringBuffer();
		sb.append(B02011.getCancelAllowanceNumber() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(B02011.getAllowanceDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(B02011.getSellerId() + "\r\n");
		sb.append(B02011.getBuyerId() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(B02011.getCancelDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(B02011.getCancelTime(),
				"HH:mm:ss") + "\r\n");
		sb.append(B02011.getCancelReason() + "\r\n");
		sb.append(B02011.getRemark());
		compare(sb.toString(), inFile, outFile, "B0201");
	}
	
	/**
	 * Like testB0201 without the cancel reason, so seven lines.
	 */
	@Test
	public void testB0202() throws Exception{
		
		String inFile = IN + "B0202.in";
		String outFile = OUT + "B0202.out";
		
		BufferedReader br = new BufferedReader(new FileReader(inFile));
	
		B0202 B02021 = new B0202();
		try {
		B02021.setCancelAllowanceNumber(br.readLine());
		B02021.setAllowanceDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		B02021.setSellerId(br.readLine());
		B02021.setBuyerId(br.readLine());
		B02021.setCancelDate(GatewayUtil.parserDate(br.readLine(),
				"yyyy-MM-dd"));
		B02021.setCancelTime(GatewayUtil.parserDate(br.readLine(),
				"HH:mm:ss"));
		B02021.setRemark(br.readLine());
		} finally {
			br.close();
		}
		br = null;
		
		StringBuffer sb = new StringBuffer();
		sb.append(B02021.getCancelAllowanceNumber() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(B02021.getAllowanceDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(B02021.getSellerId() + "\r\n");
		sb.append(B02021.getBuyerId() + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(B02021.getCancelDate(),
				"yyyy-MM-dd") + "\r\n");
		sb.append(GatewayUtil.getFormatDateTime(B02021.getCancelTime(),
				"HH:mm:ss") + "\r\n");
		sb.append(B02021.getRemark());
		compare(sb.toString(), inFile, outFile, "B0202");
	}
	
	
	
	/**
	 * Reads the whole input file as UTF-8 and compares it to the rebuilt text character for
	 * character. A match writes nothing, so an out file from an earlier mismatch stays in place.
	 */
	private void compare(String getStr, String inFile, String outFile, String msgType) throws Exception{
		
		String inByteAry = FileUtil.readFileToString(new File(inFile),"utf-8");
		
		// getStr is already a String, so toString returns it unchanged.
		if(!getStr.toString().equals(inByteAry)){
			// The rebuilt text is written as UTF-8, the same encoding as the input.
			FileUtil.write(new File(outFile), getStr.toString().getBytes("utf-8"));
			// The exception message names only the message type; the differing text is found by
			// comparing the .in and .out files.
			throw new Exception(msgType + " getter setter fail !!");
		}
		
	}
	
	/**
	 * Marshals through a new ParserHelper, echoes the XML and the target path to standard output,
	 * and writes the file; unlike compare, it checks nothing.
	 */
	private void parserToXML(EINVPayload bo, String outFile) throws Exception {
		ParserHelper parser = new ParserHelper();
		String outXML = parser.marshalToXML(bo);
		System.out.println("outXML=" + outXML);
		// These bytes are in the platform default charset.
		FileUtil.write(new File(outFile), outXML.getBytes());
		System.out.println("outFile=" + outFile);
	}
	
}
