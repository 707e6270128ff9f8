/*
 * Wraps one JSch SFTP session and channel to connect to a configured server, change into a folder
 * (creating it if it is missing), list the configured download folder, download into a stream or
 * byte array, upload from a stream or byte array, and delete files. init must run before connect,
 * because connect reads host, port, user and password from sftpCfg, and every file operation uses
 * the channelSftp that connect assigns. FTPSeparator is shared state: fixFTPSeparator sets it from
 * the server's working directory, and cdToFolder and deleteFile then build paths with it. isResume
 * is re-read from the config at the start of each transfer.
 */
package com.dalverix.gateway.client.connector;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;
import com.dalverix.gateway.client.cfg.SFTPTransportConfig;
import com.dalverix.gateway.client.cfg.TransportConfig;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.commons.validator.GenericValidator;

public class SFTPConnector implements Connector {
	private JSch jsch = new JSch();
	private SFTPTransportConfig sftpCfg = null;
	private Session session;
	private Channel channel;
	private ChannelSftp channelSftp;
	/**
	 * Starts as "/" and is only ever switched to a backslash by fixFTPSeparator; nothing switches
	 * it back for the life of the connector.
	 */
	private String FTPSeparator = "/";
	/**
	 * Overwritten from sftpCfg at the start of every getFile and putFile call, so its initial
	 * value has no effect on transfers.
	 */
	private boolean isResume = true;

	private GatewayLoggerHandler logger = new GatewayLoggerHandler(this.getClass().getSimpleName());

	public SFTPConnector() {
		super();
	}

	public void init(TransportConfig cfg) {
		// The config is rebuilt as an SFTPTransportConfig from its map form; connect and the
		// folder and resume settings all read from this object.
		sftpCfg = new SFTPTransportConfig(cfg.toMap());
	}

	/**
	 * The channel is disconnected before the session that carries it; the fields stay set, so
	 * isConnected then reports the channel's own state.
	 */
	public void close() {
		if (channel != null) {
			channel.disconnect();
		}
		if (session != null) {
			session.disconnect();
		}
	}

	public String pwd() throws ConnectorException {
		try {
			return channelSftp.pwd();
		} catch (SftpException e) {
			throw new ConnectorException(this.getClass().getName(), "pwd",
					ConnectorConstant.OPERATION_FAIL[0], ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(), e);
		}
	}

	/**
	 * Used as the compression_level session setting in connect, so a change only affects sessions
	 * opened afterwards; setZipLevel ignores blank or null input and keeps the previous level.
	 */
	private String zipLevel = "9";

	public void setZipLevel(String zipLevel) {
		if (!GenericValidator.isBlankOrNull(zipLevel)) {
			this.zipLevel = zipLevel;
		}
	}

	/**
	 * Returns true at once while the channel is connected; otherwise any old channel and session
	 * are closed and a new session is built, with a socket timeout of 300000 ms (5 minutes).
	 */
	public boolean connect() throws ConnectorException {
		if (channel != null && channel.isConnected()) {
			return true;
		}
		try {
			close();
			session = jsch.getSession(sftpCfg.getUserID(), sftpCfg.getFtpServerIP(), sftpCfg.getFtpServerPort());

			SFTPUserInfo userInfo = new SFTPUserInfo();
			userInfo.setPassword(sftpCfg.getPassword());
			session.setUserInfo(userInfo);
			session.setTimeout(300000);

			session.setConfig("compression.s2c", "zlib@openssh.com,zlib,none");
			session.setConfig("compression.c2s", "zlib@openssh.com,zlib,none");
			session.setConfig("compression_level", zipLevel);

			try {
				session.connect();
			} catch (JSchException e) {
				// When the user-info retry counter is above 1, the failure is reported as an
				// authentication failure naming the user ID; otherwise the JSchException is
				// rethrown and the outer catch reports it as a connect failure with host and port.
				if (userInfo.getRetryPwd() > 1) {
					throw new ConnectorException(this.getClass().getName(), "connect", ConnectorConstant.AUTH_FAIL[0],
							ConnectorConstant.AUTH_FAIL[1] + "ID:" + sftpCfg.getUserID() + "," + e.getMessage(), e);
				}
				throw e;
			}
			// The SFTP channel is opened only after the session connects, and the cast to
			// ChannelSftp supplies the object every other operation uses.
			channel = session.openChannel("sftp");
			channel.connect();
			channelSftp = (ChannelSftp) channel;
			return true;
		} catch (JSchException e) {
			throw new ConnectorException(this.getClass().getName(), "connect", ConnectorConstant.CONNECT_EXCEPTION[0],
					ConnectorConstant.CONNECT_EXCEPTION[1] + e.getMessage() + " " + sftpCfg.getFtpServerIP() + " "
							+ sftpCfg.getFtpServerPort(),
					e);
		}
	}

