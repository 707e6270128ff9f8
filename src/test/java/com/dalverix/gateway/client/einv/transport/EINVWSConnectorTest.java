/*
 * Runs EINVWSConnector against a LocalPlatform that is started fresh in a temporary folder before
 * each test and stopped after it. The tests cover the partner-list queries, the turnkey version
 * check and how a rejected password is reported. Each connector is built from a map that points
 * both endpoints at that platform, so the assertions compare against the partners, version and
 * request log set on it.
 */
package com.dalverix.gateway.client.einv.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalverix.gateway.client.cfg.EINVTransportConfig;
import com.dalverix.gateway.client.connector.ConnectorConstant;
import com.dalverix.gateway.client.connector.ConnectorException;
import com.dalverix.gateway.client.connector.EINVWSConnector;
import geinv.platform.LocalPlatform;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EINVWSConnectorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private LocalPlatform platform;

	@Before
	public void startPlatform() throws Exception {
		// connector("secret") matches the "einv"/"secret" account given here, so any other
		// password passed to connector is a mismatch.
		platform = LocalPlatform.start(tmp.getRoot().toPath(), 0, 0, "einv", "secret");
	}

	@After
	public void stopPlatform() throws Exception {
		platform.stop();
	}

	/**
	 * Builds a new connector from a fresh config map on every call, with only the password varying
	 * between calls.
	 */
	private EINVWSConnector connector(String password) {
		Map<String, String> cfg = new HashMap<String, String>();
		cfg.put("UserID", "einv");
		cfg.put("Password", password);
		// Both endpoints come from the running platform, so a connector is usable only between
		// startPlatform and stopPlatform.
		cfg.put("TargetPoint", platform.invoiceEndpoint());
		cfg.put("VACTargetPoint", platform.partnerEndpoint());
		return new EINVWSConnector(new EINVTransportConfig(cfg));
	}

	@Test
	public void receiverVACListsTheDefaultFirst() throws Exception {
		// Registers B as the default partner but lists it second. The connector must move it to
		// index 0 and append "true" to it. The other partners get "false" and keep their
		// registered order, A then C.
		platform.setPartners("12345678", Arrays.asList(new String[] {"A", "VAC A"}, new String[] {"B", "VAC B"},
				new String[] {"C", "VAC C"}), "B");

		List<String[]> vacs = connector("secret").queryReceiverVAC("12345678");

		assertEquals(3, vacs.size());
		assertArrayEquals(new String[] {"B", "VAC B", "true"}, vacs.get(0));
		assertArrayEquals(new String[] {"A", "VAC A", "false"}, vacs.get(1));
		assertArrayEquals(new String[] {"C", "VAC C", "false"}, vacs.get(2));
	}

	@Test
	public void sendVACOfABanWithoutPartnersIsEmpty() throws Exception {
		// A BAN with no registered partners must give an empty list.
		assertTrue(connector("secret").querySendVAC("99999999").isEmpty());
	}

	@Test
	public void wrongPasswordIsAnAuthenticationFailure() throws Exception {
		try {
			connector("wrong").queryVAC("12345678");
			// Reached only if the wrong password was accepted.
			fail();
		} catch (ConnectorException e) {
			assertEquals(ConnectorConstant.AUTH_FAIL[0], e.getErrCode());
		}
	}

	@Test
	public void checkVersionReturnsThePlatformsAnswer() throws Exception {
		platform.setTurnkeyVersion("3.2.1");

		// The returned version is the platform's "3.2.1". The first logged request must carry the
		// caller's own "3.0.0" as turnkeyVersion, so the argument is forwarded rather than echoed
		// back.
		assertEquals("3.2.1", connector("secret").checkVersion("3.0.0", "MYSQL", "12345678").getVersion());
		assertEquals("3.0.0", platform.requests().get(0).get("turnkeyVersion"));
	}
}
