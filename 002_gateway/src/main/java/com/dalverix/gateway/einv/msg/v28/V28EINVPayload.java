/*
 * Base for version 2.8 e-invoice payloads. It adds a fixed XSDVersion attribute "v28" and clears
 * three inherited fields after the parent constructor runs.
 */
package com.dalverix.gateway.einv.msg.v28;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.dalverix.gateway.einv.msg.EINVPayload;

public abstract class V28EINVPayload extends EINVPayload {

	protected V28EINVPayload(String name, String version) {
		super(name, version);
		// Runs after super, so it overrides whatever the parent constructor assigned to these
		// inherited fields.
		xsi = null;
		xmlns = null;
		schema = null;
	}

	@XStreamAsAttribute
	@XStreamAlias("XSDVersion")
	private String xsdVersion = "v28";// 2.8

	public String getXsdVersion() {
		return xsdVersion;
	}

}
