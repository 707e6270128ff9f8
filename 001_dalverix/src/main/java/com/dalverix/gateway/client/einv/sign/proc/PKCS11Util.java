package com.dalverix.gateway.client.einv.sign.proc;

import com.changing.smartcard.SCUtils;
import com.formosoft.crypto.FSP11Crypt;
import com.dalverix.gateway.client.einv.sign.SignPayloadConstant;
import com.dalverix.gateway.client.einv.sign.SignPayloadException;

/**
 * Wraps one FSP11Crypt instance. It loads the PKCS#11 library, opens a session on a slot, logs in,
 * looks up handles and signs, then closes.
 */
public class PKCS11Util {
	/**
	 * Set by CardProc.init. openPKCS11 loads this path, so it must be set first.
	 */
	private String PKCS11_AET;
	private SCUtils sc = new SCUtils();
	/**
	 * 0 means no session is open, and closePKCS11 relies on that.
	 */
	private int giSession = 0;
	private FSP11Crypt myFSP11Crypt = new FSP11Crypt();
	
	public void setPKCS11_AET(String path) {
		this.PKCS11_AET = path;
	}
	
	public int getGiSession() {
		return giSession;
	}
	
	/**
	 * Initial PKCS#11 before using
	 * 
	 * @throws SignPayloadException 
	 * **/
	public int openPKCS11(int slot, String pincode) throws SignPayloadException {
		try
		{
			// Any RuntimeException from loading is wrapped in one with a fixed message, keeping it as the cause.
			myFSP11Crypt.P11Init(PKCS11_AET);
		}
		catch(RuntimeException e)
		{
		    throw new RuntimeException("PKCS#11 initialization failed: " + e.getMessage(), e);
		}

		String errMsg = "";
		// The steps run in order: init, slot, session, login. Each is checked through
		// GetErrorCode, and the first failure stops the sequence with an exception.
		int errCode = myFSP11Crypt.GetErrorCode();
		if(errCode != 0) {
			errMsg = "Error Code: " + errCode + ", " + FSErrorCode.getErrMsg(errCode, 1);
		    throw new SignPayloadException(this.getClass().getName(), "sign", 
					SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + errMsg);
		}
		
		errCode = myFSP11Crypt.P11SetCurrentSlot(slot);
		if(errCode != 0) {
			errMsg = "Error Code: " + errCode + ", " + FSErrorCode.getErrMsg(errCode, 1);
		    throw new SignPayloadException(this.getClass().getName(), "sign", 
					SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "P11Init Error:" + errMsg);
		}
		
	 	giSession = myFSP11Crypt.P11OpenSession();
		errCode = myFSP11Crypt.GetErrorCode();
	 	if(errCode != 0) {
	 		errMsg = "Error Code: " + errCode + ", " + FSErrorCode.getErrMsg(errCode, 1);
		    throw new SignPayloadException(this.getClass().getName(), "sign", 
					SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "P11OpenSession Error:" + errMsg);
	 	}
	 	
	 	errCode = myFSP11Crypt.XP11Login(giSession, pincode);
		errCode = myFSP11Crypt.GetErrorCode();
		if(errCode != 0) {
			errMsg = "Error Code: " + errCode + ", " + FSErrorCode.getErrMsg(errCode, 1);
		    throw new SignPayloadException(this.getClass().getName(), "sign", 
					SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "XP11Login Error:" + errMsg);
		}
	 	
	 	return 0;
	}
	
	/** Close session and unload PKCS#11 library when ended
	 * **/
	public void closePKCS11() {
		// The session is closed only if one was opened. P11Final runs regardless, so the library
		// is unloaded even after a failed open.
		if (giSession != 0)
			myFSP11Crypt.P11CloseSession(giSession);
		 myFSP11Crypt.P11Final();
	}


