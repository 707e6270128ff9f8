package com.dalverix.gateway.client.einv.sign.proc;

import com.dalverix.gateway.client.einv.sign.SignPayloadConstant;
import com.dalverix.gateway.client.einv.sign.SignPayloadException;

import org.apache.commons.validator.GenericValidator;

/**
 * Signs with a PKCS#11 smart card. Construction detects the reader and card type and picks the
 * matching library. Each sign call then logs in, signs, and closes the library again.
 */
public class CardProc {
	private PKCS11Util pkcs11Util = new PKCS11Util();
	/**
	 * Set by p11_openHCA/p11_openGPKI and openPrivateKey, and valid only until closePKCS11 runs.
	 */
	int hPrivateKey = 0;
	int hCert = 0;
	/**
	 * 0 is unknown, 1 is HCA and 2 is GPKI, the same numbers as the CardTypeEnum values.
	 */
	int cardType = 0;
	CardTypeEnum selfCardType = null;
	
	/**
	 * Card 簽署
	 * 
	 * @throws SignPayloadException
	 */
	public CardProc() throws SignPayloadException {
		// No card type is given, so init detects it from the first reader.
		this.init();
	}
	
	/**
	 * Card 簽署
	 * 
	 * @throws SignPayloadException
	 */
	public CardProc(CardTypeEnum cardType) throws SignPayloadException {
		this.selfCardType = cardType;
		this.init();
	}
	
	/**
	 * Must run before any signing, because it fixes cardType and the library path that openPKCS11
	 * loads.
	 */
	private void init() throws SignPayloadException {
		String useDll = this.chkCardReader();
		pkcs11Util.setPKCS11_AET(useDll);
	}
	
	public String sign(SignPayloadInfo info, byte[] data) throws SignPayloadException {
		// Converts the generic info through its map so CardSignInfo can read the PIN from it.
		return this.sign(new CardSignInfo(info.toMap()), data);
	}
	
	public String sign(CardSignInfo info, byte[] data) throws SignPayloadException {
		// Always produces a non-detached signature.
		return p11_p7_sign(info.getPINCode(), data, false);
	}
	
	protected String chkCardReader() throws SignPayloadException {
		String useDll = "";
		String[] Readers = pkcs11Util.ListReader();
		
		// ListReader may return null, and null is treated the same as an empty list.
		if (Readers == null || Readers.length == 0) {
		    throw new SignPayloadException(this.getClass().getName(), "sign", 
					SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "Can not find card reader");
		} else {
			if(selfCardType == null) {
				//Auto detect card type from the first reader
				cardType = pkcs11Util.CheckCardType(Readers[0]);
			} else {
				try {
					// Example: CardTypeEnum.GPKI has value "2", so cardType becomes 2 and
					// HiCOSPKCS11.dll is chosen below.
					cardType = Integer.valueOf(selfCardType.getValue());
				} catch(Throwable e) {
					e.printStackTrace();
					cardType = 0;
				}
			}

			// Both an undetected card and a failed parse reach this point with cardType 0.
			if (cardType == 0) {
			    throw new SignPayloadException(this.getClass().getName(), "sign", 
						SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "Can not find card type");
			} else {
				if (cardType == 1) {
					//HCA card uses the HCA PKCS#11 library
					useDll = "HCAPKCS11.dll";
				} else if (cardType == 2) {
					//GPKI card uses the HiCOS PKCS#11 library
					useDll = "HiCOSPKCS11.dll";
				}
			}
		}
		
		return useDll;
	}
	
