/*
 * Uploads e-invoice files to an SFTP server and then tells a web service about each upload; it can
 * also download, list and delete files on that server. A send goes through sendOneFile, which
 * calls doPutFtp to upload and then doCallWS, which builds one of four request objects and checks
 * the reply with the matching chk*Response method. All methods share the two connectors, the
 * config and four callback objects, and every step fires events to the listeners registered on
 * those callbacks. init, run by the config constructor or lazily by connect, must create the
 * connectors before anything else. Each public operation closes the connection when it ends unless
 * the caller asks for it to be kept open.
 */
package com.dalverix.gateway.client.einv.transport;

import _0._1.invoicewebservices.geinv.InvoiceStub;
import _0._1.invoicewebservices.geinv.InvoiceStub.Detail;
import _0._1.invoicewebservices.geinv.InvoiceStub.InvoiceExchangeEvent;
import _0._1.invoicewebservices.geinv.InvoiceStub.InvoiceExchangeEventResponse;
import _0._1.invoicewebservices.geinv.InvoiceStub.InvoiceStoreEvent;
import _0._1.invoicewebservices.geinv.InvoiceStub.InvoiceStoreEventResponse;
import _0._1.invoicewebservices.geinv.InvoiceStub.InvoiceZipExchangeEvent;
import _0._1.invoicewebservices.geinv.InvoiceStub.InvoiceZipExchangeEventResponse;
import _0._1.invoicewebservices.geinv.InvoiceStub.InvoiceZipStoreEvent;
import _0._1.invoicewebservices.geinv.InvoiceStub.InvoiceZipStoreEventResponse;
import _0._1.invoicewebservices.geinv.InvoiceStub.PartyInfo;
import _0._1.invoicewebservices.geinv.InvoiceStub.RoutingInfo;
import _0._1.invoicewebservices.geinv.InvoiceStub.TransRole;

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
import com.dalverix.gateway.client.event.type.BaseGatewayEvent.Type;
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

public class InvoiceTransporter implements Transporter{
	/**
	 * Key for an optional turnkey version string in the transport info; when present, each of the
	 * four get*Event builders copies it onto its request.
	 */
	public static final String TURNKEY_VERSION = "TURNKEY_VERSION";
	

	/**
	 * Each callback keeps its own listener registrations, which the subscribe and remove methods
	 * below change; every event this class fires goes through one of these four objects.
	 */
	protected ConnectionEventCallback connectionEventCallback = new ConnectionEventCallback();

	protected InitialEventCallback initialEventCallback = new InitialEventCallback();

	protected SessionEventCallback sessionEventCallback = new SessionEventCallback();

	protected TransportEventCallback transportEventCallback = new TransportEventCallback();

	/**
	 * Declared as the generic Connector, but init always assigns an SFTPConnector, and the
	 * folder-change and delete calls depend on that when they cast it. It stays null until init
	 * runs, and connect treats that null as the signal to run init.
	 */
	protected Connector sftpConnector = null;
	/**
	 * Web service connector, used by doCallWS for the exchange and store calls and by the logger
	 * methods.
	 */
	protected EINVWSConnector wsConnector = null;

	/**
	 * Supplies the upload and download folder names and is handed to both connectors by init,
	 * which rejects a null value.
	 */
	protected EINVTransportConfig cfg = null;
	protected GatewayLoggerHandler logger = new GatewayLoggerHandler(getClass().getSimpleName());
	
	
	/**
	 * Gives a ready-to-use instance because init runs at once; a null config makes this
	 * constructor throw NullPointerException.
	 */
	public InvoiceTransporter(EINVTransportConfig cfg) {
		this.cfg = cfg;
		init();
	}
	/**
	 * Leaves cfg and both connectors null; with cfg still null, the lazy init in connect throws
	 * NullPointerException, and enableLogger and setLogger dereference the null connectors.
	 */
	public InvoiceTransporter() {
		
	}

	/**
	 * Fires the initialising event, then replaces both connectors with new instances on every
	 * call. The null check on cfg comes after both are assigned, so the fields are already
	 * non-null when the NullPointerException is thrown.
	 */
	public void init() {
		initialEventCallback.triggerInitialingEvent(new InitialEvent(Type.TYPE_INFO, "Initializing.."));
		sftpConnector = new SFTPConnector();
		wsConnector = new EINVWSConnector();
		if (cfg != null) {
			sftpConnector.init(cfg);
			wsConnector.init(cfg);
		} else {
			throw new NullPointerException("Connector config is null");
		}
	}

	/**
	 * Keeps no connection open: the three-argument form closes it at the end.
	 */
	public byte[] receive(String filename, boolean deleteOnReceiveSucess) throws ConnectorException {
		return receive(filename, deleteOnReceiveSucess, false);
	}
	
	/**
	 * Downloads one file and, when deleteOnReceiveSucess is set and data came back, deletes it
	 * from the server. Returns null when every download attempt fails; doGetFile has fired the
	 * receive-fail event by then.
	 */
	public byte[] receive(String filename, boolean deleteOnReceiveSucess, boolean keepConn) throws ConnectorException{
		
		InvoiceTransportInfo info = getTransportInfo(filename);
		byte[] dataByte=null;
		boolean cdToFolder = false;
		try {
			// Only a fresh connection is moved into the download folder. An open connection kept
			// from an earlier keepConn call is used in whatever directory it is in.
			if (!isConnect()) {
				cdToFolder = true;
			}
			
			dataByte = doGetFile(filename, info, cdToFolder);
			// The three-argument delete runs with cdToFolder false, so it works in the directory
			// doGetFile left the session in, and it closes the connection only when keepConn is
			// false.
			if (deleteOnReceiveSucess && dataByte != null) {//判斷上次連FTP是否所需。
				delete(filename, false, keepConn);
			}

		} finally {
			// Runs even when the download or the delete throws; with keepConn true, the caller
			// owns the open session and must close it.
			if (!keepConn) {
				close();
			}
		}
		return dataByte;
	}

	/**
	 * One-off delete: it always changes into the download folder first and always closes
	 * afterwards. Returns -1 when connect reports false and 0 on success, and lets
	 * ConnectorException propagate.
	 */
	public int delete(String filename) throws ConnectorException{
		return delete(filename, true);
	}
	
	/**
	 * Closes in every case, whatever the outcome of the delete.
	 */
	private int delete(String filename,boolean cdToFolder) throws ConnectorException{
		try{
			if(connect()==false)
				return -1;
			if(cdToFolder){
				((SFTPConnector)sftpConnector).cdToFolder(cfg.getDownloadFolder());
			}
			return doDeleteFile(filename);
		}finally{
			close();
		}
	}
	
