/*
 * Moves invoice message files between this client and a remote service. An upload goes over an
 * SFTP connector into a configured upload folder and is then announced through a web-service call;
 * received files are fetched from a configured download folder and can be deleted afterwards.
 * send() funnels into sendOneFile, which runs doPutFtp and then doCallWS, each with its own
 * bounded retry loop, and repeats both when a reply check throws UNKNOW_FAIL. The two connectors,
 * the config and the logger are shared instance state: connect() builds connectors lazily and
 * reuses an open SFTP session, and each public operation closes that session afterwards unless the
 * caller asks to keep it. Progress and failures reach listeners through four callback objects.
 */
package com.dalverix.gateway.client.einv.transport;

import _0._1.invoicewebservices.geinv.InvoiceStub;

import com.sun.mail.iap.ConnectionException;
import com.dalverix.commons.io.StreamUtil;
import com.dalverix.gateway.client.cfg.EINVTransportConfig;
import com.dalverix.gateway.client.connector.Connector;
import com.dalverix.gateway.client.connector.ConnectorConstant;
import com.dalverix.gateway.client.connector.ConnectorException;
import com.dalverix.gateway.client.connector.EINVWSConnector;
import com.dalverix.gateway.client.connector.SFTPConnector;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.event.callback.ConnectionEventCallback;
import com.dalverix.gateway.client.event.callback.InitialEventCallback;
import com.dalverix.gateway.client.event.callback.SessionEventCallback;
import com.dalverix.gateway.client.event.callback.TransportEventCallback;
import com.dalverix.gateway.client.event.listener.ConnectionEventListener;
import com.dalverix.gateway.client.event.listener.GatewayEventListener;
import com.dalverix.gateway.client.event.listener.InitialEventListener;
import com.dalverix.gateway.client.event.listener.SessionEventListener;
import com.dalverix.gateway.client.event.listener.TransportEventListener;
import com.dalverix.gateway.client.event.type.BaseGatewayEvent;
import com.dalverix.gateway.client.event.type.ConnectionEvent;
import com.dalverix.gateway.client.event.type.InitialEvent;
import com.dalverix.gateway.client.event.type.SessionEvent;
import com.dalverix.gateway.client.event.type.TransportEvent;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;
import com.dalverix.gateway.client.util.GatewayUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.validator.GenericValidator;

/**
 * The no-argument constructor leaves cfg and both connectors null, so init(), whether called
 * directly or from connect(), throws NullPointerException until cfg has been set.
 */
public class InvoiceTransporter implements Transporter{

	/**
	 * Key under which an optional turnkey version string is read from the transport info and
	 * copied into every web-service event built here.
	 */
	public final static String TURNKEY_VERSION = "TURNKEY_VERSION";

	/**
	 * doPutFtp, doGetFile and doCallWS each allow at most this many attempts in total, the first
	 * one included.
	 */
	private static final int MAX_RETRY_TIME = 3;	//retry limit for ftp and webservice calls

	/**
	 * Milliseconds slept before each repeated upload, and before each web-service call that is a
	 * retry or part of a restarted pass.
	 */
	private static final int WAIT_RETRY_INTEVAL = 5000;

	/**
	 * Each callback keeps its own listener list; subscribeGatewayEventListener registers one
	 * listener on all four.
	 */
	protected ConnectionEventCallback connectionEventCallback = new ConnectionEventCallback();

	protected InitialEventCallback initialEventCallback = new InitialEventCallback();

	protected SessionEventCallback sessionEventCallback = new SessionEventCallback();

	protected TransportEventCallback transportEventCallback = new TransportEventCallback();

	/**
	 * Declared as Connector, but every folder, pwd and delete operation casts it to SFTPConnector,
	 * so init() must keep assigning an SFTPConnector.
	 */
	protected Connector sftpConnector = null;

	/**
	 * Used only by doCallWS to send the exchange or store notification after an upload.
	 */
	protected EINVWSConnector wsConnector = null;

	/**
	 * Supplies the upload and download folder names, and is handed to both connectors in init().
	 */
	protected EINVTransportConfig cfg = null;

	/**
	 * Named after the runtime class's simple name, so a subclass logs under its own name.
	 */
	protected GatewayLoggerHandler logger = new GatewayLoggerHandler(getClass().getSimpleName());

	/**
	 * Builds and configures both connectors at once; a null cfg makes init() throw
	 * NullPointerException.
	 */
	public InvoiceTransporter(EINVTransportConfig cfg) {
		super();
		this.cfg = cfg;
		init();
	}

	/**
	 * Creates no connectors; connect() calls init() on first use, which needs cfg to be set by
	 * then.
	 */
	public InvoiceTransporter() {
		super();
	}

	/**
	 * Fires the initializing event first, then replaces both connectors with fresh instances
	 * configured from cfg. The connectors are assigned before cfg is checked.
	 */
	public void init() {


		initialEventCallback.triggerInitialingEvent(new InitialEvent(BaseGatewayEvent.Type.TYPE_INFO, "Initializing.."));
		sftpConnector = new SFTPConnector();
		wsConnector = new EINVWSConnector();

		if(cfg != null) {
			sftpConnector.init(cfg);
			wsConnector.init(cfg);
		}else {
			throw new NullPointerException("Connector config is null");
		}

	}

	/**
	 * Passes keepConn as false, so the SFTP session is closed after the download and any delete.
	 */
	@Override
	public byte[] receive(String filename,boolean deleteOnReceiveSucess) throws ConnectorException {
		return receive(filename,deleteOnReceiveSucess,false);
	}

	/**
	 * Changes to the root folder, given by the connector's separator, and then into the configured
	 * download folder, so the result does not depend on where earlier calls left the session. It
	 * opens a session if needed, leaves it open, and does nothing when connect() returns false.
	 */
	public void cdToDownloadFolder() throws ConnectorException {
		if(connect()) {
			((SFTPConnector) sftpConnector).cdToFolder(((SFTPConnector) sftpConnector).getFTPSeparator());
			((SFTPConnector) sftpConnector).cdToFolder(cfg.getDownloadFolder());
		}
	}

	/**
	 * Downloads through doGetFile and returns null when every attempt fails. cdToFolder is forced
	 * true only when no session was open beforehand; doGetFile also forces it when the working
	 * path does not end with the download folder. keepConn is passed on to the delete step, so the
	 * session survives between download and delete when requested.
	 */
	public byte[] receive(String filename,boolean deleteOnReceiveSucess,boolean keepConn) throws ConnectorException {
		InvoiceTransportInfo info = getTransportInfo(filename);
		byte[] dataByte = null;
		boolean cdToFolder = false;

		try {
			if(!isConnect()) {
				cdToFolder = true;
			}
			dataByte = doGetFile(filename, info,cdToFolder);

			// Deletes without changing folder, because doGetFile left the session in the download
			// folder; nothing is deleted when the download returned null.
			if(deleteOnReceiveSucess && dataByte != null) {
				delete(filename, false,keepConn);
			}
		}finally {
			// Runs even when doGetFile or delete throws, so a failed receive does not leave the
			// session open unless keepConn is true.
			if(!keepConn) {
				close();
			}
		}

		return dataByte;
	}

