/*
 * Signs data with a certificate and private key taken from a PFX key store via FSP11Crypt, and
 * returns the encoded PKCS#7 result as a string. The key store comes from the payload's bytes when
 * present, otherwise from its file. The same bytes and password are parsed twice, once for the
 * certificate handle and once for the key handle. Both handles are freed in a finally block
 * whether signing succeeds or throws.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import com.formosoft.crypto.FSP11Crypt;
import com.dalverix.commons.io.FileUtil;
import com.dalverix.gateway.client.einv.sign.SignPayloadConstant;
import com.dalverix.gateway.client.einv.sign.SignPayloadException;

public class PFXProc
{
    public String sign(SignPayloadInfo payload, byte[] sourceData) throws SignPayloadException
    {
        return sign(new PFXSignInfo(payload.toMap()), sourceData);
    }

    /**
     * Bytes take precedence over the file; throws when neither is set or when the file cannot be
     * read.
     */
    public String sign(PFXSignInfo payload, byte[] sourceData) throws SignPayloadException
    {
        byte[] bytesPFX = null;
        if (payload.getPFXCertByte() == null)
        {
            if (payload.getPFXCertFile() == null)
            {
                throw new SignPayloadException(getClass().getName(), "sign", SignPayloadConstant.ARGUMENT_INVALID[0],
                        (SignPayloadConstant.ARGUMENT_INVALID[1] + "PFXCertFile is not set"));
            }
            try
            {
                bytesPFX = FileUtil.read(payload.getPFXCertFile());
            }
            catch (Exception e)
            {
                throw new SignPayloadException(getClass().getName(), "sign", SignPayloadConstant.ARGUMENT_INVALID[0],
                        (SignPayloadConstant.ARGUMENT_INVALID[1] + "Read PFXCertFile occur error " + e.getMessage()), e);
            }

        }
        else
        {
            bytesPFX = payload.getPFXCertByte();
        }

        String passwd = payload.getPFXPassword();

        FSP11Crypt fs = new FSP11Crypt();
        int ihCert = 0;
        int ihKey = 0;

        try
        {
            // A zero handle means failure; the library's error code is then turned into message
            // text through FSErrorCode.
            ihCert = fs.PFX_XGetCertificate(bytesPFX, passwd, 0, 0);
            if (ihCert == 0)
            {
                String errMsg = "Error Code: " + fs.GetErrorCode() + ", " + FSErrorCode.getErrMsg(fs.GetErrorCode(), 1);
                throw new SignPayloadException(PFXProc.class.getName(), "sign", SignPayloadConstant.SIGN_ERROR[0],
                        (SignPayloadConstant.SIGN_ERROR[1] + "XPKCS7Sign Error : " + errMsg));
            }

            ihKey = fs.PFX_XGetPrivateKey(bytesPFX, passwd, 0, 0);
            if (ihKey == 0)
            {
                String errMsg = "Error Code: " + fs.GetErrorCode() + ", " + FSErrorCode.getErrMsg(fs.GetErrorCode(), 1);
                throw new SignPayloadException(PFXProc.class.getName(), "sign", SignPayloadConstant.SIGN_ERROR[0],
                        (SignPayloadConstant.SIGN_ERROR[1] + "XPKCS7Sign Error : " + errMsg));
            }

            int flages = 0;
            String pkcs7signature = pkcs7Sign(sourceData, ihCert, ihKey, flages);

            return pkcs7signature;
        }
        finally
        {
            // Only nonzero handles are freed, so a failure before a handle was obtained skips its
            // release.
            if (ihCert != 0)
            {
                fs.XFreeHandle(ihCert);
            }

            if (ihKey != 0)
            {
                fs.XFreeHandle(ihKey);
            }
        }

    }

    /**
     * Uses its own FSP11Crypt instance and throws when no signature handle is returned. Otherwise
     * it encodes the signature object with the arguments 0x04 and 4096, converts the bytes with
     * the platform charset, and frees the handle.
     */
    private static String pkcs7Sign(byte[] data, int ihCert, int ihKey, int iFlags) throws SignPayloadException
    {
        FSP11Crypt fs = new FSP11Crypt();
        int ihSign = fs.XPKCS7Sign(ihCert, ihKey, 0, data, iFlags);

        if (ihSign == 0)
        {
            String errMsg = "Error Code: " + fs.GetErrorCode() + ", " + FSErrorCode.getErrMsg(fs.GetErrorCode(), 1);
            throw new SignPayloadException(PFXProc.class.getName(), "pkcs7Sign", SignPayloadConstant.SIGN_ERROR[0],
                    (SignPayloadConstant.SIGN_ERROR[1] + "XPKCS7Sign Error : " + errMsg));
        }

        String signature = new String(fs.XEncodeObject(ihSign, 0x04, 4096));
        if (ihSign != 0)
        {
            fs.XFreeHandle(ihSign);
        }

        return signature;
    }

}
