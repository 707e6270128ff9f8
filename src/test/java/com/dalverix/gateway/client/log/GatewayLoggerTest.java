/*
 * Checks that GatewayLogger writes to the given file only at or above the level set. Each line has
 * the form "yyyy-MM-dd HH:mm:ss [LEVEL] GatewayLogger - : message", and a throwable's trace
 * follows its error line.
 */
package com.dalverix.gateway.client.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalverix.commons.logging.LogLevel;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GatewayLoggerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesLinesAtOrAboveLevelToFile() throws Exception {
		File file = new File(tmp.getRoot(), "gateway.log");
		GatewayLogger logger = new GatewayLogger(file.getPath());
		logger.setLogLevel(LogLevel.INFO);
		logger.info("started");
		// DEBUG is below INFO, so this message must not reach the file.
		logger.debug("hidden");
		logger.error("failed", new IllegalStateException("boom"));

		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// Matches the date and time to the second. (?m) lets ^ and $ anchor each line, so the
		// trace after the error line does not break its match.
		String time = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d ";
		assertTrue(text, Pattern.compile("(?m)^" + time + "\\[INFO\\] GatewayLogger - : started$").matcher(text).find());
		assertTrue(text, Pattern.compile("(?m)^" + time + "\\[ERROR\\] GatewayLogger - : failed$").matcher(text).find());
		assertTrue(text, text.contains("java.lang.IllegalStateException: boom"));
		assertFalse(text, text.contains("hidden"));
	}
}
