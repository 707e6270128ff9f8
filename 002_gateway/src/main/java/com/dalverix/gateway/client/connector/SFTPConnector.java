/*
 * Moves files to and from an SFTP server through JSch, behind the Connector interface. init copies
 * the transport settings, connect opens one session and one sftp channel, and every file method
 * then works through channelSftp, so they all need a successful connect first; close disconnects
 * the channel and the session. The path separator is shared state: fixFTPSeparator can switch it
 * to a backslash, and cdToFolder and deleteFile build paths with it. Resume mode is read again
 * from the config before each get and put.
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
	 * Only fixFTPSeparator changes this, and only to a backslash; nothing sets it back to "/", so
	 * once a backslash directory is seen, later paths keep using backslashes.
	 */
	private String FTPSeparator = "/";
	/**
	 * Overwritten from sftpCfg before each get and put, so its starting value is not what those
	 * methods use.
	 */
	private boolean isResume = true;	
	private GatewayLoggerHandler logger = new GatewayLoggerHandler(getClass().getSimpleName());
	
	public void init(TransportConfig cfg) {
		// Must run before connect, which reads sftpCfg without a null check.
		this.sftpCfg = new SFTPTransportConfig(cfg.toMap());		
	}
	
	@Override
	public void close() {
		if(channel != null){
			channel.disconnect();
		}
		if(session != null){
			session.disconnect();
		}		
	}
	
	@Override
	public String pwd() throws ConnectorException{
		try{
			return channelSftp.pwd();
		}catch (SftpException e) {
			throw new ConnectorException(getClass().getName(),
										"pwd", 			
										ConnectorConstant.OPERATION_FAIL[0], 
										ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(),
										e);	
		}
	}
	
	/**
	 * Passed to JSch as compression_level and read only in connect, so setZipLevel must come
	 * before connect to take effect; a blank or null level keeps the previous value.
	 */
	private String zipLevel = "9";
	public void setZipLevel(String zipLevel){
		if(!GenericValidator.isBlankOrNull(zipLevel)){
			this.zipLevel = zipLevel;
		}
	}
	
	public boolean connect() throws ConnectorException{
		
		// An already connected channel is reused, so repeated calls do not open a second session.
		if(channel != null && channel.isConnected()){
			return true;
		}
		
		try {
			
			session = jsch.getSession(sftpCfg.getUserID(), 
									  sftpCfg.getFtpServerIP(), 
									  sftpCfg.getFtpServerPort());
			SFTPUserInfo userInfo = new SFTPUserInfo();
	        userInfo.setPassword(sftpCfg.getPassword());
	        
			session.setUserInfo(userInfo);
			// 5*60*1000 = 300000 ms, five minutes.
			session.setTimeout(5*60*1000);
			// Preference order for compression in each direction; "none" lets the session fall
			// back to no compression.
			session.setConfig("compression.s2c", "zlib@openssh.com,zlib,none");
			session.setConfig("compression.c2s", "zlib@openssh.com,zlib,none");
			session.setConfig("compression_level", zipLevel);
			
			try{
				session.connect();				
			}catch(JSchException e){				
				// retryPwd goes up on each promptPassword call, to at most 2, so a value above 1
				// means the password was asked for twice; the failure is then reported as an
				// authentication failure naming the user ID, otherwise it is rethrown and reported
				// below as a connection failure with host and port.
				if(userInfo.getRetryPwd() > 1){
					throw new ConnectorException(getClass().getName(),
												 "connect", 			
												 ConnectorConstant.AUTH_FAIL[0], 
												 ConnectorConstant.AUTH_FAIL[1] +"ID:" + sftpCfg.getUserID() +"," + e.getMessage(),
												 e);	
				}
				throw e;
			}
			channel = session.openChannel("sftp");
			channel.connect();
			// The "sftp" channel type gives a ChannelSftp, so this cast holds.
			channelSftp = (ChannelSftp)channel; 
			
			return true;
		} catch (JSchException e) {
			throw new ConnectorException(getClass().getName(),
										  "connect", 			
										  ConnectorConstant.CONNECT_EXCEPTION[0], 
										  ConnectorConstant.CONNECT_EXCEPTION[1] + e.getMessage() + sftpCfg.getFtpServerIP() + " " + sftpCfg.getFtpServerPort(), 
										  e);				
		}
	}
	
	public void cdToFolder(String targetFolder) throws ConnectorException{
		String methodName = "cdToFolder";
		try {			
			// Must run before the replace so the target uses the server's separator; with a
			// backslash login directory, "a/b" becomes "a\b".
			fixFTPSeparator();
			targetFolder = targetFolder.replace("/", FTPSeparator);
			
			try {
				channelSftp.ls(targetFolder);
			} catch (SftpException sftpException) {
				// Only a missing folder leads to mkdir; other ls errors are ignored here and
				// surface when cd fails.
				if(sftpException.id == ChannelSftp.SSH_FX_NO_SUCH_FILE) { //no such file
		            logger.info("folder " + targetFolder + " not exist, try to create dir", methodName);
		            channelSftp.mkdir(targetFolder);
		        }
			}
			
			channelSftp.cd(targetFolder);
			logger.info("cd -->" + targetFolder, methodName);
		} catch (SftpException e) {
			throw new ConnectorException(getClass().getName(),
										  "cdToFolder", 
										  ConnectorConstant.OPERATION_FAIL[0],
										  ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(),
										  e);			
		}
	}
	
	public byte[] getFile(String filename) throws ConnectorException {
		String methodName = "getFile";
		// The whole download is held in memory.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();	
		BufferedOutputStream bos = new BufferedOutputStream(baos);
		try{						
			// The delegate flushes and closes bos, so every byte has reached baos before
			// toByteArray; closing a ByteArrayOutputStream does not discard its contents.
			this.getFile(filename, bos);
			baos.flush();
			byte[] payload = baos.toByteArray();
			logger.info("payload.length-->" + payload.length, methodName);
			
			baos.close();
			return payload;
		}catch (IOException e) {
			throw new ConnectorException(getClass().getName(),
									     "getFile", 			
									     ConnectorConstant.IO_FAIL[0], 
									     ConnectorConstant.IO_FAIL[1] + e.getMessage(),
									     e);	
		}finally{
			if(bos != null){
				try {bos.close();} catch (IOException e) {}
			}						
			if(baos != null){
				try {baos.close();} catch (IOException e) {}
			}						
		}
	}

	public void getFile(String filename, OutputStream os) throws ConnectorException {
		String methodName = "getFile";
		// A null stream returns at once, without contacting the server.
		if(os == null){
			return;
		}
		BufferedOutputStream bos = new BufferedOutputStream(os);
		try{			
			// In ChannelSftp, mode 0 overwrites; RESUME continues from what is already written.
			int mode = 0;
			isResume = sftpCfg.isResume();
			if(isResume){
				mode = ChannelSftp.RESUME;
			}
			SftpProgressMonitor monitor = new SFTPConnectorProgressMonitor();
			// The final 0 is the number of bytes to skip at the start of the remote file.
			channelSftp.get(filename, bos, monitor, mode, 0);
			bos.flush();
			bos.close();
		}catch (SftpException e) {
			// 2 is the SFTP no-such-file status.
			if(e.id == 2){
				logger.error("no such file", methodName);
			}
			throw new ConnectorException(getClass().getName(),
									     "getFile", 			
									     ConnectorConstant.OPERATION_FAIL[0], 
									     ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(),
									     e);	
		}catch (IOException e) {
			throw new ConnectorException(getClass().getName(),
									     "getFile", 			
									     ConnectorConstant.IO_FAIL[0], 
									     ConnectorConstant.IO_FAIL[1] + e.getMessage(),
									     e);	
		}finally{			
			if(bos != null){
				try {bos.close();} catch (IOException e) {}
			}						
			// The caller's stream is always closed here, on success or failure.
			if(os != null){
				try {os.close();} catch (IOException e) {}
			}						
		}
	}
	
	protected void fixFTPSeparator() throws SftpException{
		
		// A working directory containing any backslash switches the separator to "\".
		String loginDirectory = channelSftp.pwd();
		
		if(loginDirectory.indexOf("\\") >= 0){
			FTPSeparator = "\\";
		}
	}
	
	@Override
	public boolean isConnected(){
		// Looks only at the channel, not the session.
		if(channel != null && channel.isConnected()){
			return true;
		}else{
			return false;
		}
	}

	@SuppressWarnings("unchecked")
	public List<String> listFiles() throws ConnectorException{
		// Get the specified path name
		String path = sftpCfg.getDownloadFolder();
		List<String> listLSConstant = new ArrayList<String>();
		try {
			// Get the ls list (note: this is a Vector class)
			Vector vtorLsConstant = channelSftp.ls(path);

			if(vtorLsConstant != null){
				for(int i = 0; i < vtorLsConstant.size(); i++) {
		            Object obj = vtorLsConstant.elementAt(i);
		            // Only LsEntry items contribute names; the result keeps the server's order.
		            if(obj instanceof com.jcraft.jsch.ChannelSftp.LsEntry) {
		        	     ChannelSftp.LsEntry lsEntry = (ChannelSftp.LsEntry)obj;  
		                listLSConstant.add(lsEntry.getFilename());
		            }  
		        }
				
				return listLSConstant;
			}else{
				// A null listing gives null, not an empty list.
				return null;
			}
			
		} catch (SftpException e) {			
			throw new ConnectorException(getClass().getName(),
					  "listFiles", 
					  ConnectorConstant.OPERATION_FAIL[0],
					  ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(),
					  e);
		}		
	}
	
	public boolean putFile(byte[] payload, String clientFileName) throws ConnectorException {
		return this.putFile(null, payload, clientFileName);
	}
	
	public boolean putFile(InputStream is, String clientFileName) throws ConnectorException {
		return this.putFile(is, null, clientFileName);
	}
	
	private boolean putFile(InputStream is, byte[] payload, String clientFileName) throws ConnectorException {
		try{			
			fixFTPSeparator();
			
			int mode = 0;
			isResume = sftpCfg.isResume();
			if(isResume){
				mode = ChannelSftp.RESUME;
			}
			
			BufferedInputStream bis = null;
			// The byte array is used only when no stream is given; a given stream wins even if a
			// payload is also present.
			if(is == null && payload != null){
				bis = new BufferedInputStream(new ByteArrayInputStream(payload));
			}else{
				bis = new BufferedInputStream(is);
			}
			
			// clientFileName is resolved against the current remote directory.
			channelSftp.put(bis, clientFileName, mode);
			
			return true;			
		}catch (SftpException e) {
			throw new ConnectorException(getClass().getName(),
					  "putFile", 
					  ConnectorConstant.OPERATION_FAIL[0],
					  ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(),
					  e);			
		}
	}
		
	public boolean deleteFile(String filename) throws ConnectorException{
		// By default changes to the download folder first.
		return this.deleteFile(filename, true);
	}
	
	public boolean deleteFile(String filename, boolean cdToFolder) throws ConnectorException {
		
		try{			
			String loginDirectory = channelSftp.getHome();
			fixFTPSeparator();
			
			if(cdToFolder){
				// With home "/home/u" and folder "in", this changes to "/home/u/in".
				channelSftp.cd(loginDirectory + FTPSeparator + sftpCfg.getDownloadFolder());
			}
			
			// ls throws an SftpException for a missing file, so deleting an absent file ends in a
			// ConnectorException.
			if(channelSftp.ls(filename) != null){
				channelSftp.rm(filename);				
			}			
			return true;	
		}catch (SftpException e) {
			e.printStackTrace();
			throw new ConnectorException(getClass().getName(),
										  "deleteFile", 
										  ConnectorConstant.OPERATION_FAIL[0],
										  ConnectorConstant.OPERATION_FAIL[1] + e.getMessage(),
										  e);			
		}
	}
	
	public void setLogger(GatewayLogger logger){
		this.logger.setLogger(logger);
	}
	
	public void enableLogger(boolean enable){
		logger.setEnableLog(enable);
	}		
}