	/**
	 * Changes into the download folder before deleting and closes the session afterwards. Returns
	 * 0 on success and -1 when connect() returns false; a failed delete fires the delete-fail
	 * event and propagates as ConnectorException.
	 */
	public int delete(String filename) throws ConnectorException {
		return delete(filename,true);
	}

	/**
	 * Same steps as the three-argument form with keepConn false: the session is closed in every
	 * case.
	 */
	private int delete(String filename, boolean cdToFolder) throws ConnectorException {
		try {
			if(!connect()) {
				return -1;
			}

			if(cdToFolder) {
				((SFTPConnector) sftpConnector).cdToFolder(cfg.getDownloadFolder());
			}

			return doDeleteFile(filename);
		}finally {
			close();
		}
	}

	/**
	 * Used by receive: deletes in the current folder unless cdToFolder is true, and keepConn true
	 * leaves the session open for the caller.
	 */
	private int delete(String filename,boolean cdToFolder,boolean keepConn) throws ConnectorException {
		try {
			if(!connect()) {
				return -1;
			}

			if(cdToFolder) {
				((SFTPConnector) sftpConnector).cdToFolder(cfg.getDownloadFolder());
			}

			return doDeleteFile(filename);
		}finally {
			if(!keepConn) {
				close();
			}
		}
	}
	/**
	 * Closes the session after listing.
	 */
	public List<String> listFiles() throws ConnectorException {
		return listFiles(false);
	}

	/**
	 * Lists the connector's current working folder without changing folder, so the result depends
	 * on where earlier calls left the session. Returns null when connect() returns false; a
	 * ConnectorException is logged and rethrown, and the session is closed either way unless
	 * keepConn is true.
	 */
	public List<String> listFiles(boolean keepConn) throws ConnectorException {
		String methodName = "listFiles";
		try {
			if(!connect()) {
				return null;
			}

			return sftpConnector.listFiles();
		}catch(ConnectorException e) {
			logger.error("occur ConnectorException", e, methodName);
			throw e;
		}finally {
			if(!keepConn) {
				close();
			}
		}
	}

	/**
	 * With no stream, doPutFtp uploads the String stored under SIGNED_PAYLOAD, encoded as UTF-8.
	 */
	@Override
	public TransportInfo send(TransportInfo info) throws TransportException {
		return send(info,null);
	}

	/**
	 * Closes the session and fires session end once the send finishes.
	 */
	@Override
	public TransportInfo send(TransportInfo info,InputStream inputStream) throws TransportException {
		return send(info,inputStream,false);
	}

	/**
	 * keepConnection lets a caller send several files over one session; session end then fires
	 * only when a later call closes it.
	 */
	public TransportInfo send(TransportInfo info,boolean keepConnection) {
		return send(info, null, keepConnection);
	}

	/**
	 * Never throws: any failure, including a stream read error or a missing payload, is caught and
	 * recorded as SEND_RESULT false in info, which is returned. SEND_RESULT is true only when the
	 * web-service notification was accepted.
	 */
	public TransportInfo send(TransportInfo info,InputStream inputStream,boolean keepConnection) {
		String methodName = "send";

		try {
			// The caller's stream is read once, so that every put can start again from its first byte.
			boolean callWSSucess = sendOneFile(info, inputStream == null ? null : new ByteArrayInputStream(StreamUtil.toByteArray(inputStream)));

			info.setValue("SEND_RESULT", Boolean.valueOf(callWSSucess));
		}catch(Throwable e) {
			e.printStackTrace();
			logger.error("occur exception", e, methodName);
			info.setValue("SEND_RESULT", Boolean.valueOf(false));
		}finally {
			// Session end fires only together with closing; with keepConnection true the caller
			// owns the session.
			if(!keepConnection) {
				close();
				sessionEventCallback.triggerSessionEnd(new SessionEvent(BaseGatewayEvent.Type.TYPE_INFO,"Session end",info));
			}
		}

		return info;
	}

	/**
	 * Fires session start only when no session is open, so a kept connection does not report a new
	 * session. Each pass uploads and then notifies. A pass is repeated only when doCallWS throws
	 * TransportException with the UNKNOW_FAIL code, which the reply checks use for a reply without
	 * a status to judge. Example: pass 0 uploads, the reply lacks a status and UNKNOW_FAIL is
	 * thrown; pass 1 uploads again and calls doCallWS with reTransportTime 1, so that call pauses
	 * first.
	 */
	protected boolean sendOneFile(TransportInfo info, InputStream inputStream) throws ConnectorException {
		String methodName = "sendOneFile";

		if(!isConnect()) {
			sessionEventCallback.triggerSessionStarted(new SessionEvent(BaseGatewayEvent.Type.TYPE_INFO,"Session start",info));
		}

		boolean callWSSucess = false;
		boolean ftpSucess = false;
		int reTransportTime = 0;			//retry times about whole process
		// At most three passes; reTransportTime counts whole-process restarts, separate from the
		// web-service retries inside doCallWS.
		while(reTransportTime < 3) {
			try{
				if(reTransportTime > 0) {
					logger.error("retry put ftp, retry time=" + reTransportTime, methodName);
					transportEventCallback.triggerResending(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"ReSending..., reTransportTime = "+reTransportTime,info));
				}

				// Asks for a folder change when no session is open; doPutFtp also changes folder
				// when the working path does not match the upload folder.
				ftpSucess = doPutFtp(info,inputStream,!isConnect());
				if(ftpSucess) {
					// On a restarted pass the re-notify event fires before the web service is
					// called again.
					if(reTransportTime > 0) {
						logger.error("occur unknow error, retransport message file" + reTransportTime, methodName);
						transportEventCallback.triggerReNotify(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"ReNotifying ..., reTransportTime = "+reTransportTime,info));
					}

					callWSSucess = doCallWS(info,reTransportTime);
				}
			}catch(TransportException e) {
				// Any other TransportException code, such as a configuration error, falls through
				// to the break with callWSSucess still false.
				if(TransportConstant.UNKNOW_FAIL[0].equals(e.getErrCode())) {
					reTransportTime++;
					continue;
				}
			}