	/** Retrieve private key for signing and decrypt
	 * 
	 * @param session input from P11OpenSession() result
	 * @param keyusage 0x80 -> SIGN
	 * @return Private Key Handle
	 * **/
	public int getPrivateKey(int session, int keyusage)
	{
		int hkey = myFSP11Crypt.GPKI_XGetPrivateKey(session, keyusage, 0);
		int nErr = myFSP11Crypt.GetErrorCode();
		if (nErr != 0)
		{
			System.out.println("GPKI_XGetPrivateKey Error:" + nErr);
			// Returns -1 instead of throwing. Callers treat any value <= 0 as a failure.
			return -1;
		}
		return hkey;
	}

	/** Retrieve GPKI Certificate for signing and encrypt
	 * 
	 * @param session input from P11OpenSession() result
	 * @param keyusage 0x80 -> SIGN
	 * @return Certificate Handle
	 * **/
	public int getGPKICertificate(int session, int keyusage)
	{
		int hCert = myFSP11Crypt.GPKI_XGetCertificate(session, keyusage, 0);
		int nErr = myFSP11Crypt.GetErrorCode();
		if (nErr != 0)
		{
			System.out.println("GPKI_XGetCertificate Error:" + nErr);
			return -1;
		}
		return hCert;
	}

	/** Retrieve HCA Certificate by label
	 * 
	 * @param session input from P11OpenSession() result
	 * @param labelname certificate label on the card
	 * @return Certificate Handle
	 * **/
	public int getHCACertificate(int session, String labelname)
	{
		// Looked up by its label on the card rather than by key usage.
		int hCert = myFSP11Crypt.XGetCertificate(session, labelname, 0);
		int nErr = myFSP11Crypt.GetErrorCode();
		if (nErr != 0)
		{
			System.out.println("GetCertificate Error:" + nErr);
			return -1;
		}
		
		return hCert;
	}
	
	/** PKCS#7 Sign
	 * 
	 * @param data Data to be signed in raw format
	 * @param ihCert Certificate Handle
	 * @param ihKey Private key handle
	 * @param iFlags Flags for PKCS7 format
	 * @return Signature
	 * **/
	public String pkcs7Sign(byte[] data, int ihCert, int ihKey, int iFlags) throws SignPayloadException {
		final int CG_ALGOR_SHA256 = 4;
		int ihSign = myFSP11Crypt.XPKCS7Sign(ihCert, ihKey, 0, data, iFlags, CG_ALGOR_SHA256);
		if(ihSign == 0) {
			String errMsg = "Error Code: " + myFSP11Crypt.GetErrorCode() + ", " + FSErrorCode.getErrMsg(myFSP11Crypt.GetErrorCode(), 1);
		    throw new SignPayloadException(this.getClass().getName(), "pkcs7Sign", 
					SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "XPKCS7Sign Error:" + errMsg);
		} 
		
		String signature = new String(myFSP11Crypt.XEncodeObject(ihSign, 4, 4096));
		if(ihSign != 0) {
			myFSP11Crypt.XFreeHandle(ihSign);
		}
		
		return signature;
	}
	
	public String[] ListReader()
	{
		// May be null or empty when no reader is attached, and CardProc checks for both.
		String Readers[] = sc.ListReaders();
		return Readers;
	}
	
	/**
	 * Check Card Type
	 * 
	 * @return int
	 */
	public int CheckCardType(String ReaderName) {
		int rtnCardType;
		String ATRCode = null;
		// Returns 0 for unknown, 1 for HCA and 2 for GPKI. A result of 25014 when selecting the
		// first applet ends detection with 0.
		if (sc.SelectApplet(ReaderName, "D1580000010000000000000000004100") == 25014) {
			rtnCardType = 0;
		} else {
			// If either applet selects with result 0, the card is HCA. If neither does, a non-null
			// ATR is taken as GPKI and a null ATR as unknown.
			if ((sc.SelectApplet(ReaderName, "D1580000010000000000000000004100") != 0) && (sc.SelectApplet(ReaderName, "D1580000010000000000000000002100") != 0)) {
				ATRCode = sc.GetATR(ReaderName);
				if (ATRCode == null) {
					rtnCardType = 0; //Unknown card type
				} else {
					rtnCardType = 2;//GPKI Card Type
				}
			} else {
				rtnCardType = 1; //HCA Card Type
			}
		}
		
		return rtnCardType; 
	}
}
