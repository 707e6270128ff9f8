/*
 * Drives InvoiceTransportHelper end to end against a LocalPlatform rooted in a temporary folder.
 * The helper uploads to the port the platform reports as sftpPort and notifies its invoice
 * endpoint. A proxy listener records each callback name into heard. Callbacks arrive on another
 * thread, so the tests poll with await before reading that list. The receive tests put files in
 * the platform's Download folder, then check what comes back and what is removed.
 */
package com.dalverix.gateway.client.einv.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import _0._1.invoicewebservices.geinv.InvoiceStub;
import com.dalverix.gateway.client.cfg.EINVTransportConfig;
import com.dalverix.gateway.client.event.listener.GatewayEventListener;
import geinv.platform.LocalPlatform;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InvoiceTransporterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Path root;
	private LocalPlatform platform;
	/**
	 * A CopyOnWriteArrayList, because callbacks are added from the event thread while the test
	 * thread reads the list.
	 */
	private final List<String> heard = new CopyOnWriteArrayList<String>();
	/**
	 * Holds the Detail array from each callback that has more than one argument.
	 */
	private final List<InvoiceStub.Detail[]> notifyErrors = new CopyOnWriteArrayList<InvoiceStub.Detail[]>();

	/** Records the name of every callback, and the details of onNotifyError. */
	private final GatewayEventListener listener = (GatewayEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {GatewayEventListener.class}, (proxy, method, args) -> {
				// Object methods are answered here so that the helper can store and compare the
				// proxy without them being recorded as callbacks. equals is identity and hashCode
				// is a fixed 1.
				if (method.getDeclaringClass() == Object.class) {
					return "equals".equals(method.getName()) ? proxy == args[0] : "hashCode".equals(method.getName()) ? 1 : "listener";
				}
				heard.add(method.getName());
				// Casts the second argument to Detail[], which relies on every callback with two
				// or more arguments carrying a Detail[] there.
				if (args.length > 1) {
					notifyErrors.add((InvoiceStub.Detail[]) args[1]);
				}
				return null;
			});

	@Before
	public void startPlatform() throws Exception {
		// Uses a subfolder rather than the rule root, because transporter() also creates temporary
		// files in the same rule.
		root = tmp.newFolder("platform").toPath();
		platform = LocalPlatform.start(root, 0, 0, "einv", "secret");
	}

	@After
	public void stopPlatform() throws Exception {
		platform.stop();
	}

	private InvoiceTransportHelper transporter(String password) throws Exception {
		File cfg = tmp.newFile();
		// Writes a config with one TransportConfig named EINV. Resume is false, and the /Upload
		// and /Download folders resolve under root, as the assertions below expect.
		String xml = "<TransportConfigs><TransportConfig name=\"EINV\"><FtpServerIP>127.0.0.1</FtpServerIP><FtpServerPort>"
				+ platform.sftpPort() + "</FtpServerPort><UserID>einv</UserID><Password>" + password + "</Password>"
				+ "<UploadFolder>/Upload</UploadFolder><DownloadFolder>/Download</DownloadFolder><Resume>false</Resume>"
				+ "<TargetPoint>" + platform.invoiceEndpoint() + "</TargetPoint><VACTargetPoint>" + platform.partnerEndpoint()
				+ "</VACTargetPoint></TransportConfig></TransportConfigs>";
		Files.write(cfg.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		InvoiceTransportHelper transporter = new InvoiceTransportHelper(new EINVTransportConfig(cfg.getPath(), "EINV"));
		// The listener is attached before any send, so the first callback, onSessionStarted, is
		// recorded.
		transporter.subscribeGatewayEventListener(listener);
		return transporter;
	}

	/**
	 * Sends a single-invoice B2B exchange C0401 and returns the SEND_RESULT value. The payload
	 * holds two non-ASCII characters, so its byte size differs from its character count.
	 */
	private Object send(InvoiceTransporter transporter) {
		InvoiceTransportInfo info = new InvoiceTransportInfo();
		info.setFileName("C0401_test1.xml");
		info.setProcessType(ProcessType.EXCHANGE);
		info.setCategoryType(CategoryType.B2B);
		info.setMessageType("C0401");
		info.setSignedPayload("<Invoice>發票 one</Invoice>");
		info.setInvoicePackSize(1);
		info.setFromPartyID("12345678");
		info.setToPartyID("87654321");
		info.setFromRoutingID("FROMVAC");
		info.setToRoutingID("TOVAC");
		return transporter.send(info, false).getValue(TransportInfo.SEND_RESULT);
	}

	/** Events reach listeners on another thread; waits until the given callback was heard n times. */
	private void await(String callback, int times) throws InterruptedException {
		// Polls every 50 ms for at most 100 rounds, about five seconds. On timeout it returns
		// silently, so a late event shows up as a failed assertion rather than a hang.
		for (int i = 0; i < 100 && Collections.frequency(heard, callback) < times; i++) {
			Thread.sleep(50);
		}
	}

	@Test
	public void sendUploadsTheFileAndNotifies() throws Exception {
		assertEquals(Boolean.TRUE, send(transporter("secret")));

		// 29 is the UTF-8 byte length of the payload (9 + 6 for two 3-byte characters + 4 + 10),
		// not its 25 characters.
		assertEquals(29, Files.size(root.resolve("Upload/C0401_test1.xml")));
		Map<String, String> request = platform.requests().get(0);
		assertEquals("InvoiceExchangeEvent", request.get("op"));
		// The notify request carries a fixed API version and the same byte size as the file.
		// quantity is the pack size 1, retry is 0 for a first attempt, and action is the category.
		assertEquals("1.3.3", request.get("apiVersion"));
		assertEquals("29", request.get("size"));
		assertEquals("1", request.get("quantity"));
		assertEquals("0", request.get("retry"));
		assertEquals("B2B", request.get("action"));
		// Waits for the last callback before comparing the whole ordered list, since earlier
		// callbacks may still be in flight.
		await("onSessionEnded", 1);
		assertEquals(Arrays.asList("onSessionStarted", "onConnecting", "onConnected", "onPreSend", "onSending", "onSent",
				"onNotifying", "onNotified", "onDisconnecting", "onDisconnected", "onSessionEnded"), heard);
	}

	@Test
	public void wrongPasswordFailsWithoutRetry() throws Exception {
		assertEquals(Boolean.FALSE, send(transporter("wrong")));

		await("onSessionEnded", 1);
		assertTrue(heard.contains("onConnectFail"));
		assertTrue(heard.contains("onSendFail"));
		// A rejected password must not lead to a resend, and no notify request may reach the
		// platform.
		assertFalse(heard.contains("onResending"));
		assertTrue(platform.requests().isEmpty());
	}

	@Test
	public void sameFileNotifiedTwiceGivesE0135() throws Exception {
		InvoiceTransportHelper transporter = transporter("secret");
		assertEquals(Boolean.TRUE, send(transporter));

		// Sending the same file name again returns FALSE. Across both sends, the only error
		// recorded is a single detail with code E0135.
		assertEquals(Boolean.FALSE, send(transporter));
		await("onSessionEnded", 2);
		assertEquals(1, notifyErrors.size());
		assertEquals(1, notifyErrors.get(0).length);
		assertEquals("E0135", notifyErrors.get(0)[0].getCode());
	}

	@Test
	public void listReceiveAndReceiveAll() throws Exception {
		Path download = Files.createDirectories(root.resolve("Download"));
		Files.write(download.resolve("R1.xml"), "<r1/>".getBytes(StandardCharsets.UTF_8));
		Files.write(download.resolve("R2.xml"), "<r2/>".getBytes(StandardCharsets.UTF_8));
		InvoiceTransportHelper transporter = transporter("secret");

		List<String> names = new ArrayList<String>(transporter.listFiles());
		Collections.sort(names);
		// The listing includes "." and ".." as returned. Sorting removes any dependence on listing
		// order.
		assertEquals(Arrays.asList(".", "..", "R1.xml", "R2.xml"), names);

		// Passing true removes the remote file after it is read, as the next assertion checks.
		assertEquals("<r1/>", new String(transporter.receive("R1.xml", true), StandardCharsets.UTF_8));
		assertFalse(Files.exists(download.resolve("R1.xml")));
		// a file that is not there comes back as null, not as an empty payload
		assertNull(transporter.receive("R1.xml", false));

		// R3 is added after R1 was taken, so recvAllFiles(true) must return exactly R2 and R3 and
		// leave Download empty.
		Files.write(download.resolve("R3.xml"), "<r3/>".getBytes(StandardCharsets.UTF_8));
		List<String> payloads = new ArrayList<String>();
		for (byte[] payload : transporter.recvAllFiles(true)) {
			payloads.add(new String(payload, StandardCharsets.UTF_8));
		}
		Collections.sort(payloads);
		assertEquals(Arrays.asList("<r2/>", "<r3/>"), payloads);
		assertEquals(0, download.toFile().list().length);
	}

	@Test
	public void receiveIntoAFolderDeletesOnlyWhatWasWritten() throws Exception {
		Path download = Files.createDirectories(root.resolve("Download"));
		Files.write(download.resolve("R1.xml"), "<r1/>".getBytes(StandardCharsets.UTF_8));
		File target = tmp.newFolder("in");
		File blocker = new File(target, "R1.xml");
		// A directory named R1.xml inside the target makes writing the local copy fail.
		assertTrue(blocker.mkdir());
		InvoiceTransportHelper transporter = transporter("secret");

		try {
			transporter.recvAllFiles(target, true);
			fail();
		} catch (TransportException e) {
			// Because the local write failed, the remote R1.xml must still exist. A remote file is
			// deleted only after it has been written.
			assertTrue(Files.exists(download.resolve("R1.xml")));
		}

		assertTrue(blocker.delete());
		// Once the blocker is gone, the same call writes one file, returns the count 1 and then
		// removes the remote copy.
		assertEquals(1, transporter.recvAllFiles(target, true));
		assertEquals("<r1/>", new String(Files.readAllBytes(blocker.toPath()), StandardCharsets.UTF_8));
		assertFalse(Files.exists(download.resolve("R1.xml")));
	}
}
