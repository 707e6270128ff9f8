/*
 * Lists the supported message versions, each with its package-name string and a rank; the static
 * block indexes both so callers can look a version up by name and step to a neighbour by rank.
 */
package com.dalverix.gateway.client.einv.util;

import java.util.HashMap;
import java.util.Map;

public enum EINVVersion {

	V26("v26", 1),
	V27("v27", 2),
	V28("v28", 3),
	V30("v30", 4);
	
	private String version;
	private int order;
	private static EINVVersion lastVersion = null;
	private static Map<Integer, EINVVersion> einvVersionOrderMap = new HashMap<Integer, EINVVersion>();
	private static Map<String, EINVVersion> einvVersionMap = new HashMap<String, EINVVersion>();
	
	static {
		// Keeps the entry with the highest order seen, so lastVersion is V30 for these four
		// constants whatever their declaration order.
		int sort = 0;
		for (EINVVersion ver : EINVVersion.values()) {
			einvVersionOrderMap.put(ver.getOrder(), ver);
			einvVersionMap.put(ver.getVersion(), ver);
			if (ver.getOrder() > sort) {
				lastVersion = ver;
				sort = ver.getOrder();
			}
		}
	}
	
	private EINVVersion(String version, int order) {
		this.version = version;
		this.order = order;
	}

	public static EINVVersion getLastVersion() {
		return lastVersion;
	}
	
	public int getOrder() {
		return order;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Case-sensitive: "v27" finds V27, while "V27" returns null.
	 */
	public static EINVVersion getEINVVersion(String value) {
		return einvVersionMap.get(value);
	}
	
	/**
	 * Clamps at the top: V28 gives V30, and V30 gives V30 because no order 5 exists.
	 */
	public static EINVVersion getNextVersion(EINVVersion version) {
		EINVVersion nextVersion = einvVersionOrderMap.get(version.getOrder() + 1);
		if (nextVersion == null) {
			return version;
		} else {
			return nextVersion;
		}
	}

	/**
	 * Clamps at the bottom the same way, so V26 returns itself.
	 */
	public static EINVVersion getPreVersion(EINVVersion version) {
		EINVVersion preVersion = einvVersionOrderMap.get(version.getOrder() - 1);
		if (preVersion == null) {
			return version;
		}
		return preVersion;
	}

}
