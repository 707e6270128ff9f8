/*
 * Sends one prepared InvoiceExchangeEvent to the platform and returns its response, using the
 * credentials and endpoint kept by WSRequest.
 */
package com.dalverix.geinv.ws.client;

import _0._1.invoicewebservices.geinv.InvoiceStub;

public class InvoiceExchangeRequest extends WSRequest {

	private final InvoiceStub.InvoiceExchangeEvent request;

	/**
	 * @param flag not used here; callers always pass false
	 */
	public InvoiceExchangeRequest(InvoiceStub.InvoiceExchangeEvent request, String userId, String password, String endpoint, boolean flag) {
		super(userId, password, endpoint);
		this.request = request;
	}

	/**
	 * Builds a new stub on every call, so a setTimeout made before send applies.
	 */
	public InvoiceStub.InvoiceExchangeEventResponse send() throws Exception {
		return invoiceStub().invoiceExchangeEvent(request);
	}
}
