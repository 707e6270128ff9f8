/*
 * Map-backed base payload for signing options; PFXSignInfo and CardSignInfo extend it and can be
 * rebuilt from another payload's map.
 */
package com.dalverix.gateway.client.einv.sign.proc;

import com.dalverix.commons.collection.DataObject;

import java.util.Map;

public class SignPayloadInfo extends DataObject
{
    private static final long serialVersionUID = -3360181095237259146L;

    public SignPayloadInfo()
    {
        super();
    }

    public SignPayloadInfo(Map values)
    {
        super(values);
    }

}
