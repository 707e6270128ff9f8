package com.dalverix.gateway.client.cfg;

import java.util.Map;

/**
 * SFTP settings of a TransportConfig node: FtpServerIP, FtpServerPort, UserID, Password,
 * UploadFolder, DownloadFolder and Resume, all kept as Strings.
 */
public class SFTPTransportConfig extends TransportConfig {

	private static final long serialVersionUID = 3196734126893457015L;

	public static final String FTP_SERVER_IP = "FtpServerIP";
	public static final String FTP_SERVER_PORT = "FtpServerPort";
	public static final String USER_ID = "UserID";
	public static final String PASSWORD = "Password";
	public static final String UPLOAD_FOLDER = "UploadFolder";
	public static final String DOWNLOAD_FOLDER = "DownloadFolder";
	public static final String RESUME = "Resume";

	public SFTPTransportConfig(String configFile, String transportConfigName) {
		super(configFile, transportConfigName);
	}

	public SFTPTransportConfig(Map map) {
		super(map);
	}

	public String getFtpServerIP() {
		return getString(FTP_SERVER_IP);
	}

	public int getFtpServerPort() {
		return getInteger(FTP_SERVER_PORT);
	}

	public String getUserID() {
		return getString(USER_ID);
	}

	public String getPassword() {
		return getString(PASSWORD);
	}

	public String getUploadFolder() {
		return getString(UPLOAD_FOLDER);
	}

	public String getDownloadFolder() {
		return getString(DOWNLOAD_FOLDER);
	}

	/**
	 * Only "true" (any case) turns resume on; a missing value means false.
	 */
	public boolean isResume() {
		return "true".equalsIgnoreCase(getString(RESUME));
	}
}