	/**
	 * Connects if needed, may change folder, then delegates to doDeleteFile. That method calls
	 * connect again, which returns true at once because the session is already open.
	 */
	private int delete(String filename, boolean cdToFolder, boolean keepConn) throws ConnectorException{
		try{
			if(connect()==false)
				return -1;
			if(cdToFolder){
				((SFTPConnector)sftpConnector).cdToFolder(cfg.getDownloadFolder());
			}
			return doDeleteFile(filename);
		}finally{
			if(!keepConn){
				close();
			}
		}
	}
	
	/**
	 * Closes the connection after listing.
	 */
	public List<String> listFiles() throws ConnectorException {
		return listFiles(false);
	}

	/**
	 * Returns null rather than an empty list when connect reports false. A ConnectorException is
	 * logged and rethrown, and the connection is closed unless keepConn is true.
	 */
	public List<String> listFiles(boolean keepConn) throws ConnectorException {
		String methodName = "listFiles";
		try {
			if (!connect()) {
				return null;
			}
			return sftpConnector.listFiles();
		} catch (ConnectorException e) {
			logger.error("occur ConnectorException", e, methodName);
			throw e;
		}finally{
			if (!keepConn) {
				close();
			}
		}
	}

	/**
	 * Without a stream, the payload is taken from the SIGNED_PAYLOAD string in info, and the
	 * default keepConnection of false ends the session after the send.
	 */
	public TransportInfo send(TransportInfo info) throws TransportException {
		return send(info, null);
	}
	
	public TransportInfo send(TransportInfo info,InputStream inputStream) throws TransportException {
		return send(info, inputStream,false);
	}
	
	public TransportInfo send(TransportInfo info, boolean keepConnection) {
		return send(info, null, keepConnection);
	}

    /**
     * Catches any Throwable from the upload and notify steps and reports it as SEND_RESULT false
     * on the same info object it returns. With keepConnection false, the connection is closed and
     * a session-end event fires even after a failure. With true, neither happens here.
     */
    public TransportInfo send(TransportInfo info,InputStream inputStream, boolean keepConnection) {
    	String methodName = "send";
		boolean callWSSucess=false;
    	try {
    		callWSSucess = sendOneFile(info,inputStream);
			// True only when the upload succeeded and the web service accepted the notification.
			info.setValue("SEND_RESULT", callWSSucess);
			return info;
		} catch (Throwable e) {
			e.printStackTrace();
			logger.error("occur exception", e, methodName);
			info.setValue("SEND_RESULT", false);
			return info;
		} finally {
			if (!keepConnection) {
				close();
				sessionEventCallback.triggerSessionEnd(new SessionEvent(Type.TYPE_INFO, "Session end", info));
			}

		}
	}
    
	/**
	 * Uploads one file and then notifies the web service, repeating the pair up to three times.
	 * Session-start fires only when no connection is open, so several sends over a kept connection
	 * produce a single start event.
	 */
	protected boolean sendOneFile(TransportInfo info,InputStream inputStream) throws ConnectorException{
		String methodName = "sendOneFile";
		if(!isConnect()){
			sessionEventCallback.triggerSessionStarted(new SessionEvent(Type.TYPE_INFO, "Session start", info));
		}
		
		int reTransportTime=0;
		boolean ftpSucess = false;
		boolean callWSSucess = false;
		// The stream is read once so that each put pass can start from its first byte.
		byte[] streamBytes = inputStream == null ? null : readStream(inputStream);
		// Only a TransportException carrying the UNKNOW_FAIL code starts another pass; the
		// chk*Response methods throw it when a reply has no status detail. Every other outcome
		// returns after one pass. Example: replies missing detail on passes 0, 1 and 2 raise
		// reTransportTime to 3, and the method returns false after three uploads.
		while(reTransportTime<3){
			try{
				if(reTransportTime>0){
					logger.error("retry put ftp, retry time="+reTransportTime, methodName);
					transportEventCallback.triggerResending(new TransportEvent(Type.TYPE_INFO, 
							"ReSending..., reTransportTime = "+reTransportTime,info));
				}
				// Each pass wraps the buffered bytes in a new ByteArrayInputStream so the upload
				// reads from the start. cdToFolder is true only when no connection is open yet,
				// which is the first connect of a session.
				ftpSucess = doPutFtp(info,streamBytes == null ? null : new ByteArrayInputStream(streamBytes),!isConnect());
				// When the upload fails, doCallWS is skipped and callWSSucess stays false.
				if(ftpSucess){
					if(reTransportTime>0){
						logger.error("occur unknow error, retransport message file"+reTransportTime, methodName);
						
						transportEventCallback.triggerReNotify(new TransportEvent(Type.TYPE_INFO, 
								"ReNotifying ..., reTransportTime = "+reTransportTime, info));
					}
					// The pass number goes to doCallWS, where exchange requests on a re-transport
					// pass use it as their retry value.
					callWSSucess = doCallWS(info,reTransportTime);
				}
			}catch(TransportException e){
				// Other TransportException codes fall through to the return with callWSSucess
				// false. That includes CONFIG_ERROR from a missing category or process type.
				// Non-TransportException failures, such as a ConnectorException from isConnect,
				// leave this method.
				if(TransportConstant.UNKNOW_FAIL[0].equals(e.getErrCode())){
					reTransportTime++;
					continue;
				}
			}
			return callWSSucess;
		}
		return callWSSucess;
	}
	
