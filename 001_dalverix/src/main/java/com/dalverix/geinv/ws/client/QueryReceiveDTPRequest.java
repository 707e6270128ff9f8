/*
 * Sends one prepared QueryReceiveDTP to the partner list service and returns its response, using
 * the credentials and endpoint kept by WSRequest.
 */
package com.dalverix.geinv.ws.client;

import _0._1.partnerlistwebservices.geinv.PartnerlistStub;

public class QueryReceiveDTPRequest extends WSRequest {

	private final PartnerlistStub.QueryReceiveDTP request;

	/**
	 * @param flag not used here; callers always pass false
	 */
	public QueryReceiveDTPRequest(PartnerlistStub.QueryReceiveDTP request, String userId, String password, String endpoint, boolean flag) {
		super(userId, password, endpoint);
		this.request = request;
	}

	/**
	 * Builds a new stub on every call, so a setTimeout made before send applies.
	 */
	public PartnerlistStub.QueryReceiveDTPResponse send() throws Exception {
		return partnerlistStub().queryReceiveDTP(request);
	}
}