			break; //finish send
		}

		return callWSSucess;
	}

	/**
	 * Uploads the file named by FILE_NAME into the upload folder, with up to MAX_RETRY_TIME
	 * attempts and a pause before each repeat. Returns true as soon as a put succeeds. Every
	 * exception is caught here. An authentication failure, an interrupt or a blank file name ends
	 * the attempts early, and every exit without success fires send-fail with the last caught
	 * exception as cause.
	 */
	protected boolean doPutFtp(TransportInfo info,InputStream inputStream,boolean cdToFolder) {
		String methodName = "doPutFtp";

		boolean ftpSucess = false;
		int retryTime = 0;
		Throwable cause = null;

		while(!ftpSucess && retryTime < MAX_RETRY_TIME) {
			try {
				// The pause comes before each repeat, never before the first attempt; an interrupt
				// restores the thread's interrupt flag and stops retrying.
				if(retryTime > 0) {
					try {
						logger.error("sleep 5 sec, then retry",methodName);
						Thread.sleep(WAIT_RETRY_INTEVAL);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
					logger.error("retry put ftp, retry time=" + retryTime, methodName);
					transportEventCallback.triggerResending(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"ReSending...",info));
				}

				// A false from connect() counts as a failed attempt.
				if(!connect()) {
					retryTime++;
					continue;
				}

				// The folder check is a case-insensitive suffix match on the working path. For
				// example, pwd "/home/u/Upload" and upload folder "UPLOAD" both lowercase to a
				// match, so no folder change is forced; any mismatch forces one even when the
				// caller passed false.
				String pwd = ((SFTPConnector) sftpConnector).pwd();
				if(GenericValidator.isBlankOrNull(pwd)) {
					// This exception type is not a ConnectorException, so the generic branch below
					// handles it and counts it as a failed attempt.
					throw new ConnectionException("pwd is null or empty");
				}

				if(!pwd.toLowerCase().endsWith(cfg.getUploadFolder().toLowerCase())) {
					cdToFolder = true;
				}

				if(cdToFolder) {
					((SFTPConnector) sftpConnector).cdToFolder(cfg.getUploadFolder());
				}

				transportEventCallback.triggerPreSend(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"presend...",info));
				// A blank file name stops the attempts without retrying, since repeating cannot
				// supply a name.
				String clientFileName = info.getString("FILE_NAME");
				if(GenericValidator.isBlankOrNull(clientFileName)) {
					String error = "file name can not be empty!, send file fail...";
					triggerSendFail(error, methodName, info, null);
					break; //finish send
				}

				// Compression applies only when ZIP holds the string "true" in any letter case; a
				// missing or other value sends the payload as is.
				boolean zipFile = (!GenericValidator.isBlankOrNull(info.getString("ZIP")) && "true".equalsIgnoreCase(info.getString("ZIP")))?true:false;
				logger.info("zip File = "+zipFile, methodName);
				// Rewinding a ByteArrayInputStream to its mark, position 0 unless marked, lets
				// every attempt and restarted pass send the whole content again.
				if(inputStream instanceof ByteArrayInputStream) {
					((ByteArrayInputStream) inputStream).reset();
				}
				if(inputStream == null) {
					// Without a stream the payload is the SIGNED_PAYLOAD string encoded as UTF-8;
					// a missing value raises NullPointerException, which the generic branch treats
					// as a failed attempt.
					byte[] payload = ((String)info.getValue("SIGNED_PAYLOAD")).getBytes(EncodingType.UTF8.getValue());
					if(payload == null) {
						String error = "payload can not be empty!, send file fail...";
						triggerSendFail(error, methodName, info, null);
						break; //finish send
					}

					// Zipped uploads send the bytes returned by chkZipFile under the same file
					// name.
					if(zipFile) {
						byte[] zipPayload = chkZipFile(info, payload, null);
						transportEventCallback.triggerSending(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"Put File:"+info.getValue("FILE_NAME")+" to sftp ..",info));
						ftpSucess = sftpConnector.putFile(zipPayload,clientFileName);
					}else {
						transportEventCallback.triggerSending(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"Put File:"+info.getValue("FILE_NAME")+" to sftp ..",info));
						ftpSucess = sftpConnector.putFile(payload,clientFileName);
					}
				}else {
					if(zipFile) {
						byte[] zipPayload = chkZipFile(info, null, inputStream);
						transportEventCallback.triggerSending(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"Put File:"+info.getValue("FILE_NAME")+" to sftp ..",info));
						ftpSucess = sftpConnector.putFile(zipPayload,clientFileName);
					}else {
						transportEventCallback.triggerSending(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"Put File:"+info.getValue("FILE_NAME")+" to sftp ..",info));
						// An unzipped stream is handed to the connector directly, from the
						// position just rewound.
						ftpSucess = sftpConnector.putFile(inputStream,clientFileName);
					}
				}

				// A false from putFile counts as a failed attempt, like an exception.
				if(!ftpSucess) {
					logger.error("ftp file fail", methodName);
					retryTime++;
					continue;
				}else {
					transportEventCallback.triggerSent(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"Put File:"+info.getValue("FILE_NAME")+" sucess!",info));
					return ftpSucess; //finish send
				}

			}catch(ConnectorException e) {
				logger.error("occur ConnectorException", e, methodName);
				retryTime++;
				cause = e;
				// An authentication failure ends the attempts at once.
				if(ConnectorConstant.AUTH_FAIL[0].equals(e.getErrCode())) {
					break; //finish send
				}else {
					continue;
				}
			}catch(Throwable e) {
				logger.error("occur Throwable", e, methodName);
				retryTime++;
				cause = e;
				continue;
			}
		}

		// Reached when the attempts run out, after an authentication failure or interrupt, or
		// after an early break.
		triggerSendFail("Ftp file fail...", methodName, info, cause);
		return ftpSucess;
	}

	/**
	 * Zips either the given byte array or the given stream into memory through GatewayUtil.zip,
	 * also passing FILE_NAME and SIGNED_PAYLOAD_SIZE from info. The stream wins when both are
	 * supplied. Returns the zipped bytes, or null after logging an IOException.
	 */
	private byte[] chkZipFile(TransportInfo info, byte[] payload, InputStream stream) {
		String methodName = "chkZipFile";
		ByteArrayOutputStream baos = null;

		try {
			baos = new ByteArrayOutputStream();
			InputStream pStream = null;
			if(stream == null) {
				pStream = new BufferedInputStream(new ByteArrayInputStream(payload));
			}else {
				pStream = stream;
			}

			// SIGNED_PAYLOAD_SIZE is cast to Long; a value of another type throws
			// ClassCastException, which is not caught here and reaches doPutFtp's generic handler.
			GatewayUtil.zip(pStream, baos, info.getString("FILE_NAME"), (Long)info.getValue("SIGNED_PAYLOAD_SIZE"));

			logger.info("zip File finish",methodName);
			return baos.toByteArray();
		} catch (IOException e) {
			logger.error("occur IOException", e, methodName);
			return null;
		}finally {
			if(baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					//mute
				}
			}
		}
	}

	/**
	 * Logs the message and fires the send-fail error event with the optional cause attached.
	 */
	private void triggerSendFail(String error, String methodName, TransportInfo info, Throwable e) {
		logger.error(error,methodName);

		transportEventCallback.triggerSendFail(new TransportEvent(BaseGatewayEvent.Type.TYPE_ERROR,error,info,e));
	}


	/**
	 * Listeners added here receive connecting, connected, connect-fail and disconnect events.
	 */
	public void subscribeConnectionEvent(ConnectionEventListener connectionEventListener) {
		connectionEventCallback.addEventListener(connectionEventListener);
	}

	public void removeConnectionEventListener(ConnectionEventListener connectionEventListener) {
		connectionEventCallback.removeEventListener(connectionEventListener);
	}

	public void subscribeInitialEvent(InitialEventListener initialEventListener) {
		initialEventCallback.addEventListener(initialEventListener);
	}

	public void removeInitialEventListener(InitialEventListener initialEventListener) {
		initialEventCallback.removeEventListener(initialEventListener);
	}

	public void subscribeSessionEvent(SessionEventListener sessionEventListener) {
		sessionEventCallback.addEventListener(sessionEventListener);
	}

	public void removeSessionEventListener(SessionEventListener sessionEventListener) {
		sessionEventCallback.removeEventListener(sessionEventListener);
	}

	public void subscribeTransportEvent(TransportEventListener transportEventListener) {
		transportEventCallback.addEventListener(transportEventListener);
	}

	public void removeTransportEventListener(TransportEventListener transportEventListener) {
		transportEventCallback.removeEventListener(transportEventListener);
	}

	/**
	 * A GatewayEventListener is accepted by all four subscribe methods, so one listener receives
	 * every event this class fires.
	 */
	public void subscribeGatewayEventListener(GatewayEventListener gatewayEventListener) {
		subscribeConnectionEvent(gatewayEventListener);
		subscribeInitialEvent(gatewayEventListener);
		subscribeSessionEvent(gatewayEventListener);
		subscribeTransportEvent(gatewayEventListener);
	}

	/**
	 * Removes the listener from all four callbacks, the reverse of subscribeGatewayEventListener.
	 */
	public void removeGatewayEventListener(GatewayEventListener gatewayEventListener) {
		removeConnectionEventListener(gatewayEventListener);
		removeInitialEventListener(gatewayEventListener);
		removeSessionEventListener(gatewayEventListener);
		removeTransportEventListener(gatewayEventListener);
	}

	/**
	 * Opens a session only to test it and closes it in every case. Returns connect()'s result; a
	 * ConnectorException yields false only when its code equals CONNECT_EXCEPTION, and exceptions
	 * of other types propagate.
	 */
	public boolean testConnector() {

		try {
			return connect();

		}catch(ConnectorException e){
			if(ConnectorConstant.CONNECT_EXCEPTION[0].equals(e.getErrCode())) {
				return false;
			}
			return true; //only a connect exception counts as unreachable
		}finally{
			close();
		}

	}

	/**
	 * Reuses an open session and otherwise connects, building the connectors first when none
	 * exist. A false from doConnect is returned as is, without an event. A ConnectorException
	 * fires connect-fail and is rethrown; a NullPointerException from init() passes without that
	 * event.
	 */
	protected boolean connect() throws ConnectorException {
		try {
			if(sftpConnector==null) {
				init();
				return doConnect();
			}

			if (sftpConnector.isConnected()) {
				return true;
			}
			else {
				return doConnect();
			}
		}catch(ConnectorException e) {
			connectionEventCallback.triggerConnectFail(new ConnectionEvent(BaseGatewayEvent.Type.TYPE_ERROR,"ftp connect fail..."+e.getMessage(),e));
			throw e;
		}

	}

	/**
	 * Reports session state only and never opens a session.
	 */
	protected boolean isConnect() throws ConnectorException {
		if (sftpConnector!=null && sftpConnector.isConnected()) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Connecting fires on every call and connected only on success; an unsuccessful connect
	 * returns false without further events.
	 */
	private boolean doConnect() throws ConnectorException {
		boolean sucess = false;
		connectionEventCallback.triggerConnecting(new ConnectionEvent(BaseGatewayEvent.Type.TYPE_INFO,"Connecting"));
		sucess = sftpConnector.connect();
		if(sucess) {
			connectionEventCallback.triggerConnected(new ConnectionEvent(BaseGatewayEvent.Type.TYPE_INFO,"connected"));
		}

		return sucess;
	}

	/**
	 * Fires disconnecting and disconnected even when no connector exists, so listeners see the
	 * pair on every call.
	 */
	public void close() {
		connectionEventCallback.triggerDisconnecting(new ConnectionEvent(BaseGatewayEvent.Type.TYPE_INFO,"disconnecting"));
		if(sftpConnector!=null) {
			sftpConnector.close();
		}
		connectionEventCallback.triggerDisconnected(new ConnectionEvent(BaseGatewayEvent.Type.TYPE_INFO,"disconnected"));
	}

	/**
	 * Fetches one file with up to MAX_RETRY_TIME attempts and, unlike uploads, no pause between
	 * them. On success it stores the content on info as a UTF-8 string and returns the bytes. An
	 * authentication failure ends the attempts early; otherwise the attempts run out, and then
	 * receive-fail fires before payload is returned.
	 */
	protected byte[] doGetFile(String filename,InvoiceTransportInfo info,boolean cdToFolder) {
		String methodName = "doGetFile";
		boolean ftpSucess = false;
		int retryTime = 0;
		byte[] payload = null;
		Throwable cause = null;

		while(!ftpSucess && retryTime < MAX_RETRY_TIME) {
			try {
				if(!connect()) {
					retryTime++;
					continue;
				}

				String pwd = ((SFTPConnector) sftpConnector).pwd();
				if(GenericValidator.isBlankOrNull(pwd)) {
					throw new ConnectionException("pwd is null or empty");
				}

				// Same case-insensitive suffix check as uploads, against the download folder.
				if(!pwd.toLowerCase().endsWith(cfg.getDownloadFolder().toLowerCase())) {
					cdToFolder = true;
				}

				if(cdToFolder) {
					((SFTPConnector) sftpConnector).cdToFolder(cfg.getDownloadFolder());
				}

				transportEventCallback.triggerReceiving(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"filename =  "+filename+" receiving..",info));
				payload = sftpConnector.getFile(filename);
				// The decoded text is kept on info so that the received event carries it.
				info.setReceivedPayload(GatewayUtil.getString(payload,"utf-8"));
				ftpSucess = true; //finish
				transportEventCallback.triggerReceived(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"receive "+filename+" sucess!",info));
				return payload;

			}catch(ConnectorException e) {
				cause =e;
				logger.error("occur ConnectorException", e, methodName);
				retryTime++;
				if(ConnectorConstant.AUTH_FAIL[0].equals(e.getErrCode())) {
					break; //finish receive
				}else {
					continue;
				}
			}catch(Throwable e) {
				cause = e;
				logger.error("occur Throwable", e, methodName);
				retryTime++;
				continue;
			}
		}

		transportEventCallback.triggerRecvFail(new TransportEvent(BaseGatewayEvent.Type.TYPE_ERROR,ConnectorConstant.RECEIVE_FAIL[1],info,cause));
		return payload;
	}

	/**
	 * Holds only the file name, which is enough for the receive and delete events.
	 */
	protected InvoiceTransportInfo getTransportInfo(String filename) {
		InvoiceTransportInfo info = new InvoiceTransportInfo();
		info.setFileName(filename);
		return info;
	}

	/**
	 * Calls connect() again, which does nothing when the session is open, and deletes in the
	 * current working folder. Returns 0 after the deleted event or -1 when connect() returns
	 * false; a ConnectorException fires delete-fail and is rethrown.
	 */
	protected int doDeleteFile(String filename) throws ConnectorException {
		String methodName = "doDeleteFile";
		TransportInfo info = getTransportInfo(filename);
		try {
			if(!connect()) {
				return -1;
			}

			((SFTPConnector) sftpConnector).deleteFile(filename,false);
			transportEventCallback.triggerDeleted(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"delete file:"+filename+" sucess!",info));
			return 0;
		}catch(ConnectorException e) {
			transportEventCallback.triggerDeleteFail(new TransportEvent(BaseGatewayEvent.Type.TYPE_ERROR,"Delete file fail, filename = "+filename,info,e));
			logger.error("occur ConnectorException", e, methodName);
			throw e;
		}
	}

	/**
	 * Rejects info without a category or process type with a CONFIG_ERROR TransportException after
	 * a notify-fail event. It then builds one of four event objects, by process type and ZIP flag;
	 * any process type other than EXCHANGE takes the store path. A null reply or any exception is
	 * retried up to MAX_RETRY_TIME times, except UNKNOW_FAIL, which propagates. A reply with a
	 * status ends the loop with the check's result.
	 */
	protected boolean doCallWS(TransportInfo transportInfo,int reTransportTime) throws TransportException{
		String methodName = "doCallWS";

		transportEventCallback.triggerNotifying(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"notifying...",transportInfo));
		logger.info("Notifying", methodName);

		// Reads go through an InvoiceTransportInfo copy built from info's map, so typed getters
		// work for any TransportInfo; events fired from here on carry that copy.
		InvoiceTransportInfo info = new InvoiceTransportInfo(transportInfo.toMap());

		if(info.getCategoryType()==null) {
			String error = "illegal category type";
			logger.error(error,methodName);
			transportEventCallback.triggerNotifyFail(new TransportEvent(BaseGatewayEvent.Type.TYPE_ERROR,error,info));
			throw new TransportException(getClass().getName(), "doCallWS", TransportConstant.CONFIG_ERROR[0],TransportConstant.CONFIG_ERROR[1]+error);
		}

		if(info.getProcessType()==null) {
			String error = "illegal process type";
			logger.error(error,methodName);
			transportEventCallback.triggerNotifyFail(new TransportEvent(BaseGatewayEvent.Type.TYPE_ERROR,error,info));
			throw new TransportException(getClass().getName(), "doCallWS", TransportConstant.CONFIG_ERROR[0],TransportConstant.CONFIG_ERROR[1]+error);
		}

		ProcessType processType = info.getProcessType();

		int retryTime = 0;
		boolean callWSSucess = false;
		InvoiceStub.InvoiceExchangeEvent ieEvent = null;
		InvoiceStub.InvoiceStoreEvent isEvent = null;
		InvoiceStub.InvoiceZipExchangeEvent ieZipEvent = null;
		InvoiceStub.InvoiceZipStoreEvent isZipEvent = null;
		// Same ZIP rule as doPutFtp, so the notification names the same zipped or plain form that
		// was uploaded.
		boolean zipFile = (!GenericValidator.isBlankOrNull(info.getString("ZIP")) && "true".equalsIgnoreCase(info.getString("ZIP")))?true:false;

		// The event is built once, before the loop; each attempt only updates its retry count.
		if(!zipFile) {
			if(processType.equals(ProcessType.EXCHANGE)) {
				ieEvent = getExchangeEvent(info);
			}else {
				isEvent = getStoreEvent(info);
			}
		}else {
			if(processType.equals(ProcessType.EXCHANGE)) {
				ieZipEvent = getZipExchangeEvent(info);
			}else {
				isZipEvent = getZipStoreEvent(info);
			}
		}

		Throwable cause = null;
		while(!callWSSucess && retryTime < MAX_RETRY_TIME) {
			try {
				if(retryTime > 0) {
					logger.error("retry call webservice, retry time=" + retryTime, methodName);
					transportEventCallback.triggerReNotify(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO,"ReNotifying...",info));
				}

				// Example: in the first pass a call with retryTime 0 goes out at once and the call
				// with retryTime 1 waits first. In a restarted pass reTransportTime is 1, so even
				// its first call waits.
				if(reTransportTime > 0 || retryTime > 0) {
					try {
						logger.error("sleep 5 sec, then retry",methodName);
						Thread.sleep(WAIT_RETRY_INTEVAL);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						break;
					}
				}

				if(processType.equals(ProcessType.EXCHANGE)) {
					if(!zipFile) {
						// Exchange events carry reTransportTime when the pass was restarted, else
						// retryTime; for example, pass 1 with retryTime 2 still sends retry 1.
						if(reTransportTime > 0) {
							ieEvent.setRetry(reTransportTime);
						}else {
							ieEvent.setRetry(retryTime);
						}
						InvoiceStub.InvoiceExchangeEventResponse responseResult = null;
						try {
							responseResult = wsConnector.exchangeInvoiceMessage(ieEvent);
						}catch(Exception e) {
							String error = "exchangeInvoiceMessage fail! ";
							logger.error(error, e, methodName);
							throw new TransportException(getClass().getName(), "doCallWS", TransportConstant.EXECHANGE_MESSAGE_FAIL[0],TransportConstant.EXECHANGE_MESSAGE_FAIL[1]+error + e.getMessage(),e);
						}

						// A null reply counts as a failed attempt; the next iteration pauses
						// before calling again.
						if(responseResult==null) {
							callWSSucess = false;
							retryTime++;
							continue;
						}

						// The check receives the same retry count that was sent in the event, so
						// the E0135/E0132 rule also applies on the first call of a restarted pass.
						return chkExchangeResponse(responseResult , info, reTransportTime > 0 ? reTransportTime : retryTime);
					}else {
						if(reTransportTime > 0) {
							ieZipEvent.setRetry(reTransportTime);
						}else {
							ieZipEvent.setRetry(retryTime);
						}
						InvoiceStub.InvoiceZipExchangeEventResponse responseResult = null;
						try {
							responseResult = wsConnector.exchangeZipInvoiceMessage(ieZipEvent);
						}catch(Exception e) {
							String error = "exchangeZipInvoiceMessage fail! ";
							logger.error(error, e, methodName);
							throw new TransportException(getClass().getName(), "doCallWS", TransportConstant.EXECHANGE_MESSAGE_FAIL[0],TransportConstant.EXECHANGE_MESSAGE_FAIL[1]+error + e.getMessage(),e);
						}

						if(responseResult==null) {
							callWSSucess = false;
							retryTime++;
							continue;
						}

						return chkZipExchangeResponse(responseResult , info, reTransportTime > 0 ? reTransportTime : retryTime);
					}
				}else{	//store
					if(!zipFile) {
						// Store events carry only retryTime, and the check receives the same
						// value, so the E0135/E0132 rule for store replies applies only from the
						// second call within a pass.
						isEvent.setRetry(retryTime);
						InvoiceStub.InvoiceStoreEventResponse responseResult = null;
						try {
							responseResult = wsConnector.storeInvoiceMessage(isEvent);
						}catch(Exception e) {
							String error = "storeInvoiceMessage fail! ";
							logger.error(error, e, methodName);
							throw new TransportException(getClass().getName(), "doCallWS", TransportConstant.STORE_MESSAGE_FAIL[0],TransportConstant.STORE_MESSAGE_FAIL[1]+error + e.getMessage(),e);
						}

						if(responseResult==null) {
							callWSSucess = false;
							retryTime++;
							continue;
						}

						return chkStoreResponse(responseResult , info, retryTime);
					}else {
						isZipEvent.setRetry(retryTime);
						InvoiceStub.InvoiceZipStoreEventResponse responseResult = null;
						try {
							responseResult = wsConnector.storeZipInvoiceMessage(isZipEvent);
						}catch(Exception e) {
							String error = "storeZipInvoiceMessage fail! ";
							logger.error(error, e, methodName);
							throw new TransportException(getClass().getName(), "doCallWS", TransportConstant.STORE_MESSAGE_FAIL[0],TransportConstant.STORE_MESSAGE_FAIL[1]+error + e.getMessage(),e);
						}

						if(responseResult==null) {
							callWSSucess = false;
							retryTime++;
							continue;
						}

						return chkZipStoreResponse(responseResult , info, retryTime);
					}
				}
			}catch(Throwable e) {
				// UNKNOW_FAIL is rethrown so that sendOneFile can upload again. Everything else
				// counts as a failed attempt, including the wrapped connector failures thrown
				// above and runtime errors.
				if(e instanceof TransportException) {
					TransportException et = (TransportException) e;
					if(TransportConstant.UNKNOW_FAIL[0].equals(et.getErrCode())) {
						throw et; //throw unknow error
					}
				}

				logger.error("occur ConnectorException", e, methodName);
				retryTime++;
				cause = e;
				continue;
			}
		}

		// Reached when the attempts run out or the pause is interrupted; the last caught exception
		// goes with the notify-fail event.
		String msg = "notify fail...";
		logger.error(msg, methodName);
		transportEventCallback.triggerNotifyFail(new TransportEvent(BaseGatewayEvent.Type.TYPE_ERROR,msg,info,cause));
		return callWSSucess;
	}


	/**
	 * Copies file name, message type, from and to party and routing data, the category type's
	 * value as the action, and the pack size as the quantity. Size is set only when
	 * SIGNED_PAYLOAD_SIZE is present and goes through its decimal string, so a size above
	 * 2147483647 throws NumberFormatException. The category type must be non-null, which doCallWS
	 * checks before calling.
	 */
	public InvoiceStub.InvoiceExchangeEvent getExchangeEvent(InvoiceTransportInfo info) {
		InvoiceStub.InvoiceExchangeEvent ieEvent = new InvoiceStub.InvoiceExchangeEvent();
		ieEvent.setAPIVersion("1.3.3");
		ieEvent.setFilename(info.getFileName());
		ieEvent.setMessageType(info.getMessageType());

		Long fileSize = info.getSignedPayloadSize();
		if(fileSize != null) {
			ieEvent.setSize(Integer.parseInt(Long.toString(fileSize)));
		}

		//partyinfo
		InvoiceStub.PartyInfo fromParty = new InvoiceStub.PartyInfo();
		fromParty.setPartyId(info.getFromPartyID());
		fromParty.setDescription(info.getFromPartyDescription());

		//routinginfo
		InvoiceStub.RoutingInfo fromRoute = new InvoiceStub.RoutingInfo();
		fromRoute.setRoutingId(info.getFromRoutingID());
		fromRoute.setDescription(info.getFromRoutingDescription());

		InvoiceStub.TransRole fromRole = new InvoiceStub.TransRole();
		fromRole.setPartyinfo(fromParty);
		fromRole.setRoutinginfo(fromRoute);

		//Set ToRole
		InvoiceStub.PartyInfo toParty = new InvoiceStub.PartyInfo();
		toParty.setPartyId(info.getToPartyID());
		toParty.setDescription(info.getToPartyDescription());

		//routinginfo
		InvoiceStub.RoutingInfo toRoute = new InvoiceStub.RoutingInfo();
		toRoute.setRoutingId(info.getToRoutingID());
		toRoute.setDescription(info.getToRoutingDescription());

		InvoiceStub.TransRole toRole = new InvoiceStub.TransRole();
		toRole.setPartyinfo(toParty);
		toRole.setRoutinginfo(toRoute);

		ieEvent.setFrom(fromRole);
		ieEvent.setTo(toRole);
		ieEvent.setFilename(info.getFileName());
		ieEvent.setMessageType(info.getMessageType());
		ieEvent.setAction(info.getCategoryType().getValue());
		ieEvent.setQuantity(info.getInvoicePackSize());
		// The turnkey version is optional and is expected to be a String when present.
		if(info.getValue(TURNKEY_VERSION) != null) {
			ieEvent.setTurnkeyVersion((String)info.getValue(TURNKEY_VERSION));
		}

		return ieEvent;
	}

	/**
	 * Fills the same fields as getExchangeEvent, but the size is required: a null
	 * SIGNED_PAYLOAD_SIZE throws NullPointerException when it is unboxed.
	 */
	public InvoiceStub.InvoiceStoreEvent getStoreEvent(InvoiceTransportInfo info) {
		InvoiceStub.InvoiceStoreEvent isEvent = new InvoiceStub.InvoiceStoreEvent();
		isEvent.setAPIVersion("1.3.3");
		isEvent.setFilename(info.getFileName());
		isEvent.setMessageType(info.getMessageType());

		Long fileSize = info.getSignedPayloadSize();
		isEvent.setSize(Integer.parseInt(Long.toString(fileSize)));

		//partyinfo
		InvoiceStub.PartyInfo fromParty = new InvoiceStub.PartyInfo();
		fromParty.setPartyId(info.getFromPartyID());
		fromParty.setDescription(info.getFromPartyDescription());

		//routinginfo
		InvoiceStub.RoutingInfo fromRoute = new InvoiceStub.RoutingInfo();
		fromRoute.setRoutingId(info.getFromRoutingID());
		fromRoute.setDescription(info.getFromRoutingDescription());

		InvoiceStub.TransRole fromRole = new InvoiceStub.TransRole();
		fromRole.setPartyinfo(fromParty);
		fromRole.setRoutinginfo(fromRoute);

		//Set ToRole
		InvoiceStub.PartyInfo toParty = new InvoiceStub.PartyInfo();
		toParty.setPartyId(info.getToPartyID());
		toParty.setDescription(info.getToPartyDescription());

		//routinginfo
		InvoiceStub.RoutingInfo toRoute = new InvoiceStub.RoutingInfo();
		toRoute.setRoutingId(info.getToRoutingID());
		toRoute.setDescription(info.getToRoutingDescription());

		InvoiceStub.TransRole toRole = new InvoiceStub.TransRole();
		toRole.setPartyinfo(toParty);
		toRole.setRoutinginfo(toRoute);

		isEvent.setFrom(fromRole);
		isEvent.setTo(toRole);
		isEvent.setFilename(info.getFileName());
		isEvent.setMessageType(info.getMessageType());
		isEvent.setAction(info.getCategoryType().getValue());
		isEvent.setQuantity(info.getInvoicePackSize());
		if(info.getValue(TURNKEY_VERSION) != null) {
			isEvent.setTurnkeyVersion((String)info.getValue(TURNKEY_VERSION));
		}

		return isEvent;
	}

	/**
	 * Same fields and optional size handling as getExchangeEvent, for the zipped exchange event
	 * type.
	 */
	public InvoiceStub.InvoiceZipExchangeEvent getZipExchangeEvent(InvoiceTransportInfo info) {
		InvoiceStub.InvoiceZipExchangeEvent ieEvent = new InvoiceStub.InvoiceZipExchangeEvent();
		ieEvent.setAPIVersion("1.3.3");
		ieEvent.setFilename(info.getFileName());
		ieEvent.setMessageType(info.getMessageType());

		Long fileSize = info.getSignedPayloadSize();
		if(fileSize != null) {
			ieEvent.setSize(Integer.parseInt(Long.toString(fileSize)));
		}

		//partyinfo
		InvoiceStub.PartyInfo fromParty = new InvoiceStub.PartyInfo();
		fromParty.setPartyId(info.getFromPartyID());
		fromParty.setDescription(info.getFromPartyDescription());

		//routinginfo
		InvoiceStub.RoutingInfo fromRoute = new InvoiceStub.RoutingInfo();
		fromRoute.setRoutingId(info.getFromRoutingID());
		fromRoute.setDescription(info.getFromRoutingDescription());

		InvoiceStub.TransRole fromRole = new InvoiceStub.TransRole();
		fromRole.setPartyinfo(fromParty);
		fromRole.setRoutinginfo(fromRoute);

		//Set ToRole
		InvoiceStub.PartyInfo toParty = new InvoiceStub.PartyInfo();
		toParty.setPartyId(info.getToPartyID());
		toParty.setDescription(info.getToPartyDescription());

		//routinginfo
		InvoiceStub.RoutingInfo toRoute = new InvoiceStub.RoutingInfo();
		toRoute.setRoutingId(info.getToRoutingID());
		toRoute.setDescription(info.getToRoutingDescription());

		InvoiceStub.TransRole toRole = new InvoiceStub.TransRole();
		toRole.setPartyinfo(toParty);
		toRole.setRoutinginfo(toRoute);

		ieEvent.setFrom(fromRole);
		ieEvent.setTo(toRole);
		ieEvent.setFilename(info.getFileName());
		ieEvent.setMessageType(info.getMessageType());
		ieEvent.setAction(info.getCategoryType().getValue());
		ieEvent.setQuantity(info.getInvoicePackSize());
		if(info.getValue(TURNKEY_VERSION) != null) {
			ieEvent.setTurnkeyVersion((String)info.getValue(TURNKEY_VERSION));
		}

		return ieEvent;
	}

	/**
	 * Same fields as getStoreEvent, with the size again required, for the zipped store event type.
	 */
	public InvoiceStub.InvoiceZipStoreEvent getZipStoreEvent(InvoiceTransportInfo info) {
		InvoiceStub.InvoiceZipStoreEvent isEvent = new InvoiceStub.InvoiceZipStoreEvent();
		isEvent.setAPIVersion("1.3.3");
		isEvent.setFilename(info.getFileName());
		isEvent.setMessageType(info.getMessageType());

		Long fileSize = info.getSignedPayloadSize();
		isEvent.setSize(Integer.parseInt(Long.toString(fileSize)));

		//partyinfo
		InvoiceStub.PartyInfo fromParty = new InvoiceStub.PartyInfo();
		fromParty.setPartyId(info.getFromPartyID());
		fromParty.setDescription(info.getFromPartyDescription());

		//routinginfo
		InvoiceStub.RoutingInfo fromRoute = new InvoiceStub.RoutingInfo();
		fromRoute.setRoutingId(info.getFromRoutingID());
		fromRoute.setDescription(info.getFromRoutingDescription());

		InvoiceStub.TransRole fromRole = new InvoiceStub.TransRole();
		fromRole.setPartyinfo(fromParty);
		fromRole.setRoutinginfo(fromRoute);

		//Set ToRole
		InvoiceStub.PartyInfo toParty = new InvoiceStub.PartyInfo();
		toParty.setPartyId(info.getToPartyID());
		toParty.setDescription(info.getToPartyDescription());

		//routinginfo
		InvoiceStub.RoutingInfo toRoute = new InvoiceStub.RoutingInfo();
		toRoute.setRoutingId(info.getToRoutingID());
		toRoute.setDescription(info.getToRoutingDescription());

		InvoiceStub.TransRole toRole = new InvoiceStub.TransRole();
		toRole.setPartyinfo(toParty);
		toRole.setRoutinginfo(toRoute);

		isEvent.setFrom(fromRole);
		isEvent.setTo(toRole);
		isEvent.setFilename(info.getFileName());
		isEvent.setMessageType(info.getMessageType());
		isEvent.setAction(info.getCategoryType().getValue());
		isEvent.setQuantity(info.getInvoicePackSize());
		if(info.getValue(TURNKEY_VERSION) != null) {
			isEvent.setTurnkeyVersion((String)info.getValue(TURNKEY_VERSION));
		}

		return isEvent;
	}

	/**
	 * Status 0 is success. A nonzero status still counts as success on a retry (retry > 0),
	 * but only when the server returns exactly one detail and its code is E0135 or E0132; the
	 * status is then rewritten to 0. Any other reply that has a status detail fires a notify error
	 * and returns false. A reply lacking a result or status detail throws UNKNOW_FAIL, which makes
	 * sendOneFile upload the file again.
	 */
	private boolean chkExchangeResponse(InvoiceStub.InvoiceExchangeEventResponse response,TransportInfo info, int retry) throws TransportException {
		String methodName = "chkExchangeResponse";

		if(response != null && response.getInvoiceExchangeEventResult() != null && response.getInvoiceExchangeEventResult().getStatusCode() == 0) {
			logger.info("webservice response sucess", methodName);
			triggerNotified(info);
			return true;
		}else if (response != null && response.getInvoiceExchangeEventResult() != null && response.getInvoiceExchangeEventResult().getStatusCode() != 0 && retry>0 &&
				response.getInvoiceExchangeEventResult().getStatusDetail() != null
				&& response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()!=null
				&& response.getInvoiceExchangeEventResult().getStatusDetail().getDetail().length ==1
				&& ("E0135".equals(response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()[0].getCode()) ||
					"E0132".equals(response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()[0].getCode()))){
			logger.info("Retry Time > 0 and Server reply file name duplicate or not exist, seem sucess, Code = "+ response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()[0].getCode(),methodName);
			response.getInvoiceExchangeEventResult().setStatusCode(0);
			triggerNotified(info);
			return true;
		}else {
			InvoiceStub.Detail[] details = null;
			// The details array can be null even when a status detail exists; writeRspDtlToLog
			// accepts null.
			if(response != null && response.getInvoiceExchangeEventResult() != null && response.getInvoiceExchangeEventResult().getStatusDetail()!=null) {
				details = response.getInvoiceExchangeEventResult().getStatusDetail().getDetail();
				transportEventCallback.triggerNotifyError(new TransportEvent(BaseGatewayEvent.Type.TYPE_ERROR, "chkExchangeResponse error", info),details);
				writeRspDtlToLog(details);
				return false;
			}else {
				throw new TransportException(getClass().getName(), methodName, TransportConstant.UNKNOW_FAIL[0], TransportConstant.UNKNOW_FAIL[1]+"response.getInvoiceExchangeEventResult().getStatusDetail() is null");
			}
		}
	}

	/**
	 * Applies the same three outcomes as chkExchangeResponse to the zipped exchange reply; log
	 * entries still use the tag chkExchangeResponse.
	 */
	private boolean chkZipExchangeResponse(InvoiceStub.InvoiceZipExchangeEventResponse response,TransportInfo info, int retry) throws TransportException {
		String methodName = "chkExchangeResponse";

		if(response != null && response.getInvoiceExchangeEventResult() != null && response.getInvoiceExchangeEventResult().getStatusCode() == 0) {
			logger.info("webservice response sucess",methodName);
			triggerNotified(info);
			return true;
		}else if (response != null && response.getInvoiceExchangeEventResult() != null && response.getInvoiceExchangeEventResult().getStatusCode() != 0 && retry>0 &&
					response.getInvoiceExchangeEventResult().getStatusDetail() != null
					&& response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()!=null
					&& response.getInvoiceExchangeEventResult().getStatusDetail().getDetail().length ==1
					&& ("E0135".equals(response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()[0].getCode()) ||
						"E0132".equals(response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()[0].getCode()))){
			logger.info("Retry Time > 0 and Server reply file name duplicate or not exist, seem sucess, Code = "+ response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()[0].getCode(),methodName);
			response.getInvoiceExchangeEventResult().setStatusCode(0);
			triggerNotified(info);
			return true;
		}else {
			InvoiceStub.Detail[] details = null;
			if(response != null && response.getInvoiceExchangeEventResult() != null && response.getInvoiceExchangeEventResult().getStatusDetail()!=null) {
				details = response.getInvoiceExchangeEventResult().getStatusDetail().getDetail();
				transportEventCallback.triggerNotifyError(new TransportEvent(BaseGatewayEvent.Type.TYPE_ERROR, "chkExchangeResponse error", info),details);
				writeRspDtlToLog(details);
				return false;
			}else {
				throw new TransportException(getClass().getName(), methodName, TransportConstant.UNKNOW_FAIL[0], TransportConstant.UNKNOW_FAIL[1]+"response.getInvoiceExchangeEventResult().getStatusDetail() is null");
			}
		}
	}

	/**
	 * Same three outcomes as the exchange check, applied to the store reply. The retry passed in
	 * is doCallWS's retryTime alone.
	 */
	private boolean chkStoreResponse(InvoiceStub.InvoiceStoreEventResponse response,TransportInfo info, int retry) throws TransportException {
		String methodName = "chkStoreResponse";

		if(response != null && response.getInvoiceStoreEventResult() != null && response.getInvoiceStoreEventResult().getStatusCode() == 0) {
			logger.info("webservice response sucess", methodName);
			triggerNotified(info);
			return true;
		}else if (response != null && response.getInvoiceStoreEventResult() != null && response.getInvoiceStoreEventResult().getStatusCode() != 0 && retry>0 &&
			response.getInvoiceStoreEventResult().getStatusDetail() != null
			&& response.getInvoiceStoreEventResult().getStatusDetail().getDetail()!=null
			&& response.getInvoiceStoreEventResult().getStatusDetail().getDetail().length ==1
			&& ("E0135".equals(response.getInvoiceStoreEventResult().getStatusDetail().getDetail()[0].getCode()) ||
				"E0132".equals(response.getInvoiceStoreEventResult().getStatusDetail().getDetail()[0].getCode()))){
			logger.info("Retry Time > 0 and Server reply file name duplicate or not exist, seem sucess, Code = "+ response.getInvoiceStoreEventResult().getStatusDetail().getDetail()[0].getCode(),methodName);
			response.getInvoiceStoreEventResult().setStatusCode(0);
			triggerNotified(info);
			return true;
		}else {
			InvoiceStub.Detail[] details = null;
			if(response != null && response.getInvoiceStoreEventResult() != null && response.getInvoiceStoreEventResult().getStatusDetail()!=null) {
				details = response.getInvoiceStoreEventResult().getStatusDetail().getDetail();
				transportEventCallback.triggerNotifyError(new TransportEvent(BaseGatewayEvent.Type.TYPE_ERROR, "chkStoreResponse error", info),details);
				writeRspDtlToLog(details);
				return false;
			}else {
				throw new TransportException(getClass().getName(), methodName, TransportConstant.UNKNOW_FAIL[0], TransportConstant.UNKNOW_FAIL[1]+"response.getInvoiceStoreEventResult.getStatusDetail() is null");
			}
		}
	}

	/**
	 * Same three outcomes for the zipped store reply; log entries use the tag chkStoreResponse.
	 */
	private boolean chkZipStoreResponse(InvoiceStub.InvoiceZipStoreEventResponse response,TransportInfo info, int retry) throws TransportException {
		String methodName = "chkStoreResponse";

		if(response != null && response.getInvoiceStoreEventResult() != null && response.getInvoiceStoreEventResult().getStatusCode() == 0) {
			logger.info("webservice response sucess", methodName);
			triggerNotified(info);
			return true;
		}else if (response != null && response.getInvoiceStoreEventResult() != null && response.getInvoiceStoreEventResult().getStatusCode() != 0 && retry>0 &&
					response.getInvoiceStoreEventResult().getStatusDetail() != null
					&& response.getInvoiceStoreEventResult().getStatusDetail().getDetail()!=null
					&& response.getInvoiceStoreEventResult().getStatusDetail().getDetail().length ==1
					&& ("E0135".equals(response.getInvoiceStoreEventResult().getStatusDetail().getDetail()[0].getCode()) ||
						"E0132".equals(response.getInvoiceStoreEventResult().getStatusDetail().getDetail()[0].getCode()))){
			logger.info("Retry Time > 0 and Server reply file name duplicate or not exist, seem sucess, Code = "+ response.getInvoiceStoreEventResult().getStatusDetail().getDetail()[0].getCode(),methodName);
			response.getInvoiceStoreEventResult().setStatusCode(0);
			triggerNotified(info);
			return true;
		}else {
			InvoiceStub.Detail[] details = null;
			if(response != null && response.getInvoiceStoreEventResult() != null && response.getInvoiceStoreEventResult().getStatusDetail()!=null) {
				details = response.getInvoiceStoreEventResult().getStatusDetail().getDetail();
				transportEventCallback.triggerNotifyError(new TransportEvent(BaseGatewayEvent.Type.TYPE_ERROR, "chkStoreResponse error", info),details);
				writeRspDtlToLog(details);
				return false;
			}else {
				throw new TransportException(getClass().getName(), methodName, TransportConstant.UNKNOW_FAIL[0], TransportConstant.UNKNOW_FAIL[1]+"response.getInvoiceStoreEventResult.getStatusDetail() is null");
			}
		}
	}


	/**
	 * Each accepted reply, whether plain success or the retry rule, passes through here, so
	 * listeners get one notified event per accepted call.
	 */
	private void triggerNotified(TransportInfo info) {
		String methodName = "triggerNotified";

		String msg = "notify sucess...";
		logger.info(msg,methodName);
		transportEventCallback.triggerNotified(new TransportEvent(BaseGatewayEvent.Type.TYPE_INFO, msg, info));
	}

	/**
	 * Logs the parameter strings of each detail and skips entries without a parameter. A null
	 * details array logs nothing.
	 */
	private void writeRspDtlToLog(InvoiceStub.Detail[] details) {
		String methodName = "writeRspDtlToLog";

		logger.error("webservice response:",methodName);
		for(int i=0; details!=null && i<details.length; i++) {
			if(details[i] !=null && details[i].getParameter() != null) {
				String[] params = details[i].getParameter().getString();
				for(int j=0; j<params.length; j++) {
					logger.info(params[j],methodName);
				}
			}
		}
	}

	/**
	 * Switches logging for this class and both connectors together; the connectors must already
	 * exist, as after init().
	 */
	@Override
	public void enableLogger(boolean enable) {
		logger.setEnableLog(enable);
		wsConnector.enableLogger(enable);
		sftpConnector.enableLogger(enable);
	}

	/**
	 * Builds one GatewayLogger from the path and shares it among this class and both connectors.
	 */
	public void setLogger(String loggerPath) {
		GatewayLogger logger = new GatewayLogger(loggerPath);
		this.logger.setLogger(logger);
		wsConnector.setLogger(logger);
		sftpConnector.setLogger(logger);
	}

	/**
	 * Shares the given logger among this class and both connectors, which must already exist.
	 */
	@Override
	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
		wsConnector.setLogger(logger);
		sftpConnector.setLogger(logger);
	}

}
