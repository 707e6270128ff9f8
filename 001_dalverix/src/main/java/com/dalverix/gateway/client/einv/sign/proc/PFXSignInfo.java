/*
 * Typed view over the key-value store of SignPayloadInfo for PFX signing: a certificate file, its
 * raw bytes and a password, each under its own key.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import java.io.File;
import java.util.Map;

public class PFXSignInfo extends SignPayloadInfo {
    private static final long serialVersionUID = -3360181095237259146L;
	
	//憑證檔案
	public static final String PFX_PATH = "PFX_PATH";
    //檔案byte[]
    public static final String PFX_BYTE = "PFX_BYTE";
    public static final String PFX_PWD = "PFX_PWD";
    
    public PFXSignInfo() {
    	super();
    }
    
    /**
     * Lets a generic info's map be reused, as PFXProc does, so values set under these keys carry
     * over.
     */
    public PFXSignInfo(Map values) {
    	super(values);
    }
    
    public void setPFXCertFile(File pfxPath) {
    	super.setValue(PFX_PATH, pfxPath);
    }
    
    public File getPFXCertFile() {
    	// Returns null when the key is absent; a value of another type under this key fails the
    	// cast.
    	if(super.getValue(PFX_PATH) != null)
    	return (File) super.getValue(PFX_PATH);
    	
    	return null;
    }
    
    public void setPFXCertByte(byte[] pfxByte) {
    	super.setValue(PFX_BYTE, pfxByte);
    }
    
    public byte[] getPFXCertByte() {
    	if(super.getValue(PFX_BYTE) != null)
    	return (byte[]) super.getValue(PFX_BYTE);
    	
    	return null;
    }
    
    public void setPFXPassword(String pfxPwd) {
    	super.setValue(PFX_PWD, pfxPwd);
    }
    
    public String getPFXPassword() {
    	return super.getString(PFX_PWD);
    }
}
