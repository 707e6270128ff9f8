/*
 * Tests SignPayloadHelper with a PKCS#12 keystore. sign returns Base64 text of a signed structure
 * that holds the content, and verify returns the content bytes. A wrong password, altered content
 * and text that is not Base64 each fail, with codes 3001, 3003 and 3002.
 */
package com.dalverix.gateway.client.einv.sign;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

import com.dalverix.gateway.client.einv.sign.proc.PFXSignInfo;
import com.dalverix.gateway.client.einv.sign.proc.SignType;

public class SignPayloadHelperTest {
	/**
	 * Package-private so that CardSignTest signs the same content.
	 */
	static final byte[] XML = "<InvoicePack><Main>甲</Main></InvoicePack>".getBytes(StandardCharsets.UTF_8);

	static File testP12() throws Exception {
		return new File(SignPayloadHelperTest.class.getResource("/sign/test.p12").toURI());
	}

	private String sign(String password) throws Exception {
		PFXSignInfo info = new PFXSignInfo();
		info.setPFXCertFile(testP12());
		info.setPFXPassword(password);
		return new SignPayloadHelper().sign(SignType.PFX, info, XML);
	}

	private static String failure(String signature) {
		try {
			new SignPayloadHelper().verify(signature);
			fail("verify accepted " + signature);
			return null;
		} catch (SignPayloadException e) {
			return e.getErrCode() + " " + e.getMessage();
		}
	}

	@Test
	public void signThenVerifyGivesTheContent() throws Exception {
		String signature = sign("changeit");
		// Base64 of DER data that begins with a sequence with a two-byte length, bytes 30 82,
		// starts with MII.
		assertTrue(signature.startsWith("MII"));
		assertArrayEquals(XML, new SignPayloadHelper().verify(signature));
	}

	@Test
	public void wrongPasswordIsSignError() throws Exception {
		try {
			sign("wrong");
			fail();
		} catch (SignPayloadException e) {
			assertEquals("3001", e.getErrCode());
			assertTrue(e.getMessage(), e.getMessage().contains("Error Code: 5071"));
		}
	}

	@Test
	public void changedContentFailsVerify() throws Exception {
		byte[] der = Base64.getDecoder().decode(sign("changeit"));
		// ISO-8859-1 maps each byte to one char, so an index in the string is the same index in
		// the byte array.
		String text = new String(der, StandardCharsets.ISO_8859_1);
		// Replaces the first byte after <Main>, the start of the UTF-8 bytes of 甲, so the embedded
		// content no longer matches its signature.
		der[text.indexOf("<Main>") + 1] = 'N';
		String message = failure(Base64.getEncoder().encodeToString(der));
		assertTrue(message, message.startsWith("3003 ") && message.contains("Error Code: 5036"));
	}

	@Test
	public void textThatIsNotBase64FailsVerify() {
		// Spaces and ! are not Base64 characters, so decoding fails before any signature check.
		String message = failure("not base64 !!");
		assertTrue(message, message.startsWith("3002 ") && message.contains("Error Code: 5008"));
	}
}
