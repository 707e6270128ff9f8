/*
 * Two manual entry points. main2 reads a signed payload file as UTF-8, verifies it with
 * SignPayloadHelper and prints the result. main sets a false send result on TransportInfo and
 * prints it both by the "SEND_RESULT" key and through getSendResult.
 */
package com.dalverix.gateway.client.test;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.sign.SignPayloadException;
import com.dalverix.gateway.client.einv.sign.SignPayloadHelper;
import com.dalverix.gateway.client.einv.transport.TransportInfo;

import java.io.File;
import java.io.IOException;

public class TestVerify {
	public static void main2(String[] args) throws IOException {
		File signFile = new File("D:/mig/v31-D0401-20140219-162816140-c992321e-5aa2-4bdd-ab2b-5cc349ac3855");
		SignPayloadHelper sph = new SignPayloadHelper();
		String signString = FileUtil.readFileToString(signFile, "utf-8");
		try {
			// new String without a charset decodes the verified bytes with the platform default,
			// not UTF-8.
			String unsign = new String(sph.verify(signString));
			System.out.println(unsign);
		} catch (SignPayloadException e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) {
		TransportInfo ti = new TransportInfo();
		Boolean.valueOf(false);
		ti.setSendResult(false);
		System.out.println("SEND_RESULT: " + ti.getValue("SEND_RESULT").toString());
		System.out.println("getSendResult: " + ti.getSendResult());

	}

}
