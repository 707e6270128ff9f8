/*
 * Verifies a signed message file with SignPayloadHelper and saves the returned bytes as a pack
 * file. It then reads that pack back twice: once as bytes to extract the envelope version and
 * format, and once as a stream for envelope validation. The first validation result's message,
 * error code and fail string are printed last.
 */
package com.dalverix.gateway.client.test;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.sign.SignPayloadException;
import com.dalverix.gateway.client.einv.sign.SignPayloadHelper;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.einv.validate.ValidateHelper;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class TestSign {
	
	private static final String PFX_PATH = "";
	private static final String PFX_PW = "<PFX_PASSWORD>";

	private static File signFile = new File("");

	public static void main(String[] args) throws IOException, SignPayloadException {
		SignPayloadHelper signer = new SignPayloadHelper();
				
		System.out.println("=================Verify=======================");
		String signdata2=FileUtil.readFileToString(new File("D:\\S\\sign\\E0402_big.xml_signed"), "utf-8");
		// verify takes the signed text and returns payload bytes, which are written out as the
		// pack file and reread below.
		byte []outData2=signer.verify(signdata2);
		FileUtil.write(new File("D:\\S\\E0402_big.xml_pack"), outData2);	

		System.out.println("=================getEnvelope=======================");
		FileInputStream fis = new FileInputStream("D:\\S\\E0402_big.xml_pack");
		String versionFormat;
		List<ValidateResult> valResultList;
		// The stream is opened before the try, so the finally block closes it whether version
		// extraction or validation throws.
		try {
			byte [] payload = FileUtil.read(new File("D:\\S\\E0402_big.xml_pack"));
			versionFormat = InvoiceUtil.getEnvelopeVersionAndFormat(payload);
			
			ValidateHelper val=new ValidateHelper();
			valResultList=val.validateEnvelope(fis);
		} finally {
			fis.close();
		}

		System.out.println("versionFormat: "+versionFormat);
		// These prints assume validateEnvelope returned at least one result, since get(0) throws
		// on an empty list.
		System.out.println("Message: "+valResultList.get(0).getMessage());
		System.out.println("Error Code: "+valResultList.get(0).getErrorCode());
		System.out.println("Fail String: "+valResultList.get(0).getFailString());
	}
}
