/*
 * Wraps the FSP11Crypt PKCS#11 calls and the SCUtils reader calls used for card signing. The
 * library name must be set before openPKCS11, which initialises the library, selects the slot,
 * opens a session kept in giSession and logs in with the PIN. The lookup and signing methods then
 * take that session or handles derived from it, and closePKCS11 ends the session and finalises the
 * library. The lookup methods report library errors by printing the code and returning -1, while
 * openPKCS11 throws SignPayloadException.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import com.changing.smartcard.SCUtils;
import com.formosoft.crypto.FSP11Crypt;
import com.dalverix.gateway.client.einv.sign.SignPayloadConstant;
import com.dalverix.gateway.client.einv.sign.SignPayloadException;

public class PKCS11Util
{

    /**
     * Library file name passed to P11Init; CardProc sets it from the detected card type.
     */
    private String PKCS11_AET;

    private SCUtils sc = new SCUtils();

    /**
     * Session handle from P11OpenSession; it stays 0 until a session opens, and closePKCS11 uses
     * that to skip closing.
     */
    private int giSession = 0;

    private FSP11Crypt myFSP11Crypt = new FSP11Crypt();


    public void setPKCS11_AET(String pKCS11_AET)
    {
        PKCS11_AET = pKCS11_AET;
    }

    public int getGiSession()
    {
        return giSession;
    }

    /**
     * Each step's status is read through GetErrorCode, except P11SetCurrentSlot, whose return
     * value is checked directly. The first nonzero code throws, with FSErrorCode supplying the
     * text. Always returns 0 when it does not throw.
     */
    public int openPKCS11(int slot, String pincode) throws SignPayloadException
    {

        try
        {
            myFSP11Crypt.P11Init(PKCS11_AET);
        }
        catch (java.lang.RuntimeException e)
        {
            throw new java.lang.RuntimeException("PKCS#11 already initialized by different method");
        }
        String errMsg = "";

        int errCode = myFSP11Crypt.GetErrorCode();
        if (errCode != 0)
        {
            errMsg = "Error Code: " + errCode + ", " + FSErrorCode.getErrMsg(errCode, 1);
            throw new SignPayloadException(getClass().getName(), "sign", SignPayloadConstant.SIGN_ERROR[0],
                    (SignPayloadConstant.SIGN_ERROR[1] + errMsg));
        }

        errCode = myFSP11Crypt.P11SetCurrentSlot(slot);
        if (errCode != 0)
        {
            errMsg = "Error Code: " + errCode + ", " + FSErrorCode.getErrMsg(errCode, 1);
            throw new SignPayloadException(getClass().getName(), "sign", SignPayloadConstant.SIGN_ERROR[0],
                    (SignPayloadConstant.SIGN_ERROR[1] + "P11Init Error:" + errMsg));

        }

        giSession = myFSP11Crypt.P11OpenSession();
        errCode = myFSP11Crypt.GetErrorCode();
        if (errCode != 0)
        {
            errMsg = "Error Code: " + errCode + ", " + FSErrorCode.getErrMsg(errCode, 1);
            throw new SignPayloadException(getClass().getName(), "sign", SignPayloadConstant.SIGN_ERROR[0],
                    (SignPayloadConstant.SIGN_ERROR[1] + "P11OpenSession Error:" + errMsg));

        }

        errCode = myFSP11Crypt.XP11Login(giSession, pincode);

        errCode = myFSP11Crypt.GetErrorCode();
        if (errCode != 0)
        {
            errMsg = "Error Code: " + errCode + ", " + FSErrorCode.getErrMsg(errCode, 1);
            throw new SignPayloadException(getClass().getName(), "sign", SignPayloadConstant.SIGN_ERROR[0],
                    (SignPayloadConstant.SIGN_ERROR[1] + "XP11Login Error:" + errMsg));
        }

        return 0;

    }

    /**
     * Closes the session only when one was opened, then always calls P11Final, so it can follow a
     * partly completed openPKCS11.
     */
    public void closePKCS11()
    {
        if (giSession != 0)
        {
            myFSP11Crypt.P11CloseSession(giSession);
        }
        myFSP11Crypt.P11Final();
    }

    /**
     * Returns the key handle, or -1 when the library reports an error after the lookup.
     */
    public int getPrivateKey(int session, int keyusage)
    {
        int hkey = myFSP11Crypt.GPKI_XGetPrivateKey(session, keyusage, 0);
        int nErr = myFSP11Crypt.GetErrorCode();
        if (nErr != 0)
        {
            System.out.println("GPKI_XGetPrivateKey Error:" + nErr);
            return -1;
        }
        return hkey;

    }

    /**
     * Returns the certificate handle found by key usage, or -1 when the library reports an error.
     */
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

    /**
     * Looks the certificate up by label; returns -1 when the library reports an error.
     */
    public int getHCACertificate(int session, String labelname)
    {
        int hCert = myFSP11Crypt.XGetCertificate(session, labelname, 0);
        int nErr = myFSP11Crypt.GetErrorCode();
        if (nErr != 0)
        {
            System.out.println("GetCertificate Error:" + nErr);
            return -1;
        }
        return hCert;

    }

    /**
     * After printing the error code, returns null when no signature handle is produced. Otherwise
     * it encodes the handle with the arguments 0x04 and 4096, builds a String with the platform
     * charset and frees the handle.
     */
    public String pkcs7Sign(byte[] data, int ihCert, int ihKey, int iFlags)
    {

        int ihSign = myFSP11Crypt.XPKCS7Sign(ihCert, ihKey, 0, data, iFlags);

        if (ihSign == 0)
        {

            System.out.println("XPKCS7Sign Error:" + myFSP11Crypt.GetErrorCode());
            return null;
        }

        String signature = new String(myFSP11Crypt.XEncodeObject(ihSign, 0x04, 4096));
        if (ihSign != 0)
        {
            myFSP11Crypt.XFreeHandle(ihSign);
        }

        return signature;
    }

    public String[] ListReader()
    {

        String[] Readers = sc.ListReaders();
        return Readers;
    }

    /**
     * Probes the reader by selecting two applets by identifier. The result is 0 when the first
     * selection returns 0x61B6, and 1 when either selection returns 0. Otherwise it is 2 when the
     * reader gives an ATR and 0 when it gives null. For example, a first selection returning 0
     * gives 1, and two nonzero selections with an ATR give 2.
     */
    public int CheckCardType(String ReaderName)
    {
        int rtnCardType;
        String ATRCode = null;

        if (sc.SelectApplet(ReaderName, "D1580000010000000000000000004100") == 0x61B6)
        {
            rtnCardType = 0;
        }
        else
        {
            if (sc.SelectApplet(ReaderName, "D1580000010000000000000000004100") != 0
                    && sc.SelectApplet(ReaderName, "D1580000010000000000000000002100") != 0)
            {
                ATRCode = sc.GetATR(ReaderName);
                if (ATRCode == null)
                {
                    rtnCardType = 0;
                }
                else
                {
                    rtnCardType = 2;
                }

            }
            else
            {
                rtnCardType = 1;
            }
        }

        return rtnCardType;

    }
}
