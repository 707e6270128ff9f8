/*
 * Signs payloads with a PFX file or a card, checks for a card, and decodes or verifies PKCS#7
 * signatures through FSP11Crypt. sign dispatches on SignType to PFXProc or CardProc. verify first
 * decodes the signature to recover the signed content, then passes both to PKCS7Verify and returns
 * the content. Library failures are read back as numeric error codes and rethrown as
 * SignPayloadException with a SignPayloadConstant code and an FSErrorCode message.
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

/**
 * 
 * signature payload
 * 
 */
public class SignPayloadHelper {

	/**
	 * Handler named after this class; the setters below swap the logger inside it rather than
	 * replacing the handler.
	 */
	private GatewayLoggerHandler logger;
	public final static int FS_RTN_MSG_LANGUAGE = 1; // language of FSErrorCode messages

	public SignPayloadHelper() {
		this.logger = new GatewayLoggerHandler(getClass().getSimpleName());
	}

	/**
	 * sign payload
	 * 
	 * @param type the types of signature
	 * @throws SignPayloadException
	 */
	public String sign(SignType type, SignPayloadInfo info, byte[] data)
			throws SignPayloadException {
		return sign(type, info, data, null);
	}

	/**
	 * A null type throws ARGUMENT_INVALID. A null cardType, as the three-argument overload passes,
	 * goes to CardProc unchanged. Any SignType other than PFX or Card yields an empty string
	 * rather than an error.
	 */
	public String sign(SignType type, SignPayloadInfo info, byte[] data, CardTypeEnum cardType)
			throws SignPayloadException {
		
		if (type == null) {
			throw new SignPayloadException(
					getClass().getName(),
					"sign",
					SignPayloadConstant.ARGUMENT_INVALID[0],
					new StringBuilder(
							String.valueOf(SignPayloadConstant.ARGUMENT_INVALID[1]))
							.append("SignType can not be null").toString());
		}

		switch (type) {
			case PFX:
				PFXProc pfxProc = new PFXProc();
				return pfxProc.sign(info,data);
			case Card:
			{
				CardProc cardProc = new CardProc(cardType);
				return cardProc. sign( info, data);
			}
			default:
				return "";
		}
	}

	/**
	 *  check if the card exist
	 * @throws SignPayloadException
	 */
	public void chkCardExist() throws SignPayloadException {
		chkCardExist(null);
	}

	/**
	 * The check is whatever CardProc's constructor does: any SignPayloadException it throws
	 * propagates, and the instance is discarded at once.
	 */
	public void chkCardExist(CardTypeEnum cardType) throws SignPayloadException {
		CardProc cardProc = new CardProc(cardType);
		cardProc = null;
	}

	/**
	 * the signature payload can't be parsed into text directly, decode it to get the signed content
	 * @param signature
	 * @throws SignPayloadException
	 */
	public byte[] decode(String signature) throws SignPayloadException {
		FSP11Crypt fs = new FSP11Crypt();

		int p7handler = 0;
		try {
			// XPKCS7Decode
			p7handler = fs.XDecodeObject(4,
					signature.getBytes("utf-8"), 8192);

			// check result
			int errCode = fs.GetErrorCode();
			// Any non-zero code aborts with DECODE_ERROR, whose message combines the code and its
			// FSErrorCode text.
			if (errCode != 0) {
				String errMsg = new StringBuilder("Error Code: ")
						.append(errCode)
						.append(", ")
						.append(FSErrorCode
								.getErrMsg(errCode, FS_RTN_MSG_LANGUAGE))
						.toString();
				throw new SignPayloadException(
						getClass().getName(),
						"decode",
						SignPayloadConstant.DECODE_ERROR[0],
						new StringBuilder(
								String.valueOf(SignPayloadConstant.DECODE_ERROR[1]))
								.append("XPKCS7Decode Error : ").append(errMsg)
								.toString());
			}
			// get real content
			return fs.XPKCS7GetContent(p7handler);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is supported on every Java platform, so this path is not expected in practice.
			throw new SignPayloadException(
					getClass().getName(),
					"decode",
					SignPayloadConstant.DECODE_ERROR[0],
					new StringBuilder(
							String.valueOf(SignPayloadConstant.DECODE_ERROR[1]))
							.append("XPKCS7Decode Error : ").append(e)
							.toString());
		} finally {
			// Frees the decode handle on every exit, including the error throw; 0 means no handle
			// was obtained, so nothing is freed.
			if (p7handler != 0)
				fs.XFreeHandle(p7handler);
		}
	}

	/**
	 * verify signature payload 
	 * @param signature
	 * @throws SignPayloadException
	 */
	public byte[] verify(String signature) throws SignPayloadException {
		// The public form always passes bDetach as false, so the detach flag is never set from
		// outside this class.
		return verify(signature, false);
	}

	/**
	 * verify signature payload,
	 * @param signature
	 * @param bDetach
	 * @throws SignPayloadException
	 */
	private byte[] verify(String signature, boolean bDetach)
			throws SignPayloadException {
		FSP11Crypt fs = new FSP11Crypt();
		// decode signature payload
		byte[] buf = decode(signature);
		String verifySubject = null;
		int verifyFlags = 0;
		if (bDetach) {
			verifyFlags = 16384;
		}
		int verifyTime = 0;
		int errCode = fs.PKCS7Verify(0, signature, buf, verifySubject,
				verifyFlags, verifyTime);
		// A non-zero result throws VERIFY_ERROR; on zero, the decoded content is returned.
		if (errCode != 0) {
			String errMsg = new StringBuilder("Error Code: ")
					.append(errCode)
					.append(", ")
					.append(FSErrorCode
							.getErrMsg(errCode, FS_RTN_MSG_LANGUAGE)).toString();
			throw new SignPayloadException(
					getClass().getName(),
					"verify",
					SignPayloadConstant.VERIFY_ERROR[0],
					new StringBuilder(
							String.valueOf(SignPayloadConstant.VERIFY_ERROR[1]))
							.append("XPKCS7Verify Error : ").append(errMsg)
							.toString());
		}

		return buf;
	}

	public void setLogger(GatewayLogger logger) {
		this.logger.setLogger(logger);
	}

	/**
	 * Builds a GatewayLogger from the given path and installs it in the existing handler.
	 */
	public void setLogger(String logPath) {
		GatewayLogger logger = new GatewayLogger(logPath);
		this.logger.setLogger(logger);
	}

	/**
	 * Passes the on/off switch to the handler.
	 */
	public void enableLogger(boolean enable) {
		this.logger.setEnableLog(enable);
	}

}
