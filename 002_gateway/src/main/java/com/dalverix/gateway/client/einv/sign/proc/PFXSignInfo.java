/*
 * Payload for signing with a PFX key store: the raw bytes or a file path, plus the password, each
 * under a fixed key of the SignPayloadInfo map. PFXProc uses the bytes when set and reads the file
 * only otherwise.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import java.io.File;
import java.util.Map;

public class PFXSignInfo extends SignPayloadInfo
{
    private static final long serialVersionUID = -3360181095237259146L;

    public static final String PFX_PATH = "PFX_PATH";

    public static final String PFX_BYTE = "PFX_BYTE";

    public static final String PFX_PWD = "PFX_PWD";

    public PFXSignInfo()
    {
        super();
    }

    public PFXSignInfo(Map values)
    {
        super(values);
    }

    public void setPFXCertFile(File pfxPath)
    {
        super.setValue(PFX_PATH, pfxPath);
    }

    /**
     * Returns null when no path is stored; a stored value that is not a File makes the cast throw.
     */
    public File getPFXCertFile()
    {
        if (super.getValue(PFX_PATH) != null)
        {
            return (File) super.getValue(PFX_PATH);
        }
        return null;
    }

    public void setPFXCertByte(byte[] pfxByte)
    {
        super.setValue(PFX_BYTE, pfxByte);
    }

    /**
     * Returns null when no bytes are stored; a stored value that is not a byte array makes the
     * cast throw.
     */
    public byte[] getPFXCertByte()
    {
        if (super.getValue(PFX_BYTE) != null)
        {
            return (byte[]) super.getValue(PFX_BYTE);
        }
        return null;
    }

    public void setPFXPassword(String pfxPwd)
    {
        super.setValue(PFX_PWD, pfxPwd);
    }

    public String getPFXPassword()
    {
        return super.getString(PFX_PWD);
    }
}