	/**
	 * 產生電子簽章
	 * 
	 * @param pincode String
	 * @param data byte[]
	 * @param bDetach boolean
	 * @return String
	 * @throws SignPayloadException
	 */
	@SuppressWarnings("finally")
	private String p11_p7_sign(String pincode, byte[] data, boolean bDetach) throws SignPayloadException {
		// The outer try exists so closePKCS11 runs after every attempt, whether it succeeds or
		// fails.
		try {
			String signature = "";

			int flages = 0;
			if (bDetach) {
				// detached signature flag
				flages = 16384;
			} 
	
			int errCode = 0;
			//Card Login
			try {
				// Rejected before the card is opened, so no login is tried with a blank PIN.
				if (GenericValidator.isBlankOrNull(pincode)) {
				    throw new SignPayloadException(this.getClass().getName(), "sign", 
							SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "pincode can not be null or empty");
				}

				// Each open method either returns 0 or throws, so errCode stays 0 on every path
				// that reaches the check below.
				switch (cardType) {
					case 1:
						errCode = p11_openHCA(pincode);
						break;
					case 2:
						errCode = p11_openGPKI(pincode);
						break;
				}

				if (errCode != 0) {
					return "";
				} else {
					// hCert and hPrivateKey were set by the open call above. pkcs7Sign throws
					// SIGN_ERROR on failure.
					signature = pkcs11Util.pkcs7Sign(data, hCert, hPrivateKey, flages);
					return signature;
				}
			} catch (SignPayloadException e) {
			    // Rethrown unchanged so the generic handler below does not wrap it a second time.
			    throw e;
			} catch (Exception e) {
			    throw new SignPayloadException(this.getClass().getName(), "p11_p7_sign", 
						SignPayloadConstant.SIGN_ERROR[0], SignPayloadConstant.SIGN_ERROR[1] + "FSP11 SignError: " + e.getMessage(), e);
			}
		} finally {
		    // Ends the session and unloads the library on every path, so the next sign starts with
		    // a new login.
		    pkcs11Util.closePKCS11();
		}
	}

	/**
	 * GPKI 開卡
	 * 
	 * @return
	 * @throws SignPayloadException 
	 */
	private int p11_openGPKI(String pincode) throws SignPayloadException {
		//Open GPKI card
		int slot = 0;
		// Slot 0 is always used.
		pkcs11Util.openPKCS11(slot, pincode);

		//Get GPKI certificate (key usage 128 = sign)
		hCert = pkcs11Util.getGPKICertificate(pkcs11Util.getGiSession(), 128);
		// The lookup helpers return -1 on error, so any non-positive handle counts as a failure.
		if (hCert <= 0) {
		    throw new SignPayloadException(this.getClass().getName(), "p11_openGPKI", 
					SignPayloadConstant.ARGUMENT_INVALID[0], SignPayloadConstant.ARGUMENT_INVALID[1] + "Fail to get GPKI card info");
		}
		// Must follow openPKCS11, because the key is looked up in the session that call opened.
		openPrivateKey();

		return 0;
	}

	/**
	 * HCA 開卡
	 * 
	 * @return
	 * @throws SignPayloadException 
	 */
	private int p11_openHCA(String pincode) throws SignPayloadException {
		//Open HCA card
		int slot = 0;
		pkcs11Util.openPKCS11(slot, pincode);

		//Get HCA certificate
		hCert = pkcs11Util.getHCACertificate(pkcs11Util.getGiSession(), "HCA User Certificate 1");
		if (hCert <= 0) {
		    throw new SignPayloadException(this.getClass().getName(), "p11_openHCA", 
					SignPayloadConstant.ARGUMENT_INVALID[0], SignPayloadConstant.ARGUMENT_INVALID[1] + "Fail to get HCA card info");
		}	
		openPrivateKey();
		
		return 0;
	}

	/**
	 * 開啟PrivateKey
	 * 
	 * @return
	 * @throws SignPayloadException 
	 */
	private int openPrivateKey() throws SignPayloadException {
		//Get the signing private key (key usage 128 = sign)
		hPrivateKey = pkcs11Util.getPrivateKey(pkcs11Util.getGiSession(), 128);
		if (hPrivateKey <= 0) {
		    throw new SignPayloadException(this.getClass().getName(), "openPrivateKey", 
					SignPayloadConstant.ARGUMENT_INVALID[0], SignPayloadConstant.ARGUMENT_INVALID[1] + "Fail to get card private key");
		}	

		return 0;
	}
}
