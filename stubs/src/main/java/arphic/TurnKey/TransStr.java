/*
 * Stand-in for the Arphic TurnKey charset converter (arphic.TurnKey.TransStr), the vendor library
 * CharsetHelper calls to narrow text to Big5 and widen it back. Java strings are UTF-16 already,
 * so this only narrows/widens the character set with MS950 (x-windows-950), per code point.
 * Tables: UTF-8 text, '#' comments, one hex pair a line separated by blanks, ',' or '=', with an
 * optional 0x or U+. Mapper table "<Big5 code> <Unicode>" (user-defined characters), UCS table
 * "<Unicode> <Unicode>" (applied after Big5 to UTF8).
 */
package arphic.TurnKey;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class TransStr {
	private static final Charset MS950 = Charset.forName("MS950");

	/** Unicode code point -> private-use character MS950 decodes from the table's Big5 code. */
	private final Map<Integer, Integer> toBig5 = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> fromBig5 = new HashMap<Integer, Integer>();
	private final Map<Integer, Integer> ucs = new HashMap<Integer, Integer>();
	private boolean narrow;

	public TransStr() {
	}

	public boolean LoadTable(String path) {
		Map<Integer, Integer> table = read(path);
		if (table == null)
			return false;
		for (Map.Entry<Integer, Integer> e : table.entrySet()) {
			int code = e.getKey();
			int pua = new String(new byte[] { (byte) (code >> 8), (byte) code }, MS950).codePointAt(0);
			toBig5.put(e.getValue(), pua);
			fromBig5.put(pua, e.getValue());
		}
		return true;
	}

	public boolean LoadUCSTable(String path) {
		Map<Integer, Integer> table = read(path);
		if (table == null)
			return false;
		ucs.putAll(table);
		return true;
	}

	/** Accepts UTF8 to BIG5/TURNKEY_BIG5 and back; anything else gives false. */
	public boolean initEncoding(String src, String target) {
		if ("UTF8".equals(src) && isBig5(target))
			narrow = true;
		else if (isBig5(src) && "UTF8".equals(target))
			narrow = false;
		else
			return false;
		return true;
	}

	public String transString(String text) {
		CharsetEncoder encoder = MS950.newEncoder();
		StringBuilder sb = new StringBuilder();
		text.codePoints().forEach(cp -> {
			if (narrow) {
				Integer pua = toBig5.get(cp);
				if (pua != null)
					sb.appendCodePoint(pua);
				else if (encoder.canEncode(new String(Character.toChars(cp))))
					sb.appendCodePoint(cp);
				else
					sb.append('?');
			} else {
				int c = fromBig5.getOrDefault(cp, cp);
				sb.appendCodePoint(ucs.getOrDefault(c, c));
			}
		});
		return sb.toString();
	}

	private static boolean isBig5(String name) {
		return "BIG5".equals(name) || "TURNKEY_BIG5".equals(name);
	}

	/** Reads a table; null when the file cannot be read or holds no pair. */
	private static Map<Integer, Integer> read(String path) {
		Map<Integer, Integer> table = new HashMap<Integer, Integer>();
		try {
			for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
				String[] pair = line.replaceAll("#.*", "").trim().split("[\\s,=]+");
				if (pair.length >= 2)
					table.put(hex(pair[0]), hex(pair[1]));
			}
		} catch (IOException e) {
			return null;
		}
		return table.isEmpty() ? null : table;
	}

	private static int hex(String s) {
		return Integer.parseInt(s.replaceFirst("^(?i)(0x|u\\+)", ""), 16);
	}
}
