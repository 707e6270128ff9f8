/*
 * Base for MIG 2.6 payloads: passes name and version up, then clears xsi, xmlns and schema.
 */
package com.dalverix.gateway.einv.msg.v26;

import com.dalverix.gateway.einv.msg.EINVPayload;

public abstract class V26EINVPayload extends EINVPayload {

	protected V26EINVPayload(String name, String version) {
		super(name, version);
		this.xsi = null;
		this.xmlns = null;
		this.schema = null;
	}

}
