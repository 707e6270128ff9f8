/*
 * Sends one prepared TurnkeyVersionQuery to the partner list service and returns its response,
 * using the credentials and endpoint kept by WSRequest.
 */
package com.dalverix.geinv.ws.client;

import _0._1.partnerlistwebservices.geinv.PartnerlistStub;

public class TurnKeyVersionRequest extends WSRequest {

	private final PartnerlistStub.TurnkeyVersionQuery request;

	/**
	 * @param flag not used here; callers always pass false
	 */
	public TurnKeyVersionRequest(PartnerlistStub.TurnkeyVersionQuery request, String userId, String password, String endpoint, boolean flag) {
		super(userId, password, endpoint);
		this.request = request;
	}

	/**
	 * Builds a new stub on every call, so a setTimeout made before send applies.
	 */
	public PartnerlistStub.TurnkeyVersionResponse send() throws Exception {
		return partnerlistStub().turnkeyVersion(request);
	}
}
