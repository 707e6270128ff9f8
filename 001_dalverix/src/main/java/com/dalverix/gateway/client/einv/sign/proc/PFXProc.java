/*
 * Signs data with a certificate and private key taken from a PFX container, given as bytes or as a
 * file. Both handles are read from the same PFX bytes and password, passed to a SHA-256 PKCS#7
 * sign, encoded to a string, and freed afterwards whether signing succeeded or not.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import com.formosoft.crypto.FSP11Crypt;
import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.sign.SignPayloadConstant;
import com.dalverix.gateway.client.einv.sign.SignPayloadException;

public class PFXProc {

	public String sign(SignPayloadInfo info, byte[] data) throws SignPayloadException {
		// Rewraps the generic info's map as PFXSignInfo so the PFX keys can be read through typed
		// getters.
		return this.sign(new PFXSignInfo(info.toMap()), data);
	}
	
	public String sign(PFXSignInfo info, byte[] data) throws SignPayloadException {
    	byte[] bytesPFX = null;
    	// Bytes win when both are set; the file is read only when no bytes are given, and a
    	// missing file setting is an argument error.
    	if(info.getPFXCertByte() == null) {
    		if(info.getPFXCertFile() == null) {
    		    throw new SignPayloadException(this.getClass().getName(), "sign", 
    					SignPayloadConstant.ARGUMENT_INVALID[0], SignPayloadConstant.ARGUMENT_INVALID[1] + "PFXCertFile is not set");
    		}
    		
    		try {
				bytesPFX = FileUtil.read(info.getPFXCertFile());
			} catch (Exception e) {
			    throw new SignPayloadException(this.getClass().getName(), "sign", 
						SignPayloadConstant.ARGUMENT_INVALID[0], SignPayloadConstant.ARGUMENT_INVALID[1] + "Read PFXCertFile occur error " + e.getMessage(), e);
			}
    	} else {
    		bytesPFX = info.getPFXCertByte();
    	}
		String passwd = info.getPFXPassword();
		
		FSP11Crypt fs = new FSP11Crypt();
		int ihCert = 0;
		int ihKey = 0;
		
		try {
			// Zero means failure; the library's last error code and its text go into SIGN_ERROR.
			ihCert = fs.PFX_XGetCertificate(bytesPFX, passwd, 0, 0);
			if(ihCert == 0) {
				String errMsg = "Error Code: " + fs.GetErrorCode() + ", " + FSErrorCode.getErrMsg(fs.GetErrorCode(), 1);
			    throw new SignPayloadException(PFXProc.class.getName(), "sign", 
						SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "XPKCS7Sign Error : " + errMsg);
			}
			
			ihKey = fs.PFX_XGetPrivateKey(bytesPFX, passwd, 0, 0);
			if(ihKey == 0) {
				String errMsg = "Error Code: " + fs.GetErrorCode() + ", " + FSErrorCode.getErrMsg(fs.GetErrorCode(), 1);
			    throw new SignPayloadException(PFXProc.class.getName(), "sign", 
						SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "XPKCS7Sign Error : " + errMsg);
			}
			
			//Begin to sign object
			int flages = 0;
			String pkcs7signature = pkcs7Sign(data, ihCert, ihKey, flages);
			
			return pkcs7signature;
		} finally {
			// Handles stay 0 until obtained, so only handles actually opened are freed, even when
			// a later step throws.
			if(ihCert != 0) {
				fs.XFreeHandle(ihCert);
			}
			
			if(ihKey != 0) {
				fs.XFreeHandle(ihKey);
			}
		}
	}
	
	/**
	 * 產生電子簽章
	 * 
	 * @param data byte[]
	 * @param ihCert int
	 * @param ihKey int
	 * @param iFlags int
	 * @return String
	 * @throws SignPayloadException
	 */
	private static String pkcs7Sign(byte[] data, int ihCert, int ihKey, int iFlags) throws SignPayloadException {
		// Uses a fresh FSP11Crypt, so the error code read on failure comes from this instance's
		// sign call.
		FSP11Crypt fs = new FSP11Crypt();
		final int CG_ALGOR_SHA256 = 4;
		int ihSign = fs.XPKCS7Sign(ihCert, ihKey, 0, data, iFlags, CG_ALGOR_SHA256);
		if(ihSign == 0) {
			String errMsg = "Error Code: " + fs.GetErrorCode() + ", " + FSErrorCode.getErrMsg(fs.GetErrorCode(), 1);
		    throw new SignPayloadException(PFXProc.class.getName(), "pkcs7Sign", 
					SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "XPKCS7Sign Error : " + errMsg);
		} 
		
		// The encoded signature object becomes a String with the platform default charset before
		// the sign handle is freed.
		String signature = new String(fs.XEncodeObject(ihSign, 4, 4096));
		if(ihSign != 0) {
			fs.XFreeHandle(ihSign);
		}
		
		return signature;
	}
}