	/**
	 * Makes up to three upload attempts. A failed connect, a false putFile result and any
	 * exception other than an auth failure each use one attempt. Returns true only from the
	 * success path; leaving the loop fires a send-fail event with the last recorded cause and
	 * returns false.
	 */
	protected boolean doPutFtp(TransportInfo info,InputStream inputStream,boolean cdToFolder){
		String methodName = "doPutFtp";

		boolean ftpSucess = false;
		int retryTime = 0;
		Throwable cause = null;
		while (!ftpSucess && retryTime < 3) {
			try {
				if (retryTime > 0) {
					logger.error("retry put ftp, retry time=" + retryTime, methodName);
					transportEventCallback.triggerResending(new TransportEvent(Type.TYPE_INFO, "ReSending...", info));
				}
				if (!connect()) {
					retryTime++;
					continue;
				}
				// cdToFolder is fixed by the caller, so every attempt here changes into the upload
				// folder when it is true.
				if (cdToFolder) {
					((SFTPConnector) sftpConnector).cdToFolder(cfg.getUploadFolder());
				}
				transportEventCallback.triggerPreSend(new TransportEvent(Type.TYPE_INFO, "presend...", info));

				String clientFileName = info.getString("FILE_NAME");// 送至主機的檔名
				// A blank FILE_NAME ends the loop at once with its own send-fail event, and the
				// general failure event after the loop then fires as well.
				if (GenericValidator.isBlankOrNull(clientFileName)) {
					String error = "file name can not be empty!, send file fail...";
					triggerSendFail(error, methodName, info, null);
					break;
				}

				// ZIP is a string flag, and only a case-insensitive "true" turns zipping on.
				// doCallWS reads the same flag to choose the zip request types, so the upload and
				// the notification always agree.
				boolean zipFile = !GenericValidator.isBlankOrNull(info.getString("ZIP"))
						&& "true".equalsIgnoreCase(info.getString("ZIP"));
				logger.info("zip File = " + zipFile, methodName);

				// Without a stream, the SIGNED_PAYLOAD string is encoded with the UTF8 encoding
				// type. A null value throws NullPointerException at getBytes, which the catch
				// below counts as one attempt.
				if (inputStream == null) {
					byte[] payload = ((String) info.getValue("SIGNED_PAYLOAD"))
							.getBytes(EncodingType.UTF8.getValue());

					if (payload == null) {
						String error = "payload can not be empty!, send file fail...";
						triggerSendFail(error, methodName, info, null);
						break;
					}
					// chkZipFile compresses the payload in memory, and the compressed bytes are
					// what gets uploaded under the same client file name.
					if (zipFile) {
						byte[] zipPayload = chkZipFile(info, payload, null);
						transportEventCallback
								.triggerSending(new TransportEvent(Type.TYPE_INFO, "Put File:" + info.getValue("FILE_NAME") + " to sftp ..", info));
						ftpSucess = sftpConnector.putFile(zipPayload, clientFileName); 
					} else {
						transportEventCallback
								.triggerSending(new TransportEvent(Type.TYPE_INFO, 
										"Put File:" + info.getValue("FILE_NAME") + " to sftp ..", info));
						ftpSucess = sftpConnector.putFile(payload, clientFileName);  //--->> Here is put file to sftp 
					}
				} else {
					// ByteArrayInputStream.reset returns to the mark, which is position 0 unless
					// mark was called, so a retry reads from the first byte again. Other stream
					// types are reused as the previous attempt left them.
					if (retryTime > 0 && inputStream instanceof ByteArrayInputStream) {
						inputStream.reset();
					}
					if (zipFile) {
						byte[] zipPayload = chkZipFile(info, null, inputStream);
						transportEventCallback.triggerSending(new TransportEvent(Type.TYPE_INFO, "Put File:" + info.getValue("FILE_NAME") + " to sftp ..", info));
						ftpSucess = sftpConnector.putFile(zipPayload, clientFileName);
					} else {
						transportEventCallback.triggerSending(new TransportEvent(Type.TYPE_INFO, "Put File:" + info.getValue("FILE_NAME") + " to sftp ..", info));
						ftpSucess = sftpConnector.putFile(inputStream, clientFileName);
					}
				}

				// A false result from putFile without an exception still uses up one attempt.
				if (!ftpSucess) {
					logger.error("ftp file fail", methodName);
					retryTime++;
					continue;
				}
				transportEventCallback.triggerSent(new TransportEvent(Type.TYPE_INFO, "Put File:" + info.getValue("FILE_NAME") + " sucess!", info));
				return ftpSucess;
			} catch (ConnectorException e) {
				logger.error("occur ConnectorException", e, methodName);
				retryTime++;
				// An auth failure stops retrying at once and is not stored as cause, so the
				// failure event carries any earlier cause or none.
				if (ConnectorConstant.AUTH_FAIL[0].equals(e.getErrCode())) {
					break;
				} else {
					cause = e;
				}
			} catch (Throwable e) {
				logger.error("occur Throwable", e, methodName);
				retryTime++;
				cause = e;
			}
		}
		triggerSendFail("Ftp file fail...", methodName, info, cause);
		return ftpSucess;
	}
	
