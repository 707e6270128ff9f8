/*
 * Tests card signing through SignPayloadHelper with SignType.Card. Before each test, system
 * properties name a reader and a card type and point the token at the test keystore. After each
 * test all three properties are cleared so they cannot leak into other tests. A correct PIN gives
 * a signature that verifies back to the content, while a wrong PIN or a missing reader property
 * gives a SignPayloadException.
 */
package com.dalverix.gateway.client.einv.sign;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.dalverix.gateway.client.einv.sign.proc.CardSignInfo;
import com.dalverix.gateway.client.einv.sign.proc.SignType;

public class CardSignTest {
	@Before
	public void gpkiCardInReader() throws Exception {
		System.setProperty("scutils.readers", "Reader0");
		System.setProperty("scutils.card", "GPKI");
		System.setProperty("fsp11.token", SignPayloadHelperTest.testP12().getPath());
	}

	@After
	public void clear() {
		System.clearProperty("scutils.readers");
		System.clearProperty("scutils.card");
		System.clearProperty("fsp11.token");
	}

	private static String sign(String pin) throws SignPayloadException {
		CardSignInfo info = new CardSignInfo();
		info.setPINCode(pin);
		return new SignPayloadHelper().sign(SignType.Card, info, SignPayloadHelperTest.XML);
	}

	/**
	 * Returns the error code and message joined by one space, or fails the test if signing
	 * succeeds.
	 */
	private static String error(String pin) {
		try {
			sign(pin);
			fail();
			return null;
		} catch (SignPayloadException e) {
			return e.getErrCode() + " " + e.getMessage();
		}
	}

	@Test
	public void cardSignatureVerifies() throws Exception {
		assertArrayEquals(SignPayloadHelperTest.XML, new SignPayloadHelper().verify(sign("changeit")));
	}

	@Test
	public void wrongPinNamesTheLoginError() {
		String message = error("0000");
		// A wrong PIN must give code 3001, with the login error text that contains 9039.
		assertTrue(message, message.startsWith("3001 ") && message.contains("XP11Login Error:Error Code: 9039"));
	}

	@Test
	public void noReaderIsReported() {
		// Clearing only the reader property makes signing report that no card reader was found.
		System.clearProperty("scutils.readers");
		assertTrue(error("changeit").endsWith("Can not find card reader"));
	}
}
