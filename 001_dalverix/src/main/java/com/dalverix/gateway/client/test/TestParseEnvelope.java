/*
 * Runs one signed XML file through signature verification and envelope validation from main. The
 * file is read as UTF-8, SignPayloadHelper.verify returns bytes that are decoded as UTF-8 and
 * printed, and that text is passed to validateEnvelope. Only the first result is printed, and an
 * empty list makes get(0) throw IndexOutOfBoundsException.
 */
package com.dalverix.gateway.client.test;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.sign.SignPayloadException;
import com.dalverix.gateway.client.einv.sign.SignPayloadHelper;
import com.dalverix.gateway.client.einv.validate.ValidateHelper;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class TestParseEnvelope {
	public static void main(String[] args) throws IOException, SignPayloadException {
		ValidateHelper vh = new ValidateHelper();
		SignPayloadHelper sh = new SignPayloadHelper();
		
		File v31SignFile = new File("D:\\A0101.xml_03794905_100000001_v31-A0101-20131111-104635178-8e139191-524c-4fe0-a849-0b38ce00643d_1");
		String signXml = FileUtil.readFileToString(v31SignFile, "utf-8");
		byte[] bXml = sh.verify(signXml);
		String xml = new String(bXml, "utf-8");
		System.out.println(xml);
		List<ValidateResult> vrl = vh.validateEnvelope(xml);
		System.out.println(vrl.get(0));
	}
}
