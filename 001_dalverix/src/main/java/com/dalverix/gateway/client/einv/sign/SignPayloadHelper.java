/*
 * Entry point for e-invoice signing: sign picks a PFX signer or a smart-card signer by SignType,
 * and decode and verify unpack and check a PKCS#7 signature string with FSP11Crypt. Each call
 * builds its own processor or library object, so no signing state is kept between calls; only the
 * logger wrapper is held. Library failures become SignPayloadException carrying a code, a base
 * message and the library's error text.
 */
package com.dalverix.gateway.client.einv.sign;

import com.formosoft.crypto.FSP11Crypt;
import com.dalverix.gateway.client.einv.sign.proc.CardProc;
import com.dalverix.gateway.client.einv.sign.proc.CardTypeEnum;
import com.dalverix.gateway.client.einv.sign.proc.FSErrorCode;
import com.dalverix.gateway.client.einv.sign.proc.PFXProc;
import com.dalverix.gateway.client.einv.sign.proc.SignPayloadInfo;
import com.dalverix.gateway.client.einv.sign.proc.SignType;
import com.dalverix.gateway.client.log.GatewayLogger;
import com.dalverix.gateway.client.log.GatewayLoggerHandler;

import java.io.UnsupportedEncodingException;

public class SignPayloadHelper {
    private GatewayLoggerHandler logger = new GatewayLoggerHandler(this.getClass().getSimpleName());
    
	/**
	 * Language selector passed to FSErrorCode.getErrMsg when decode and verify build their error
	 * text.
	 */
	public static final int FS_RTN_MSG_LANGUAGE = 1;
	
	/**
	 * 產生電子簽章
	 * 
	 * @param type SignType
	 * @param info SignPayloadInfo
	 * @param data
	 * @return String
	 * @throws SignPayloadException
	 */
    public String sign(SignType type, SignPayloadInfo info, byte[] data) throws SignPayloadException {
    	// Passes a null card type, so a card signer detects the card type from the first reader.
    	return sign(type, info, data, null);
    }
    
	/**
	 * 產生電子簽章
	 * 
	 * @param type SignType
	 * @param info SignPayloadInfo
	 * @param data
	 * @param cardType CardTypeEnum
	 * @return String
	 * @throws SignPayloadException
	 */
    public String sign(SignType type, SignPayloadInfo info, byte[] data, CardTypeEnum cardType) throws SignPayloadException {
    	String signData = "";
    	
    	// Checked before the switch because switching on a null enum would throw a
    	// NullPointerException.
    	if(type == null) {
    		throw new SignPayloadException(this.getClass().getName(), "sign", 
    				SignPayloadConstant.ARGUMENT_INVALID[0], SignPayloadConstant.ARGUMENT_INVALID[1] + "SignType can not be null");
    	}
    	
    	switch(type) {
    		case PFX:
    			PFXProc pfxProc = new PFXProc();
    			signData = pfxProc.sign(info, data);
    			break;
    		case Card:
    			// The constructor already looks for a reader and a card type and throws
    			// SignPayloadException if either is missing, before any PIN is used.
    			CardProc cardProc = new CardProc(cardType);
    			signData = cardProc.sign(info, data);
    			break;
    	}
    	
    	return signData;
    }
    
    /**
     * 確認加簽是否有正常
     * 
     * @throws SignPayloadException
     */
    public void chkCardExist() throws SignPayloadException {
    	this.chkCardExist(null);
    }
    
    /**
     * 確認加簽是否有正常
     * 
     * @throws SignPayloadException
     */
    public void chkCardExist(CardTypeEnum cardType) throws SignPayloadException {
    	// Only the constructor's reader and card-type check matters; the object is dropped, so
    	// success just means no exception was thrown.
    	CardProc cardProc = new CardProc(cardType);
    	cardProc = null;
    }
    
	/**
	 * 解密電子簽章
	 * 
	 * @return
	 */
	public byte[] decode(String signature) throws SignPayloadException {
		FSP11Crypt fs = new FSP11Crypt();
		int p7handler = 0;
		try {
			// A nonzero handle must be freed, which the finally block does whether decoding
			// succeeds or fails.
			p7handler = fs.XDecodeObject(4, signature.getBytes("utf-8"), 8192);
			int errCode = fs.GetErrorCode();
			if(errCode != 0) {
				String errMsg = "Error Code: " + errCode + ", " + FSErrorCode.getErrMsg(errCode, FS_RTN_MSG_LANGUAGE);
				throw new SignPayloadException(this.getClass().getName(), "decode", 
						SignPayloadConstant.DECODE_ERROR[0], SignPayloadConstant.DECODE_ERROR[1] + "XPKCS7Decode Error : " + errMsg);
			}
			
			// Returns the content held inside the decoded PKCS#7 object.
			return fs.XPKCS7GetContent(p7handler);
		} catch (UnsupportedEncodingException e) {
			throw new SignPayloadException(this.getClass().getName(), "decode", 
					SignPayloadConstant.DECODE_ERROR[0], SignPayloadConstant.DECODE_ERROR[1] + "XPKCS7Decode Error : " + e);
		} finally {
			if(p7handler != 0) {
				fs.XFreeHandle(p7handler);
			}
		}
	}
	
	/**
	 * 驗證電子簽章
	 * 
	 * @return
	 */
	public byte[] verify(String signature) throws SignPayloadException {
		return verify(signature, false);
	}
	
	/**
	 * 驗證電子簽章
	 * 
	 * @return
	 */
	private byte[] verify(String signature, boolean bDetach) throws SignPayloadException {
		FSP11Crypt fs = new FSP11Crypt();
		// Decoding first throws on a malformed signature, and the decoded content is what gets
		// checked against the signature and returned.
		byte[] buf = decode(signature);
		String verifySubject = null;
		int verifyFlags = 0;
		if(bDetach) {
			// detached signature flag
			verifyFlags |= 16384;
		}
		//Use current time to verify.
		int verifyTime = 0;
		// A null subject and zero time mean no subject filter and the current time; any nonzero
		// result becomes VERIFY_ERROR.
		int errCode = fs.PKCS7Verify(0, signature, buf, verifySubject, verifyFlags, verifyTime);
		if(errCode != 0) {
			String errMsg = "Error Code: " + errCode + ", " + FSErrorCode.getErrMsg(errCode, FS_RTN_MSG_LANGUAGE);
			throw new SignPayloadException(this.getClass().getName(), "verify", 
					SignPayloadConstant.VERIFY_ERROR[0], SignPayloadConstant.VERIFY_ERROR[1] + "XPKCS7Verify Error : " + errMsg);
		}
		
		return buf;
	}
    /**
     * 設定LOG class
     * @param logger
     */
    public void setLogger(GatewayLogger logger) {
        this.logger.setLogger(logger);
    }
    
    /**
     * 設定LOG class
     * @param logPath
     */
    public void setLogger(String logPath) {
        // Builds a new GatewayLogger from the path and hands it to the wrapper.
        GatewayLogger logger = new GatewayLogger(logPath);
        this.logger.setLogger(logger);
    }
    
    /**
     * 決定是否啟用Log
     * @param enable
     */
    public void enableLogger(boolean enable) {
        this.logger.setEnableLog(enable);
    }
}
