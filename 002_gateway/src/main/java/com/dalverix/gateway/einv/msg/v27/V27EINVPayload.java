/*
 * Base class for version 2.7 payloads: it passes the name and version to EINVPayload, then clears
 * the inherited xsi, xmlns and schema.
 */
package com.dalverix.gateway.einv.msg.v27;

import com.dalverix.gateway.einv.msg.EINVPayload;

public abstract class V27EINVPayload extends EINVPayload  {

    protected V27EINVPayload(String name, String version) {
        super(name, version);
        // 將母類別相同的值設定為Null
        xsi=null;
        xmlns=null;
        this.schema = null;
    }
}