	/**
	 * Always starts from the server root, so targetFolder resolves from the root. If ls reports no
	 * such file, mkdir creates only one level; any other ls error is ignored and the final cd
	 * reports the problem.
	 */
	public void cdToFolder(String targetFolder) throws ConnectorException {
		String methodName = "cdToFolder";
		try {
			fixFTPSeparator();
			// Forward slashes become the detected separator; on a backslash server, "in/a" becomes
			// "in\a".
			targetFolder = targetFolder.replace("/", this.FTPSeparator);
			logger.info("cd to root.. :'" + FTPSeparator + "'", methodName);
			channelSftp.cd(FTPSeparator);
			try {
				channelSftp.ls(targetFolder);
			} catch (SftpException sftpException) {
				if (sftpException.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) {
					logger.info("folder " + targetFolder + " not exist, try to create dir", methodName);
					channelSftp.mkdir(targetFolder);
				}
			}

			logger.info("cd to target :'" + targetFolder + "'", methodName);
			channelSftp.cd(targetFolder);
		} catch (SftpException e) {
			throw new ConnectorException(this.getClass().getName(), "cdToFolder", ConnectorConstant.OPERATION_FAIL[0],
					ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(), e);
		}
	}

	/**
	 * The two-argument getFile closes the stream it is given, which flushes bos into baos, so
	 * toByteArray sees the whole download.
	 */
	public byte[] getFile(String filename) throws ConnectorException {
		String methodName = "getFile";
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		byte[] payload = null;
		try {
			this.getFile(filename, bos);
			baos.flush();
			payload = baos.toByteArray();
			logger.info("payload.length-->" + payload.length, methodName);
			baos.close();
		} catch (IOException e) {
			throw new ConnectorException(this.getClass().getName(), "getFile", ConnectorConstant.IO_FAIL[0],
					ConnectorConstant.IO_FAIL[1] + e.getMessage(), e);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
				}
			}
		}
		return payload;
	}

	/**
	 * A null stream returns without transferring anything. The caller's stream is closed in every
	 * outcome, and mode is RESUME when the config asks for it, otherwise 0 (overwrite).
	 */
	public void getFile(String filename, OutputStream os) throws ConnectorException {
		String methodName = "getFile";
		if (os == null) {
			return;
		}
		BufferedOutputStream bos = new BufferedOutputStream(os);

		int mode = 0;
		isResume = sftpCfg.isResume();
		if (isResume) {
			mode = ChannelSftp.RESUME;
		}

		SftpProgressMonitor monitor = new SFTPConnectorProgressMonitor();
		try {
			channelSftp.get(filename, bos, monitor, mode, 0L);
			bos.flush();
			bos.close();
		} catch (SftpException e) {
			// A missing remote file is logged separately, but every SftpException is still wrapped
			// in a ConnectorException.
			if (e.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) {
				logger.error("no such file", methodName);
			}
			throw new ConnectorException(this.getClass().getName(), "getFile", ConnectorConstant.OPERATION_FAIL[0],
					ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(), e);
		} catch (IOException e) {
			throw new ConnectorException(this.getClass().getName(), "getFile", ConnectorConstant.IO_FAIL[0],
					ConnectorConstant.IO_FAIL[1] + e.getMessage(), e);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * FTP伺服器是Windows型式或是UNIX/Linux型式
	 * 
	 * @throws SftpException
	 */
	protected void fixFTPSeparator() throws SftpException {
		String loginDirectory = channelSftp.pwd();
		if (loginDirectory.indexOf("\\") >= 0) {
			FTPSeparator = "\\";
		}
	}

	public String getFTPSeparator() throws ConnectorException {
		try {
			fixFTPSeparator();
		} catch (SftpException e) {
			throw new ConnectorException(this.getClass().getName(), "getFTPSeparator", ConnectorConstant.OPERATION_FAIL[0],
					ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(), e);
		}
		return FTPSeparator;
	}

	public boolean isConnected() {
		return channel != null && channel.isConnected();
	}

	/**
	 * The download folder is listed relative to the current remote directory. A null listing
	 * returns null rather than an empty list, and only LsEntry elements contribute names.
	 */
	public List<String> listFiles() throws ConnectorException {
		String path = sftpCfg.getDownloadFolder();
		List<String> listLSConstant = new ArrayList<String>();
		try {
			Vector vtorLsConstant = channelSftp.ls(path);
			if (vtorLsConstant == null) {
				return null;
			}

			for (int i = 0; i < vtorLsConstant.size(); i++) {
				Object obj = vtorLsConstant.elementAt(i);
				if (obj instanceof ChannelSftp.LsEntry) {
					listLSConstant.add(((ChannelSftp.LsEntry) obj).getFilename());
				}
			}
			return listLSConstant;
		} catch (SftpException e) {
			throw new ConnectorException(this.getClass().getName(), "listFiles", ConnectorConstant.OPERATION_FAIL[0],
					ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(), e);
		}
	}

	public boolean putFile(byte[] payload, String clientFileName) throws ConnectorException {
		return putFile(null, payload, clientFileName);
	}

	public boolean putFile(InputStream bis, String clientFileName) throws ConnectorException {
		return putFile(bis, null, clientFileName);
	}

	/**
	 * Byte input is used only when no stream is given; otherwise the given stream is buffered. The
	 * result is true on success, and any failure is thrown rather than returned as false.
	 */
	private boolean putFile(InputStream bis, byte[] payload, String clientFileName) throws ConnectorException {
		try {
			fixFTPSeparator();

			int mode = 0;
			isResume = sftpCfg.isResume();
			if (isResume) {
				mode = ChannelSftp.RESUME;
			}

			if (bis == null && payload != null) {
				bis = new BufferedInputStream(new ByteArrayInputStream(payload));
			} else {
				bis = new BufferedInputStream(bis);
			}
			// The target name resolves against the current remote directory, so callers normally
			// run cdToFolder first; mode is RESUME or 0 as in getFile.
			channelSftp.put(bis, clientFileName, mode);
			return true;
		} catch (SftpException e) {
			throw new ConnectorException(this.getClass().getName(), "putFile", ConnectorConstant.OPERATION_FAIL[0],
					ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(), e);
		}
	}

	public boolean deleteFile(String filename) throws ConnectorException {
		return deleteFile(filename, true);
	}

	/**
	 * When cdToFolder is true, the method first changes to the home directory plus the download
	 * folder. ls serves as an existence check: a missing file makes ls throw, and that surfaces as
	 * a ConnectorException, so rm runs only when the listing succeeded.
	 */
	public boolean deleteFile(String filename, boolean cdToFolder) throws ConnectorException {
		try {
			// The login (home) directory is taken, then joined with the download
			// folder, e.g. "/home/u" + "/" + "in" gives "/home/u/in".
			String loginDirectory = channelSftp.getHome();
			fixFTPSeparator();

			if (cdToFolder) {
				channelSftp.cd(loginDirectory + FTPSeparator + sftpCfg.getDownloadFolder());
			}

			Vector v = channelSftp.ls(filename);
			if (v != null) {
				channelSftp.rm(filename);
			}
			return true;
		} catch (SftpException e) {
			e.printStackTrace();
			throw new ConnectorException(this.getClass().getName(), "deleteFile", ConnectorConstant.OPERATION_FAIL[0],
					ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(), e);
		}
	}

	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	public void enableLogger(boolean enable) {
		logger.setEnableLog(enable);
	}
}
