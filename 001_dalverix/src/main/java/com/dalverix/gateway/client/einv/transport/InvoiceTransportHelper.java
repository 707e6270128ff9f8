/*
 * Drives the file exchange on top of InvoiceTransporter. Receiving lists the server files, fetches
 * each one and either returns the bytes or writes them into a local directory. Sending runs
 * sendOneFile for each TransportInfo, records the outcome under SEND_RESULT and fires session
 * start and end events. Each public receive or send call closes the connection in a finally block,
 * so each call is a session of its own.
 */
package com.dalverix.gateway.client.einv.transport;

import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.cfg.EINVTransportConfig;
import com.dalverix.gateway.client.connector.ConnectorConstant;
import com.dalverix.gateway.client.connector.ConnectorException;
import com.dalverix.gateway.client.connector.SFTPConnector;
import com.dalverix.gateway.client.event.type.BaseGatewayEvent;
import com.dalverix.gateway.client.event.type.SessionEvent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class        : InvoiceTransportHelper.java<br>
 * Describe     : 傳送模組操作
 * <p>
 */
public class InvoiceTransportHelper extends InvoiceTransporter {

	/**
	 * 傳送模組的建構子
	 */
	public InvoiceTransportHelper() {

	}

	/**
	 * 傳送模組的建構子
	 *
	 * @param cfg 參照<code>EINVTransportConfig</code>
	 */
	public InvoiceTransportHelper(EINVTransportConfig cfg) {
		super(cfg);
	}

	/**
	 * 取得指定目錄下所有檔案 註：不會移除已取得的檔案
	 *
	 * @return 回傳檔案byte Array
	 *
	 * @exception TransportException
	 */
	public List<byte[]> recvAllFiles() throws TransportException {
		// Defaults to leaving the received files on the server.
		return recvAllFiles(false);
	}

	/**
	 * 取得指定目錄下所有檔案
	 *
	 * @param deleteOnReceiveSucess 接收成功後是否要刪除
	 *
	 * @return 回傳檔案byte Array
	 *
	 * @exception TransportException
	 */
	public List<byte[]> recvAllFiles(boolean deleteOnReceiveSucess) throws TransportException {
		// A null target makes doRecvAllFiles return the file contents instead of writing them to
		// disk.
		return doRecvAllFiles(null, deleteOnReceiveSucess);
	}

	/**
	 * Instance field used as the log label by doRecvAllFiles; the send methods shadow it with a
	 * local of the same name.
	 */
	String methodName = "doRecvAllFiles";

	private List<byte[]> doRecvAllFiles(File targetDir, boolean deleteOnReceiveSucess) throws TransportException {
		boolean writeToTargetDir = false;
		List<byte[]> byteArrayList = new ArrayList<byte[]>();

		if (targetDir != null) {
			writeToTargetDir = true;
		}
		try {
			List<String> serverFileList = listFiles(true);

			// Switches to the configured download folder only when isConnect reports a live
			// connection, and only after the listing has been fetched.
			if (isConnect()) {
				((SFTPConnector) sftpConnector).cdToFolder(cfg.getDownloadFolder());
			}
			// 判斷是否有檔案
			if (serverFileList == null) {
				// With no listing, an empty list is returned, and the finally block still closes
				// the connection.
				return byteArrayList;
			}
			Iterator<String> localI = serverFileList.iterator();
			int i = 0;
			while (localI.hasNext()) {
				String f = (String) localI.next();
				// 在接收過程中可能會接收到.資料夾
				if (".".equals(f) || "..".equals(f)) {
					continue;
				}
				// 檔案接收，無法接收時略過
				byte[] b = receive(f, deleteOnReceiveSucess && !writeToTargetDir, true);
				// A file that can't be received is skipped and adds no entry, so it is not
				// counted.
				if (b == null) {
					continue;
				}
				File getf = new File(f);
				logger.info("Receive file " + f + " from server to " + targetDir + File.separator + getf.getName(), methodName);
				// 將原始檔案寫入指定目錄下
				if (writeToTargetDir) {
					try {
						// Only the last path segment is kept, so files with the same name
						// overwrite one another in targetDir.
						FileUtil.write(new File(targetDir + File.separator + getf.getName()), b);
						if (deleteOnReceiveSucess) {
							doDeleteFile(f);
						}
						byte[] emptyByte = new byte[0];
						// An empty placeholder lets size() count the written files without holding
						// their bytes. For example, with three files listed and one unreceivable,
						// the list has two entries.
						byteArrayList.add(emptyByte);
					} catch (IOException e) {
						logger.error("occur IOException", e, methodName);
						// A write failure aborts the whole loop, and files written before it stay
						// on disk.
						throw new TransportException(this.getClass().getName(), "recvAllFiles",
								ConnectorConstant.IO_FAIL[0], ConnectorConstant.IO_FAIL[1] + e.getMessage(), e);
					}
				} else {
					byteArrayList.add(b);
				}
				i++;
			}
		} catch (TransportException e) {
			logger.error("occur TransportException", e, methodName);
			throw e;
		} catch (ConnectorException e) {
			logger.error("occur ConnectorException", e, methodName);
			// Connector failures reach callers wrapped as TransportException.
			throw new TransportException(e);
		} finally {
			close();
		}

		return byteArrayList;
	}

