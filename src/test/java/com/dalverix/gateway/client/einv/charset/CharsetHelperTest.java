/*
 * Tests CharsetHelper, which rewrites the string fields of an invoice object in place from one
 * encoding to another. Without a table, a character that Big5 lacks becomes a question mark. With
 * a mapper table, that character maps to a private-use character whose Big5 bytes are the table's
 * code, and the same helper maps it back again. A table that cannot be read fails with the first
 * LOAD_TABLE_ERROR code.
 */
package com.dalverix.gateway.client.einv.charset;

import static org.junit.Assert.*;

import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.einv.msg.v31.C0401;
import com.dalverix.gateway.einv.msg.v31.C0401Body.MainType;
import com.dalverix.gateway.einv.msg.v31.UtilBody.RoleDescriptionType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CharsetHelperTest {
	/** U+2000B is outside Big5. */
	private static final String NAME = "測試碁\uD840\uDC0B";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Only the seller name holds the unmappable character, so the other fields show that text Big5
	 * can hold passes through unchanged.
	 */
	private static C0401 invoice() {
		RoleDescriptionType seller = new RoleDescriptionType();
		seller.setName(NAME);
		seller.setIdentifier("12345678");
		RoleDescriptionType buyer = new RoleDescriptionType();
		buyer.setName("買方");
		MainType main = new MainType();
		main.setSeller(seller);
		main.setBuyer(buyer);
		main.setMainRemark("備註");
		C0401 c0401 = new C0401();
		c0401.setMain(main);
		return c0401;
	}

	@Test
	public void characterOutsideBig5BecomesQuestionMark() throws Exception {
		C0401 c0401 = invoice();
		// assertSame shows that the object passed in is the one returned.
		assertSame(c0401, new CharsetHelper().transCharset(c0401, EncodingType.UTF8, EncodingType.Big5));
		assertEquals("測試碁?", c0401.getMain().getSeller().getName());
		assertEquals("12345678", c0401.getMain().getSeller().getIdentifier());
		assertEquals("買方", c0401.getMain().getBuyer().getName());
		assertEquals("備註", c0401.getMain().getMainRemark());
	}

	@Test
	public void mapperTableGivesUserDefinedCodeAndBack() throws Exception {
		File table = folder.newFile("TurnBIG.txt");
		// The table's one data line pairs Big5 code FA40 with code point 2000B, the last character
		// of NAME.
		Files.write(table.toPath(), "# user-defined\nFA40 2000B\n".getBytes(StandardCharsets.UTF_8));
		C0401 c0401 = invoice();
		CharsetHelper helper = new CharsetHelper(table.getPath());
		helper.transCharset(c0401, EncodingType.UTF8, EncodingType.Big5);
		String big5 = c0401.getMain().getSeller().getName();
		// The supplementary character becomes U+E000; in Big5 the three Chinese characters before
		// it take bytes 0 to 5, so byte 6 must be 0xFA, the first byte of the table code.
		assertEquals("測試碁\uE000", big5);
		assertEquals((byte) 0xFA, big5.getBytes(EncodingType.Big5.getValue())[6]);
		// the same helper turns the next payload the other way
		helper.transCharset(c0401, EncodingType.Big5, EncodingType.UTF8);
		assertEquals(NAME, c0401.getMain().getSeller().getName());
	}

	@Test
	public void unreadableTableGives1003() throws Exception {
		try {
			// The table path names a file that was never created.
			new CharsetHelper(new File(folder.getRoot(), "missing.txt").getPath())
					.transStringCharset("測試", EncodingType.UTF8, EncodingType.Big5);
			fail();
		} catch (CharsetException e) {
			assertEquals(CharsetConstant.LOAD_TABLE_ERROR[0], e.getErrCode());
		}
	}
}
