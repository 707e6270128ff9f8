/*
 * Sends one prepared InvoiceStoreEvent to the platform and returns its response, using the
 * credentials and endpoint kept by WSRequest.
 */
package com.dalverix.geinv.ws.client;

import _0._1.invoicewebservices.geinv.InvoiceStub;

public class InvoiceStoreRequest extends WSRequest {

	private final InvoiceStub.InvoiceStoreEvent request;

	/**
	 * @param flag not used here; callers always pass false
	 */
	public InvoiceStoreRequest(InvoiceStub.InvoiceStoreEvent request, String userId, String password, String endpoint, boolean flag) {
		super(userId, password, endpoint);
		this.request = request;
	}

	/**
	 * A new stub is built per call, so setTimeout must come before send.
	 */
	public InvoiceStub.InvoiceStoreEventResponse send() throws Exception {
		return invoiceStub().invoiceStoreEvent(request);
	}
}