	/**
	 * 取得指定目錄下所有檔案並寫入接收目錄，該步驟是同步作業
	 *
	 * @param deleteOnReceiveSucess 接收成功後是否要刪除
	 * @param targetDir             接收目錄
	 *
	 * @return 回傳接收檔案數
	 *
	 * @exception TransportException
	 */
	public int recvAllFiles(File targetDir, boolean deleteOnReceiveSucess) throws TransportException {
		String error = "";
		if (targetDir == null) {
			error = "receive path can not be null";
			throw new TransportException(this.getClass().getName(), "recvAllFiles", TransportConstant.CONFIG_ERROR[0],
					TransportConstant.CONFIG_ERROR[1] + error);
		}
		if (!targetDir.exists()) {
			// mkdir creates only the last directory level; if it fails, the isDirectory check
			// below throws.
			targetDir.mkdir();
		}
		if (!targetDir.isDirectory()) {
			error = "receive path have to be a directionary";
			throw new TransportException(this.getClass().getName(), "recvAllFiles", TransportConstant.CONFIG_ERROR[0],
					TransportConstant.CONFIG_ERROR[1] + error);
		}
		// The count is the number of placeholders, that is, the files actually written.
		return doRecvAllFiles(targetDir, deleteOnReceiveSucess).size();
	}

	/**
	 * 檔案上傳，該步驟是同步作業，收發成功與否記錄於各 TransportInfo
	 *
	 * @param transportInfoList 上傳檔案List
	 *
	 * @return 回傳含收發結果的 TransportInfo List
	 *
	 * @exception ConnectorException
	 */
	public List<TransportInfo> send(List<TransportInfo> transportInfoList) throws ConnectorException {
		String methodName = "send";
		// The start event fires before any file is sent, even for an empty list.
		sessionEventCallback.triggerSessionStarted(new SessionEvent(BaseGatewayEvent.Type.TYPE_INFO, "Session start"));
		try {
			Iterator<TransportInfo> transportInfoIterator = transportInfoList.iterator();

			while (transportInfoIterator.hasNext()) {
				TransportInfo info = transportInfoIterator.next();
				// This overload passes a null stream; the Map overload passes each key's stream.
				boolean callWSSucess = sendOneFile(info, null);
				info.setValue(TransportInfo.SEND_RESULT, callWSSucess);
			}

		} catch (TransportException e) {
			logger.error("occur TransportException", e, methodName);
			// An exception stops the loop, so the remaining entries get no SEND_RESULT and the
			// session end event is not fired.
			throw e;
		} catch (ConnectorException e) {
			logger.error("occur ConnectorException", e, methodName);
			throw e;
		} finally {
			close();
		}
		sessionEventCallback.triggerSessionEnd(new SessionEvent(BaseGatewayEvent.Type.TYPE_INFO, "Session end"));
		// The caller's own list comes back with each entry's SEND_RESULT set.
		return transportInfoList;
	}

	/**
	 * 檔案上傳，該步驟是同步作業，收發成功與否記錄於各 TransportInfo
	 *
	 * @param transportInfoMap 上傳檔案Map
	 *
	 * @return 回傳含收發結果的 TransportInfo List
	 *
	 * @exception ConnectorException
	 */
	public List<TransportInfo> send(Map<TransportInfo, InputStream> transportInfoMap) throws ConnectorException {
		String methodName = "sendFiles";
		sessionEventCallback.triggerSessionStarted(new SessionEvent(BaseGatewayEvent.Type.TYPE_INFO, "Session start"));
		List<TransportInfo> transportInfoList = new ArrayList<TransportInfo>();
		try {
			// The order of the returned list follows the Map's key iteration order.
			Iterator<TransportInfo> transportInfoIterator = transportInfoMap.keySet().iterator();

			while (transportInfoIterator.hasNext()) {
				TransportInfo info = transportInfoIterator.next();
				boolean callWSSucess = sendOneFile(info, transportInfoMap.get(info));
				info.setValue(TransportInfo.SEND_RESULT, callWSSucess);
				transportInfoList.add(info);
			}

		} catch (TransportException e) {
			logger.error("occur TransportException", e, methodName);
			throw e;
		} catch (ConnectorException e) {
			logger.error("occur ConnectorException", e, methodName);
			throw e;
		} finally {
			close();
		}
		sessionEventCallback.triggerSessionEnd(new SessionEvent(BaseGatewayEvent.Type.TYPE_INFO, "Session end"));
		return transportInfoList;
	}

}
