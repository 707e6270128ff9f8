package com.dalverix.geinv.ws.client;

import _0._1.invoicewebservices.geinv.InvoiceStub;
import _0._1.partnerlistwebservices.geinv.PartnerlistStub;

/**
 * Common part of the platform requests: credentials, endpoint and timeout, and the stub set up
 * with them. Exceptions of the stubs pass through unchanged.
 */
abstract class WSRequest {

	private final String userId;
	private final String password;
	private final String endpoint;
	private long timeout = 120000L;

	WSRequest(String userId, String password, String endpoint) {
		this.userId = userId;
		this.password = password;
		this.endpoint = endpoint;
	}

	/**
	 * @param timeout connect and read timeout in milliseconds
	 */
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	InvoiceStub invoiceStub() {
		InvoiceStub stub = new InvoiceStub(endpoint);
		stub.setTimeout(timeout);
		stub.setUsernameToken(userId, password);
		return stub;
	}

	PartnerlistStub partnerlistStub() {
		PartnerlistStub stub = new PartnerlistStub(endpoint);
		stub.setTimeout(timeout);
		stub.setUsernameToken(userId, password);
		return stub;
	}
}
