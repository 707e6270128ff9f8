/*
 * Produces a PKCS#7 signature string with a key held on a smart card, through the PKCS#11 wrapper
 * in PKCS11Util. Construction looks for a card reader and settles the card type, either from the
 * given CardTypeEnum or by probing the first reader. It then hands the matching PKCS#11 library
 * name to PKCS11Util. Each sign call opens a session with the PIN, loads certificate and private
 * key handles into the hCert and hPrivateKey fields, signs, and closes the session in a finally
 * block, so signing calls on one instance share these fields and the session.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import com.dalverix.gateway.client.einv.sign.SignPayloadConstant;
import com.dalverix.gateway.client.einv.sign.SignPayloadException;

import org.apache.commons.validator.GenericValidator;

public class CardProc
{
    /**
     * Holds the PKCS#11 library name and the open session; init and every sign call go through
     * this one instance.
     */
    private PKCS11Util pkcs11Util = new PKCS11Util();

    /**
     * Filled by openPrivateKey during each sign and read by pkcs7Sign; a handle of 0 or below
     * makes the lookup throw.
     */
    int hPrivateKey = 0;

    int hCert = 0;

    /**
     * Selects both the library name and the open method: 1 takes the HCA path, 2 the GPKI path,
     * and 0 makes chkCardReader throw.
     */
    int cardType = 0;

    /**
     * When null, the card type is detected from the reader; otherwise the enum's numeric code is
     * used as is.
     */
    CardTypeEnum selfCardType = null;

    public CardProc() throws SignPayloadException
    {
        init();
    }

    public CardProc(CardTypeEnum cardType) throws SignPayloadException
    {
        this.selfCardType = cardType;
        init();
    }

    /**
     * Must run before any signing, because openPKCS11 passes the library name set here to P11Init.
     */
    private void init() throws SignPayloadException
    {
        String useDll = chkCardReader();
        this.pkcs11Util.setPKCS11_AET(useDll);
    }

    /**
     * Copies the generic payload's entries into a CardSignInfo so the PIN can be read under the
     * PIN_CODE key.
     */
    public String sign(SignPayloadInfo payload, byte[] sourceData) throws SignPayloadException
    {
        return sign(new CardSignInfo(payload.toMap()), sourceData);
    }

    public String sign(CardSignInfo payload, byte[] sourceData) throws SignPayloadException
    {
        // false leaves flages at 0, so a non-detached signature is requested.
        String signData = p11_p7_sign(payload.getPINCode(), sourceData, false);
        return signData;
    }

    /**
     * Returns the PKCS#11 library file name for the card type. For example, a CardTypeEnum of GPKI
     * has value "2", which gives cardType 2 and "HiCOSPKCS11.dll". Throws when no reader is listed
     * or the type resolves to 0.
     */
    protected String chkCardReader() throws SignPayloadException
    {
        String[] Readers = pkcs11Util.ListReader();
        if (Readers == null || Readers.length == 0)
        {
            throw new SignPayloadException(getClass().getName(), "sign", SignPayloadConstant.SIGN_ERROR[0],
                    (SignPayloadConstant.SIGN_ERROR[1] + "Can not find card reader"));
        }

        if (this.selfCardType == null)
        {
            // Only the first listed reader is probed, even when several are present.
            cardType = pkcs11Util.CheckCardType(Readers[0]);
        }
        else
        {
            try
            {
                // A code that does not parse as an integer ends in the catch with cardType 0,
                // which triggers the exception below.
                cardType = Integer.valueOf(selfCardType.getValue());
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                cardType = 0;
            }
        }

        if (cardType == 0)
        {
            throw new SignPayloadException(getClass().getName(), "sign", SignPayloadConstant.SIGN_ERROR[0],
                    (SignPayloadConstant.SIGN_ERROR[1] + "Can not find card type"));
        }
        else
        {
            if (cardType == 1)
            {
                return "HCAPKCS11.dll";
            }
            else if (cardType == 2)
            {
                return "HiCOSPKCS11.dll";
            }
        }

        return "";

    }

    /**
     * Checks the PIN, opens the card for the current cardType, and signs with the handles that
     * leaves in hCert and hPrivateKey. The outer finally always closes PKCS#11, whether the method
     * returns or throws.
     */
    private String p11_p7_sign(String pincode, byte[] sourceData, boolean bDetach) throws SignPayloadException
    {
        try
        {
            String signature = "";
            int flages = 0;

            if (bDetach)
            {
                // detached PKCS#7 signature flag
                flages = 16384;
            }

            int errCode = 0;
            try
            {

                // Checked before any session is opened, so a blank PIN never reaches the card
                // login.
                if (GenericValidator.isBlankOrNull(pincode))
                {
                    throw new SignPayloadException(getClass().getName(), "sign", SignPayloadConstant.SIGN_ERROR[0],
                            (SignPayloadConstant.SIGN_ERROR[1] + "pincode can not be null or empty"));
                }

                switch (this.cardType)
                {
                case 1:
                    errCode = p11_openHCA(pincode);
                    break;
                case 2:
                    errCode = p11_openGPKI(pincode);
                    break;
                }

                if (errCode != 0)
                {
                    return "";
                }

                signature = this.pkcs11Util.pkcs7Sign(sourceData, this.hCert, this.hPrivateKey, flages);
            }
            catch (SignPayloadException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new SignPayloadException(getClass().getName(), "p11_p7_sign", SignPayloadConstant.SIGN_ERROR[0],
                        (SignPayloadConstant.SIGN_ERROR[1] + "FSP11 SignError: " + e.getMessage()), e);
            }
            return signature;
        }
        finally
        {
            this.pkcs11Util.closePKCS11();
        }
    }

    /**
     * Opens slot 0 and logs in with the PIN, finds the certificate by key usage 0x80, then loads
     * the signing key; any failed lookup throws.
     */
    private int p11_openGPKI(String pincode) throws SignPayloadException
    {

        int slot = 0;
        pkcs11Util.openPKCS11(slot, pincode);

        hCert = pkcs11Util.getGPKICertificate(pkcs11Util.getGiSession(), 0x80);

        if (hCert <= 0)
        {
            throw new SignPayloadException(getClass().getName(), "p11_openGPKI", SignPayloadConstant.ARGUMENT_INVALID[0],
                    (SignPayloadConstant.ARGUMENT_INVALID[1] + "Fail to get GPKI card info"));
        }

        openPrivateKey();

        return 0;
    }

    /**
     * Same sequence as p11_openGPKI, except that the certificate is found by its label and not by
     * key usage.
     */
    private int p11_openHCA(String pincode) throws SignPayloadException
    {

        int slot = 0;
        pkcs11Util.openPKCS11(slot, pincode);

        hCert = pkcs11Util.getHCACertificate(pkcs11Util.getGiSession(), "HCA User Certificate 1");
        if (hCert <= 0)
        {
            throw new SignPayloadException(getClass().getName(), "p11_openHCA", SignPayloadConstant.ARGUMENT_INVALID[0],
                    (SignPayloadConstant.ARGUMENT_INVALID[1] + "Fail to get HCA card info"));
        }

        openPrivateKey();
        return 0;
    }

    /**
     * PKCS11Util returns -1 on a library error, so the check for 0 or below covers both that and a
     * zero handle.
     */
    private int openPrivateKey() throws SignPayloadException
    {
        final int KEY_SIGN = 0x80;
        hPrivateKey = pkcs11Util.getPrivateKey(pkcs11Util.getGiSession(), KEY_SIGN);

        if (hPrivateKey <= 0)
        {
            throw new SignPayloadException(getClass().getName(), "openPrivateKey", SignPayloadConstant.ARGUMENT_INVALID[0],
                    (SignPayloadConstant.ARGUMENT_INVALID[1] + "Fail to get card private key"));
        }
        return 0;
    }

}
