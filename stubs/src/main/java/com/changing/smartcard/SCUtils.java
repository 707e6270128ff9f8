/*
 * Stand-in for the smart-card reader library (com.changing.smartcard.SCUtils). There is no device: the readers
 * come from system property "scutils.readers" (comma-separated names; unset or blank = no reader) and the card
 * in every listed reader from "scutils.card" = HCA | GPKI | NONE (default NONE).
 */
package com.changing.smartcard;

import java.util.Arrays;

public class SCUtils {
	/** Status when no card answers in the reader. */
	private static final int NO_CARD = 25014;
	/** Status when the card does not have the applet (file not found). */
	private static final int NO_APPLET = 0x6A82;

	public String[] ListReaders() {
		String readers = System.getProperty("scutils.readers", "").trim();
		return readers.isEmpty() ? new String[0] : readers.split("\\s*,\\s*");
	}

	private String card(String reader) {
		return Arrays.asList(ListReaders()).contains(reader) ? System.getProperty("scutils.card", "NONE") : "NONE";
	}

	public int SelectApplet(String reader, String aidHex) {
		switch (card(reader)) {
		case "HCA":
			return aidHex.equalsIgnoreCase("D1580000010000000000000000004100")
					|| aidHex.equalsIgnoreCase("D1580000010000000000000000002100") ? 0 : NO_APPLET;
		case "GPKI":
			return NO_APPLET;
		default:
			return NO_CARD;
		}
	}

	public String GetATR(String reader) {
		switch (card(reader)) {
		case "HCA":
			return "3B8880014843410000000000";
		case "GPKI":
			return "3B88800147504B4900000000";
		default:
			return null;
		}
	}
}
