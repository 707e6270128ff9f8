package com.dalverix.gateway.client.cfg;

import java.util.Map;

/**
 * The SFTP settings plus the web-service endpoints TargetPoint (invoice notify) and
 * VACTargetPoint (partner lists, version check). UserID and Password serve both.
 */
public class EINVTransportConfig extends SFTPTransportConfig {

	private static final long serialVersionUID = -1742563804213697710L;

	public static final String TARGET_POINT = "TargetPoint";
	public static final String VAC_TARGET_POINT = "VACTargetPoint";

	public EINVTransportConfig(String configFile, String transportConfigName) {
		super(configFile, transportConfigName);
	}

	public EINVTransportConfig(Map map) {
		super(map);
	}

	public String getTargetPoint() {
		return getString(TARGET_POINT);
	}

	public String getVACTargetPoint() {
		return getString(VAC_TARGET_POINT);
	}
}
