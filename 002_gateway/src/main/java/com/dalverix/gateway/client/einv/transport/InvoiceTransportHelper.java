/*
 * Builds batch receive and batch send on top of the inherited transporter operations. Receiving
 * lists the server files and steps into the configured download folder when connected. It then
 * fetches each file through receive and either collects the bytes in memory or writes them under a
 * target directory. Sending runs sendOneFile for each TransportInfo, records the boolean outcome
 * under SEND_RESULT, and brackets the batch with session start and end events. Every batch call
 * ends with close in a finally block, whether it returns or throws.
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
import java.util.List;
import java.util.Map;

public class InvoiceTransportHelper extends InvoiceTransporter {

	public InvoiceTransportHelper() {
	}
	
	public InvoiceTransportHelper( EINVTransportConfig cfg) {
		super(cfg);
	}
    
	/**
	 * Delegates with the delete flag off and returns each received file's bytes in memory.
	 */
	public List<byte[]> recvAllFiles() throws TransportException  {
		return recvAllFiles(false);
	}
	
	public List<byte[]> recvAllFiles( boolean deleteOnReceiveSucess)
		throws TransportException  {
		// A null target path selects the in-memory mode of doRecvAllFiles.
		return doRecvAllFiles(null, deleteOnReceiveSucess);
	}
	
    /**
     * This is an instance field rather than a local, and doRecvAllFiles uses it to tag every log
     * line it writes.
     */
    String methodName = "doRecvAllFiles";
    
    /**
     * The result holds one entry for each file that receive returned as non-null: the file's
     * bytes, or an empty array when the file was written to disk. Example: the server lists a.xml,
     * "." and b.xml, and receive returns null for b.xml; with a target path, a.xml is written and
     * the result is one empty array, size 1.
     */
    private List<byte[]> doRecvAllFiles( File targetPath,
    		boolean deleteOnReceiveSucess)
        throws TransportException  {

    	boolean writeToTargetDir = false;
    	List<byte[]> byteArrayList = new ArrayList();
    	
        if ( targetPath != null) writeToTargetDir = true;

        int fileNum = 0;

        try {
        	// The listing is taken before the change into the download folder, and a null listing
        	// gives an empty result, still followed by close.
        	List<String> serverFileList=  listFiles(true);
        	
        	// The cast relies on the inherited connector being an SFTPConnector whenever isConnect
        	// is true.
        	if ( isConnect() ) {
        		((SFTPConnector)sftpConnector).cdToFolder( cfg.getDownloadFolder() );
        	}
        	
            if ( serverFileList== null) {
            	return byteArrayList;
            }
            
            for(String fileName : serverFileList) {
                byte[] fileBytes;
                // Skip the "." entry that a directory listing can contain.
                if(".".equals(fileName)) {
                    continue;
                }
                
                // A null return means nothing was received for this name, so the file is skipped
                // and gets no entry in the result.
                fileBytes= receive(fileName, deleteOnReceiveSucess, true);
                if (fileBytes == null) {
            		continue;
                } 

                // Only the base name is kept, so a listed path that includes folders is flattened
                // directly into targetPath.
                File file = new File(fileName);
                logger.info(
                    "Receive file " +
                    fileName +
                    " from server to " +
                    targetPath +
                    File.separator +
                    file.getName(), methodName);
                
	            if ( writeToTargetDir ) {
	            	try {
	                    FileUtil.write(
	                        new File(
	                        	targetPath +
	                            File.separator +
	                            file.getName()),
	                            fileBytes);
	                    // An empty array stands in for the written file so that the list size
	                    // still counts files, and recvAllFiles(File, boolean) returns that size.
	                    byte[] emptyByte = new byte[0];
	                    byteArrayList.add(emptyByte);
	            	}
	            	catch ( IOException e) {
	            		logger.error("occur IOException", e, methodName);
	                        // A write failure aborts the whole batch, and files already written
	                        // stay on disk.
	                        throw new TransportException(
	                            this.getClass().getName(),
	                            "recvAllFiles",
	                            ConnectorConstant.IO_FAIL[0],
	                            ConnectorConstant.IO_FAIL[1] +
	                            e.getMessage(), e);
	            	} 
	            }
	            else {
	            	byteArrayList.add(fileBytes);
	            }
                fileNum++;
            }

            return byteArrayList;
        }
        catch ( TransportException e) {
            logger.error("occur TransportException", e, methodName);
            throw e;
        }
        catch ( ConnectorException e) {
            logger.error("occur ConnectorException", e, methodName);
            throw new TransportException(e);
        }
        finally {
            close();
        }
    }	

    
    
    /**
     * The return value is the number of files written. mkdir creates only the last path element;
     * if the parent is missing or creation fails, the isDirectory check rejects the path.
     */
    public int recvAllFiles( File targetPath, boolean deleteOnReceiveSucess)
			throws TransportException  {
	    String error = "";
	    if( targetPath == null) {
	    	error = "receive path can not be null";
	        throw new TransportException( this.getClass().getName(),
	        		"recvAllFiles",
	                TransportConstant.CONFIG_ERROR[0],
	                TransportConstant.CONFIG_ERROR[1] +
	                error);
	    }
	
	    if( !targetPath.exists())
	    	targetPath.mkdir();
	
	    if( !targetPath.isDirectory()) {
	    	error = "receive path have to be a directionary";
	        throw new TransportException( this.getClass().getName(),
	        		"recvAllFiles",
	                TransportConstant.CONFIG_ERROR[0],
	                TransportConstant.CONFIG_ERROR[1] +
	                error);
	    }
	    return doRecvAllFiles(targetPath,  deleteOnReceiveSucess).size();
    }
    
    /**
     * 發送傳輸資料
     * @param transportInfoList 
     * @return transportInfoList with SEND_RESULT set on each entry
     * @throws ConnectorException
     */
    public List<TransportInfo> send( List<TransportInfo> transportInfoList) throws ConnectorException {
    	// Entries are updated in place and the same list is returned. An exception stops the loop,
    	// so later entries get no SEND_RESULT and the session end event is not fired.
    	String methodName = "send";
    	this.sessionEventCallback.triggerSessionStarted(new SessionEvent(BaseGatewayEvent.Type.TYPE_INFO, "Session start"));
    	
        try { 
        	for( TransportInfo info :transportInfoList) {
        		boolean callWSSucess = sendOneFile( info,null);
        		// The result is stored as a Boolean, which getSendResult returns through its cast
        		// branch.
        		info.setValue(TransportInfo.SEND_RESULT, callWSSucess);  
        	}
        } catch ( TransportException e) {
            logger.error("occur TransportException", e, methodName);
            throw e;
        } catch ( ConnectorException e) {
            logger.error("occur ConnectorException", e, methodName);
            throw e;
        } finally {
            close();
        }
        // Reached only when every entry was sent without an exception.
        this.sessionEventCallback.triggerSessionEnd(new SessionEvent(BaseGatewayEvent.Type.TYPE_INFO, "Session end"));

        return transportInfoList;
    }
    
    /**
     * Builds a new list in the map's key iteration order and sends each key with its own stream,
     * so with a HashMap the order of sending is not fixed.
     */
    public List<TransportInfo> send( Map<TransportInfo, InputStream> transportInfoMap) throws ConnectorException {
    	String methodName = "sendFiles";
    	this.sessionEventCallback.triggerSessionStarted(new SessionEvent(BaseGatewayEvent.Type.TYPE_INFO, "Session start"));
    	
    	List<TransportInfo> transportInfoList = new ArrayList<TransportInfo>();
        try { 
        	for( TransportInfo info :transportInfoMap.keySet()) {
        		boolean callWSSucess = sendOneFile( info,transportInfoMap.get(info));
        		info.setValue(TransportInfo.SEND_RESULT, callWSSucess);
        		
        		transportInfoList.add(info);
        	}
        } catch ( TransportException e) {
            logger.error("occur TransportException", e, methodName);
            throw e;
        } catch ( ConnectorException e) {
            logger.error("occur ConnectorException", e, methodName);
            throw e;
        } finally {
            close();
        }
        this.sessionEventCallback.triggerSessionEnd(new SessionEvent(BaseGatewayEvent.Type.TYPE_INFO, "Session end"));

        return transportInfoList;
    }
}