	/**
	 * Zips either the given stream or, when the stream is null, the byte array into an in-memory
	 * buffer. FILE_NAME and the Long SIGNED_PAYLOAD_SIZE from info are passed to GatewayUtil.zip.
	 * Returns null on IOException.
	 */
	private byte[] chkZipFile(TransportInfo info,byte[] payload,InputStream stream){
		String methodName = "chkZipFile";
		ByteArrayOutputStream baos = null;
		try{
			baos = new ByteArrayOutputStream();
			InputStream pStream = null;
			if(stream==null){
				pStream = new BufferedInputStream(new ByteArrayInputStream(payload));
			}else{
				pStream = stream;
			}
			
			GatewayUtil.zip(pStream,baos, info.getString("FILE_NAME"),(Long)info.getValue("SIGNED_PAYLOAD_SIZE"));
			logger.info("zip File finish", methodName);
			return baos.toByteArray();
		}catch(IOException e){
			return null;
		}finally{
			try {
				if(baos!=null){
					baos.close();
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Reads the stream to its end in 8192-byte chunks without closing it. Example: 20000 bytes
	 * arrive as reads of 8192, 8192 and 3616. An IOException becomes IllegalStateException, which
	 * send reports as SEND_RESULT false.
	 */
	private byte[] readStream(InputStream stream) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		try {
			int n;
			while ((n = stream.read(buf)) != -1) {
				baos.write(buf, 0, n);
			}
		} catch (IOException e) {
			throw new IllegalStateException("read input stream fail", e);
		}
		return baos.toByteArray();
	}

	/**
	 * Shared failure path for uploads: logs the message and fires send-fail at error level. e may
	 * be null.
	 */
	private void triggerSendFail(String error, String methodName, TransportInfo info, Throwable e) {
		logger.error(error, methodName);
		transportEventCallback.triggerSendFail(new TransportEvent(Type.TYPE_ERROR, error, info, e));
	}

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
	 * One GatewayEventListener is registered with all four callbacks, so it receives connection,
	 * initial, session and transport events; removeGatewayEventListener undoes each registration.
	 */
	public void subscribeGatewayEventListener(GatewayEventListener gatewayEventListener) {
		subscribeConnectionEvent(gatewayEventListener);
		subscribeInitialEvent(gatewayEventListener);
		subscribeSessionEvent(gatewayEventListener);
		subscribeTransportEvent(gatewayEventListener);
	}

	public void removeGatewayEventListener(GatewayEventListener gatewayEventListener) {
		removeConnectionEventListener(gatewayEventListener);
		removeInitialEventListener(gatewayEventListener);
		removeSessionEventListener(gatewayEventListener);
		removeTransportEventListener(gatewayEventListener);
	}
	
	/**
	 * Probes the connection and always closes afterwards. A ConnectorException with the
	 * CONNECT_EXCEPTION code gives false, while any other error code gives true, as does a
	 * successful connect.
	 */
	public boolean testConnector(){
		try{
			return connect();
		}catch(ConnectorException e){
			if(ConnectorConstant.CONNECT_EXCEPTION[0].equals(e.getErrCode())){
				return false;
			}else{
				return true;
			}
		}finally{
			close();
		}
	}

	/**
	 * Runs init lazily when the connector was never created, reuses an open connection, and
	 * otherwise connects again. Each ConnectorException fires a connect-fail event and is then
	 * rethrown, so callers get both the event and the exception.
	 */
	protected boolean connect() throws ConnectorException {
		try {
			if (sftpConnector == null) {
				init();
				return doConnect();
			}
			if (sftpConnector.isConnected()) {
				return true;
			}
			return doConnect();
		} catch (ConnectorException e) {
			connectionEventCallback.triggerConnectFail(new ConnectionEvent(Type.TYPE_ERROR, "ftp connect fail..."
					+ e.getMessage(), e));
			throw e;
		}
	}

	/**
	 * Only checks state: it never connects or runs init, and it returns false while the connector
	 * is null.
	 */
	protected boolean isConnect() throws ConnectorException {
		if (sftpConnector != null&&sftpConnector.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Fires connecting before the attempt and connected only when the connector reports success; a
	 * false result fires nothing more.
	 */
	private boolean doConnect() throws ConnectorException {
		boolean sucess = false;
		connectionEventCallback.triggerConnecting(new ConnectionEvent(Type.TYPE_INFO, "Connecting"));
		sucess = sftpConnector.connect();
		if (sucess) {
			connectionEventCallback.triggerConnected(new ConnectionEvent(Type.TYPE_INFO, "connected"));
		}
		return sucess;
	}

	/**
	 * Fires disconnecting and disconnected around closing, even when no connector exists. A
	 * receive that also deletes can therefore produce more than one pair of these events.
	 */
	public void close() {
		connectionEventCallback.triggerDisconnecting(new ConnectionEvent(Type.TYPE_INFO, "disconnecting"));
		if (sftpConnector != null) {
			sftpConnector.close();
		}
		connectionEventCallback.triggerDisconnected(new ConnectionEvent(Type.TYPE_INFO, "disconnected"));
	}

	/**
	 * Makes up to three download attempts and stores the file on info as a UTF-8 string before
	 * firing received. An auth failure stops at once. After the loop, receive-fail fires with the
	 * last cause, and payload is returned, which is null unless a getFile call returned before a
	 * later step threw.
	 */
	protected byte[] doGetFile(String filename, InvoiceTransportInfo info, boolean cdToFolder) {
		String methodName = "doGetFile";

		byte[] payload;
		boolean ftpSucess=false;
		int retryTime=0;
		payload=null;
		Throwable cause = null;
		while(!ftpSucess&&retryTime<3){
			try{
				if(!connect()){
					retryTime++;
					continue;
				}
				if(cdToFolder){
					((SFTPConnector)sftpConnector).cdToFolder(cfg.getDownloadFolder());
				}
				transportEventCallback.triggerReceiving(new TransportEvent(Type.TYPE_INFO, "filename =  "+filename+" receiving..", info));
				payload = sftpConnector.getFile(filename);
				info.setReceivedPayload(GatewayUtil.getString(payload, "utf-8"));
				ftpSucess = true;
				transportEventCallback.triggerReceived(new TransportEvent(Type.TYPE_INFO, "receive "+filename+" sucess!", info));
				return payload;
			}catch(ConnectorException e){
				cause = e;
				logger.error("occur ConnectorException", e, methodName);
				retryTime++;
				if(ConnectorConstant.AUTH_FAIL[0].equals(e.getErrCode())){
					break;
				}
			}catch(Throwable e){
				cause = e;
				logger.error("occur Throwable", e, methodName);
				retryTime++;
			}
		}
		transportEventCallback.triggerRecvFail(new TransportEvent(Type.TYPE_ERROR,
				ConnectorConstant.RECEIVE_FAIL[1], info, cause));
		return payload;
	}
	
	
	/**
	 * Wraps the file name in a fresh InvoiceTransportInfo, which doGetFile and doDeleteFile attach
	 * to the events they fire.
	 */
	protected InvoiceTransportInfo getTransportInfo(String filename){
		InvoiceTransportInfo info = new InvoiceTransportInfo();
		info.setFileName(filename);
		return info;
	}
	
	/**
	 * Returns -1 when connect reports false and 0 after the delete. A ConnectorException fires
	 * delete-fail and is rethrown; closing is left to the calling delete overload.
	 */
	protected int doDeleteFile(String filename) throws ConnectorException{
		String methodName = "doDeleteFile";
		
		TransportInfo info = getTransportInfo(filename);
		try{
			if(connect()==false)
				return -1;
			
			((SFTPConnector)sftpConnector).deleteFile(filename, false);
			transportEventCallback.triggerDeleted(new TransportEvent(Type.TYPE_INFO, "delete file:"+filename+" sucess!", info));
			return 0;
		}catch(ConnectorException e){
			transportEventCallback.triggerDeleteFail(new TransportEvent(Type.TYPE_ERROR, 
					"Delete file fail, filename = "+filename, info, e));
			logger.error("occur ConnectorException", e, methodName);
			throw e;
		}
	}
	
	/**
	 * Tells the web service about an uploaded file and returns whether it accepted it. Works on an
	 * InvoiceTransportInfo built from info's map, which supplies the typed category, process,
	 * party and routing values.
	 */
	protected boolean doCallWS(TransportInfo transportInfo,int reTransportTime) throws TransportException {
		String methodName = "doCallWS";

		boolean callWSSucess = false;
		transportEventCallback.triggerNotifying(new TransportEvent(Type.TYPE_INFO, "notifying...", transportInfo));
		logger.info("Notifying", methodName);		
		InvoiceTransportInfo info  = new InvoiceTransportInfo(transportInfo.toMap());

		// A missing category or process type is thrown as CONFIG_ERROR before any request is
		// built, and sendOneFile does not re-transport on that code.
		if(info.getCategoryType()==null){
			String error="illegal category type";
			logger.error(error, methodName);
			transportEventCallback.triggerNotifyFail(new TransportEvent(Type.TYPE_ERROR, error, info));
			throw new TransportException(getClass().getName(),"doCallWS",TransportConstant.CONFIG_ERROR[0], 
					TransportConstant.CONFIG_ERROR[1]+error);
		}
		
		if(info.getProcessType()==null){
			String error="illegal process type";
			logger.error(error, methodName);
			transportEventCallback.triggerNotifyFail(new TransportEvent(Type.TYPE_ERROR, error, info));
			throw new TransportException(getClass().getName(),"doCallWS",TransportConstant.CONFIG_ERROR[0], 
					TransportConstant.CONFIG_ERROR[1]+error);
		}
		
		ProcessType processType = info.getProcessType();
		int retryTime =0;
		InvoiceStub.InvoiceExchangeEvent ieEvent = null;
		InvoiceStub.InvoiceStoreEvent isEvent=null;
		InvoiceStub.InvoiceZipExchangeEvent ieZipEvent = null;
		InvoiceStub.InvoiceZipStoreEvent isZipEvent = null;
		boolean zipFile =  !GenericValidator.isBlankOrNull(info.getString("ZIP"))&&
				"true".equalsIgnoreCase(info.getString("ZIP"));
		
		// The request object is built once; retries change only its retry value. Process types
		// other than EXCHANGE use the store requests.
		if(!zipFile){
			if(processType.equals(ProcessType.EXCHANGE)){
				ieEvent = getExchangeEvent(info);
			}else{
				isEvent = getStoreEvent(info);
			}
		}else{
			if(processType.equals(ProcessType.EXCHANGE)){
				ieZipEvent = getZipExchangeEvent(info);
			}else{
				isZipEvent = getZipStoreEvent(info);
			}
		}
		Throwable cause = null;
		// A null response uses one attempt. A non-null response returns the chk*Response result
		// right away, so a rejected reply that carries status detail gives false without another
		// call.
		while(!callWSSucess&&retryTime<3){
			try{
				if(retryTime>0){
					logger.error("retry call webservice, retry time="+retryTime, methodName);
					transportEventCallback.triggerReNotify(new TransportEvent(Type.TYPE_INFO, "ReNotifying...", info));
				}
				if(processType.equals(ProcessType.EXCHANGE)){
					if(!zipFile){
						// On a re-transport pass every attempt sends the pass number; on the first
						// pass attempts send 0, 1 and 2. Example: reTransportTime 1 sends 1 on
						// each attempt.
						if(reTransportTime>0){
							ieEvent.setRetry(reTransportTime);
						}else{
							ieEvent.setRetry(retryTime);
						}
						InvoiceStub.InvoiceExchangeEventResponse responseResult = null;
						try{
							responseResult = wsConnector.exchangeInvoiceMessage(ieEvent);
						}catch(Exception e){
							String error="exchangeInvoiceMessage fail! ";
							logger.error(error,e,methodName);
							throw new TransportException(getClass().getName(),"doCallWS", 
									TransportConstant.EXECHANGE_MESSAGE_FAIL[0]
									,TransportConstant.EXECHANGE_MESSAGE_FAIL[1]+error+e.getMessage(),e);
						}
						if(responseResult==null){
							callWSSucess = false;
							retryTime++;
							continue;
						}
						callWSSucess = chkExchangeResponse(responseResult,info, retryTime);
					}else{
						if(reTransportTime>0){
							ieZipEvent.setRetry(reTransportTime);
						}else{
							ieZipEvent.setRetry(retryTime);
						}
						InvoiceStub.InvoiceZipExchangeEventResponse responseResult = null;
						try{
							responseResult = wsConnector.exchangeZipInvoiceMessage(ieZipEvent);
						}catch(Exception e){
							String error="exchangeZipInvoiceMessage fail! ";
							logger.error(error,e,methodName);
							throw new TransportException(getClass().getName(),"doCallWS", 
									TransportConstant.EXECHANGE_MESSAGE_FAIL[0]
									,TransportConstant.EXECHANGE_MESSAGE_FAIL[1]+error+e.getMessage(),e);
						}
						if(responseResult==null){
							callWSSucess = false;
							retryTime++;
							continue;
						}
						
						callWSSucess = chkZipExchangeResponse(responseResult,info,retryTime);
					}
				}else{
					if(!zipFile){
						// Store requests always send the inner attempt index and ignore
						// reTransportTime, so a re-transported store request starts again at 0.
						isEvent.setRetry(retryTime);
						
						InvoiceStub.InvoiceStoreEventResponse responseResult = null;
						try{
							responseResult = wsConnector.storeInvoiceMessage(isEvent);
						}catch(Exception e){
							String error="storeInvoiceMessage fail! ";
							logger.error(error,e,methodName);
							throw new TransportException(getClass().getName(),"doCallWS", TransportConstant.STORE_MESSAGE_FAIL[0]
									,TransportConstant.STORE_MESSAGE_FAIL[1]+error+e.getMessage(),e);
						}
						if(responseResult==null){
							callWSSucess = false;
							retryTime++;
							continue;
						}
						callWSSucess = chkStoreResponse(responseResult,info, retryTime);
					}else{
						isZipEvent.setRetry(retryTime);
						
						InvoiceStub.InvoiceZipStoreEventResponse responseResult = null;
						try{
							responseResult = wsConnector.storeZipInvoiceMessage(isZipEvent);
						}catch(Exception e){
							String error="storeZipInvoiceMessage fail! ";
							logger.error(error,e,methodName);
							throw new TransportException(getClass().getName(),"doCallWS", TransportConstant.STORE_MESSAGE_FAIL[0]
									,TransportConstant.STORE_MESSAGE_FAIL[1]+error+e.getMessage(),e);
						}
						if(responseResult==null){
							callWSSucess = false;
							retryTime++;
							continue;
						}
						callWSSucess = chkZipStoreResponse(responseResult,info, retryTime);
					}
				}
				return callWSSucess;
			}catch(Throwable e){
				// Only a TransportException with the UNKNOW_FAIL code is rethrown, so sendOneFile
				// can redo the upload. Everything else, including wrapped call failures, is logged
				// and counted as an attempt.
				if(e instanceof TransportException){
					TransportException et = (TransportException)e;
					if(((TransportException)e).getErrCode().equals(TransportConstant.UNKNOW_FAIL[0])){
						throw et;
					}
				}
				logger.error("occur ConnectorException", e, methodName);
				retryTime++;
				cause = e;
			}
		}
		
		// Reached after three attempts that ended in null responses or exceptions; fires
		// notify-fail with the last cause and returns false.
		String msg = "notify fail...";
		logger.error(msg, methodName);
		transportEventCallback.triggerNotifyFail(new TransportEvent(Type.TYPE_ERROR, msg, info, cause));
		return callWSSucess;
	}
		
	/**
	 * Fills an exchange request from info with the fixed API version, file name, message type,
	 * size, from and to roles, an action taken from the category type's value, and a quantity from
	 * the invoice pack size. Size is optional here, and Integer.parseInt throws
	 * NumberFormatException above Integer.MAX_VALUE, for example for 3000000000.
	 */
	protected InvoiceExchangeEvent getExchangeEvent(InvoiceTransportInfo info){
		InvoiceExchangeEvent ieEvent = new InvoiceExchangeEvent();
		
		ieEvent.setAPIVersion("1.1.23");
		ieEvent.setFilename(info.getFileName());
		ieEvent.setMessageType(info.getMessageType());
		Long fileSize = info.getSignedPayloadSize();
		if(fileSize!=null){
			ieEvent.setSize(Integer.parseInt(Long.toString(fileSize)));
		}
		PartyInfo fromParty = new PartyInfo();
		fromParty.setPartyId(info.getFromPartyID());
		fromParty.setDescription(info.getFromPartyDescription());
		RoutingInfo fromRoute = new RoutingInfo();
		fromRoute.setRoutingId(info.getFromRoutingID());
		fromRoute.setDescription(info.getFromRoutingDescription());
		TransRole fromRole = new TransRole();
		fromRole.setPartyinfo(fromParty);
		fromRole.setRoutinginfo(fromRoute);
		
		PartyInfo toParty = new PartyInfo();
		toParty.setPartyId(info.getToPartyID());
		toParty.setDescription(info.getToPartyDescription());
		RoutingInfo toRoute = new RoutingInfo();
		toRoute.setRoutingId(info.getToRoutingID());
		toRoute.setDescription(info.getToRoutingDescription());
		TransRole toRole = new TransRole();
		toRole.setPartyinfo(toParty);
		toRole.setRoutinginfo(toRoute);
		
		ieEvent.setFrom(fromRole);
		ieEvent.setTo(toRole);
		ieEvent.setFilename(info.getFileName()); //送至主機的檔名
		ieEvent.setMessageType(info.getMessageType());
		ieEvent.setAction(info.getCategoryType().getValue());
		ieEvent.setQuantity(info.getInvoicePackSize());
		
		
		// The stored value must be a String, or the cast throws ClassCastException.
		if (info.getValue(TURNKEY_VERSION) != null) {
			ieEvent.setTurnkeyVersion((String)info.getValue(TURNKEY_VERSION));
		}
		
		return ieEvent;
	}
	
	/**
	 * Same fields as getExchangeEvent, but size is required: a null SIGNED_PAYLOAD size throws
	 * NullPointerException when it is unboxed for Long.toString.
	 */
	protected InvoiceStoreEvent getStoreEvent(InvoiceTransportInfo info){
		InvoiceStoreEvent isEvent = new InvoiceStoreEvent();
		
		isEvent.setAPIVersion("1.1.23");
		isEvent.setFilename(info.getFileName());//送至主機的檔名
		isEvent.setMessageType(info.getMessageType());
		Long fileSize = info.getSignedPayloadSize();
		isEvent.setSize(Integer.parseInt(Long.toString(fileSize)));
		PartyInfo fromParty = new PartyInfo();
		fromParty.setPartyId(info.getFromPartyID());
		fromParty.setDescription(info.getFromPartyDescription());
		RoutingInfo fromRoute = new RoutingInfo();
		fromRoute.setRoutingId(info.getFromRoutingID());
		fromRoute.setDescription(info.getFromRoutingDescription());
		TransRole fromRole = new TransRole();
		fromRole.setPartyinfo(fromParty);
		fromRole.setRoutinginfo(fromRoute);
		
		PartyInfo toParty = new PartyInfo();
		toParty.setPartyId(info.getToPartyID());
		toParty.setDescription(info.getToPartyDescription());
		RoutingInfo toRoute = new RoutingInfo();
		toRoute.setRoutingId(info.getToRoutingID());
		toRoute.setDescription(info.getToRoutingDescription());
		TransRole toRole = new TransRole();
		toRole.setPartyinfo(toParty);
		toRole.setRoutinginfo(toRoute);
		
		isEvent.setFrom(fromRole);
		isEvent.setTo(toRole);
		isEvent.setFilename(info.getFileName()); //送至主機的檔名
		isEvent.setMessageType(info.getMessageType());
		isEvent.setAction(info.getCategoryType().getValue());
		isEvent.setQuantity(info.getInvoicePackSize());
		if (info.getValue(TURNKEY_VERSION) != null) {
			isEvent.setTurnkeyVersion((String)info.getValue(TURNKEY_VERSION));
		}
		
		return isEvent;
	}
	
	/**
	 * Zip counterpart of getExchangeEvent with the same fields; size stays optional.
	 */
	protected InvoiceZipExchangeEvent getZipExchangeEvent(InvoiceTransportInfo info){
		InvoiceZipExchangeEvent ieEvent = new InvoiceZipExchangeEvent();
		
		ieEvent.setAPIVersion("1.1.23");
		ieEvent.setFilename(info.getFileName());
		ieEvent.setMessageType(info.getMessageType());
		Long fileSize = info.getSignedPayloadSize();
		if(fileSize!=null){
			ieEvent.setSize(Integer.parseInt(Long.toString(fileSize)));
		}
		PartyInfo fromParty = new PartyInfo();
		fromParty.setPartyId(info.getFromPartyID());
		fromParty.setDescription(info.getFromPartyDescription());
		RoutingInfo fromRoute = new RoutingInfo();
		fromRoute.setRoutingId(info.getFromRoutingID());
		fromRoute.setDescription(info.getFromRoutingDescription());
		TransRole fromRole = new TransRole();
		fromRole.setPartyinfo(fromParty);
		fromRole.setRoutinginfo(fromRoute);
		
		PartyInfo toParty = new PartyInfo();
		toParty.setPartyId(info.getToPartyID());
		toParty.setDescription(info.getToPartyDescription());
		RoutingInfo toRoute = new RoutingInfo();
		toRoute.setRoutingId(info.getToRoutingID());
		toRoute.setDescription(info.getToRoutingDescription());
		TransRole toRole = new TransRole();
		toRole.setPartyinfo(toParty);
		toRole.setRoutinginfo(toRoute);
		
		ieEvent.setFrom(fromRole);
		ieEvent.setTo(toRole);
		ieEvent.setFilename(info.getFileName()); //送至主機的檔名
		ieEvent.setMessageType(info.getMessageType());
		ieEvent.setAction(info.getCategoryType().getValue());
		ieEvent.setQuantity(info.getInvoicePackSize());
		
		
		if (info.getValue(TURNKEY_VERSION) != null) {
			ieEvent.setTurnkeyVersion((String)info.getValue(TURNKEY_VERSION));
		}
		
		return ieEvent;
	}
	
	/**
	 * Zip counterpart of getStoreEvent; size is required, as it is there.
	 */
	protected InvoiceZipStoreEvent getZipStoreEvent(InvoiceTransportInfo info){
		InvoiceZipStoreEvent isEvent = new InvoiceZipStoreEvent();
		
		isEvent.setAPIVersion("1.1.23");
		isEvent.setFilename(info.getFileName());//送至主機的檔名
		isEvent.setMessageType(info.getMessageType());
		Long fileSize = info.getSignedPayloadSize();
		isEvent.setSize(Integer.parseInt(Long.toString(fileSize)));
		PartyInfo fromParty = new PartyInfo();
		fromParty.setPartyId(info.getFromPartyID());
		fromParty.setDescription(info.getFromPartyDescription());
		RoutingInfo fromRoute = new RoutingInfo();
		fromRoute.setRoutingId(info.getFromRoutingID());
		fromRoute.setDescription(info.getFromRoutingDescription());
		TransRole fromRole = new TransRole();
		fromRole.setPartyinfo(fromParty);
		fromRole.setRoutinginfo(fromRoute);
		
		PartyInfo toParty = new PartyInfo();
		toParty.setPartyId(info.getToPartyID());
		toParty.setDescription(info.getToPartyDescription());
		RoutingInfo toRoute = new RoutingInfo();
		toRoute.setRoutingId(info.getToRoutingID());
		toRoute.setDescription(info.getToRoutingDescription());
		TransRole toRole = new TransRole();
		toRole.setPartyinfo(toParty);
		toRole.setRoutinginfo(toRoute);
		
		isEvent.setFrom(fromRole);
		isEvent.setTo(toRole);
		isEvent.setFilename(info.getFileName()); //送至主機的檔名
		isEvent.setMessageType(info.getMessageType());
		isEvent.setAction(info.getCategoryType().getValue());
		isEvent.setQuantity(info.getInvoicePackSize());
		if (info.getValue(TURNKEY_VERSION) != null) {
			isEvent.setTurnkeyVersion((String)info.getValue(TURNKEY_VERSION));
		}
		
		return isEvent;
	}
	/**
	 * Status 0 means success. A non-zero status also counts as success when retry is above 0 and
	 * the only detail has code E0135; its status code is then set to 0. retry is doCallWS's inner
	 * attempt index, so E0135 on the first attempt of any pass is a failure. Otherwise a reply
	 * with status detail fires notify-error and returns false, and one without it throws
	 * UNKNOW_FAIL.
	 */
	private boolean chkExchangeResponse(InvoiceExchangeEventResponse response,TransportInfo info,int retry) throws TransportException{
		String methodName = "chkExchangeResponse";
		if(response!=null&&response.getInvoiceExchangeEventResult()!=null&&
				response.getInvoiceExchangeEventResult().getStatusCode()==0){
			logger.info("webservice response sucess", methodName);
			triggerNotified(info);
			return true;
		}else if(response!=null&&response.getInvoiceExchangeEventResult()!=null&&
				response.getInvoiceExchangeEventResult().getStatusCode()!=0&&
				retry>0&&
				response.getInvoiceExchangeEventResult().getStatusDetail()!=null&&
				response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()!=null&&
				response.getInvoiceExchangeEventResult().getStatusDetail().getDetail().length==1&&
				"E0135".equals(response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()[0].getCode())){
			logger.info("Server reply file name duplicate, seem sucess", methodName);
			response.getInvoiceExchangeEventResult().setStatusCode(0);
			triggerNotified(info);
			return true;
		}
		Detail[] details = null;
		if(response!=null&&response.getInvoiceExchangeEventResult()!=null&&
				response.getInvoiceExchangeEventResult().getStatusDetail()!=null){
			details = response.getInvoiceExchangeEventResult().getStatusDetail().getDetail();
			transportEventCallback.triggerNotifyError(
					new TransportEvent(Type.TYPE_ERROR,"chkExchangeResponse error",info), details);
			writeRspDtlToLog(details);
			return false;
		}else{
			throw new TransportException(getClass().getName(),methodName, 
					TransportConstant.UNKNOW_FAIL[0],
					TransportConstant.UNKNOW_FAIL[1]+"response.getInvoiceExchangeEventResult().getStatusDetail() is null");
		}
	}
	/**
	 * Applies the same rules as chkExchangeResponse to the zip exchange reply, which exposes its
	 * result through getInvoiceExchangeEventResult as well.
	 */
	private boolean chkZipExchangeResponse(InvoiceZipExchangeEventResponse response,TransportInfo info,int retry) throws TransportException{
		String methodName = "chkExchangeResponse";
		if(response!=null&&response.getInvoiceExchangeEventResult()!=null&&
				response.getInvoiceExchangeEventResult().getStatusCode()==0){
			logger.info("webservice response sucess", methodName);
			triggerNotified(info);
			return true;
		}else if(response!=null&&response.getInvoiceExchangeEventResult()!=null&&
				response.getInvoiceExchangeEventResult().getStatusCode()!=0&&
				retry>0&&
				response.getInvoiceExchangeEventResult().getStatusDetail()!=null&&
				response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()!=null&&
				response.getInvoiceExchangeEventResult().getStatusDetail().getDetail().length==1&&
				"E0135".equals(response.getInvoiceExchangeEventResult().getStatusDetail().getDetail()[0].getCode())){
			logger.info("Server reply file name duplicate, seem sucess", methodName);
			response.getInvoiceExchangeEventResult().setStatusCode(0);
			triggerNotified(info);
			return true;
		}
		Detail[] details = null;
		if(response!=null&&response.getInvoiceExchangeEventResult()!=null&&
				response.getInvoiceExchangeEventResult().getStatusDetail()!=null){
			details = response.getInvoiceExchangeEventResult().getStatusDetail().getDetail();
			transportEventCallback.triggerNotifyError(
					new TransportEvent(Type.TYPE_ERROR,"chkExchangeResponse error",info), details);
			writeRspDtlToLog(details);
			return false;
		}else{
			throw new TransportException(getClass().getName(),methodName, 
					TransportConstant.UNKNOW_FAIL[0],
					TransportConstant.UNKNOW_FAIL[1]+"response.getInvoiceExchangeEventResult().getStatusDetail() is null");
		}
	}
	
	/**
	 * Applies the exchange rules to the store reply: status 0 or a single E0135 detail on a retry
	 * means success, status detail gives false, and no detail throws UNKNOW_FAIL.
	 */
	private boolean chkStoreResponse(InvoiceStoreEventResponse response,TransportInfo info,int retry) throws TransportException{
		String methodName = "chkStoreResponse";
		if(response!=null&&response.getInvoiceStoreEventResult()!=null&&
				response.getInvoiceStoreEventResult().getStatusCode()==0){
			logger.info("webservice response sucess", methodName);
			triggerNotified(info);
			return true;
		}else if(response!=null&&response.getInvoiceStoreEventResult()!=null&&
				response.getInvoiceStoreEventResult().getStatusCode()!=0&&
				retry>0&&
				response.getInvoiceStoreEventResult().getStatusDetail()!=null&&
				response.getInvoiceStoreEventResult().getStatusDetail().getDetail()!=null&&
				response.getInvoiceStoreEventResult().getStatusDetail().getDetail().length==1&&
				"E0135".equals(response.getInvoiceStoreEventResult().getStatusDetail().getDetail()[0].getCode())){
			logger.info("Server reply file name duplicate, seem sucess", methodName);
			response.getInvoiceStoreEventResult().setStatusCode(0);
			triggerNotified(info);
			return true;
		}
		Detail[] details = null;
		if(response!=null&&response.getInvoiceStoreEventResult()!=null&&
				response.getInvoiceStoreEventResult().getStatusDetail()!=null){
			details = response.getInvoiceStoreEventResult().getStatusDetail().getDetail();
			transportEventCallback.triggerNotifyError(
					new TransportEvent(Type.TYPE_ERROR,"chkStoreResponse error",info), details);
			writeRspDtlToLog(details);
			return false;
		}else{
			throw new TransportException(getClass().getName(),methodName, 
					TransportConstant.UNKNOW_FAIL[0],
					TransportConstant.UNKNOW_FAIL[1]+"response.getInvoiceStoreEventResult.getStatusDetail() is null");
		}
	}
	
	/**
	 * Applies the same store rules to the zip store reply, read through
	 * getInvoiceStoreEventResult.
	 */
	private boolean chkZipStoreResponse(InvoiceZipStoreEventResponse response,TransportInfo info,int retry) throws TransportException{
		String methodName = "chkStoreResponse";
		if(response!=null&&response.getInvoiceStoreEventResult()!=null&&
				response.getInvoiceStoreEventResult().getStatusCode()==0){
			logger.info("webservice response sucess", methodName);
			triggerNotified(info);
			return true;
		}else if(response!=null&&response.getInvoiceStoreEventResult()!=null&&
				response.getInvoiceStoreEventResult().getStatusCode()!=0&&
				retry>0&&
				response.getInvoiceStoreEventResult().getStatusDetail()!=null&&
				response.getInvoiceStoreEventResult().getStatusDetail().getDetail()!=null&&
				response.getInvoiceStoreEventResult().getStatusDetail().getDetail().length==1&&
				"E0135".equals(response.getInvoiceStoreEventResult().getStatusDetail().getDetail()[0].getCode())){
			logger.info("Server reply file name duplicate, seem sucess", methodName);
			response.getInvoiceStoreEventResult().setStatusCode(0);
			triggerNotified(info);
			return true;
		}
		Detail[] details = null;
		if(response!=null&&response.getInvoiceStoreEventResult()!=null&&
				response.getInvoiceStoreEventResult().getStatusDetail()!=null){
			details = response.getInvoiceStoreEventResult().getStatusDetail().getDetail();
			transportEventCallback.triggerNotifyError(
					new TransportEvent(Type.TYPE_ERROR,"chkStoreResponse error",info), details);
			writeRspDtlToLog(details);
			return false;
		}else{
			throw new TransportException(getClass().getName(),methodName, 
					TransportConstant.UNKNOW_FAIL[0],
					TransportConstant.UNKNOW_FAIL[1]+"response.getInvoiceStoreEventResult.getStatusDetail() is null");
		}
	}
	
	/**
	 * Fires the notified event; the four chk*Response methods call it on each success.
	 */
	private void triggerNotified(TransportInfo info){
		String methodName = "triggerNotified";
		String msg = "notify sucess...";
		logger.info(msg, methodName);
		transportEventCallback.triggerNotified(new TransportEvent(Type.TYPE_INFO, msg, info));
	}
	
	/**
	 * Logs a header at error level, then each parameter string at info level. Null details and
	 * details without parameters are skipped, and a null array logs only the header.
	 */
	private void writeRspDtlToLog(Detail[] details){
		String methodName = "writeRspDtlToLog";
		logger.error("webservice response:", methodName);
		for(int i=0;details!=null&&i<details.length;i++){
			if(details[i]!=null){
				if(details[i].getParameter()!=null){
					String[] params = details[i].getParameter().getString();
					for(int j=0;j<params.length;j++){
						logger.info(params[j], methodName);
					}
				}
			}
		}
	}
	
	
	/**
	 * Also switches logging on both connectors, so init must have created them first.
	 */
	public void enableLogger(boolean enable){
		logger.setEnableLog(enable);
		wsConnector.enableLogger(enable);
		sftpConnector.enableLogger(enable);
	}
	
	/**
	 * Builds one GatewayLogger from the path and gives it to this class and both connectors.
	 */
	public void setLogger(String loggerPath){
		GatewayLogger logger = new GatewayLogger(loggerPath);
		this.logger.setLogger(logger);
		wsConnector.setLogger(logger);
		sftpConnector.setLogger(logger);
	}
	
	/**
	 * Shares the given logger with both connectors, which must already exist.
	 */
	public void setLogger(GatewayLogger logger){
		this.logger.setLogger(logger);
		wsConnector.setLogger(logger);
		sftpConnector.setLogger(logger);
	}

}
