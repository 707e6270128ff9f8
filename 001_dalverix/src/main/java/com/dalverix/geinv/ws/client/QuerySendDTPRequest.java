/*
 * Sends one prepared QuerySendDTP to the partner list service and returns its response, using the
 * credentials and endpoint kept by WSRequest.
 */
package com.dalverix.geinv.ws.client;

import _0._1.partnerlistwebservices.geinv.PartnerlistStub;

public class QuerySendDTPRequest extends WSRequest {

	private final PartnerlistStub.QuerySendDTP request;

	/**
	 * @param flag not used here; callers always pass false
	 */
	public QuerySendDTPRequest(PartnerlistStub.QuerySendDTP request, String userId, String password, String endpoint, boolean flag) {
		super(userId, password, endpoint);
		this.request = request;
	}

	/**
	 * A new stub is built per call, so setTimeout must come before send.
	 */
	public PartnerlistStub.QuerySendDTPResponse send() throws Exception {
		return partnerlistStub().querySendDTP(request);
	}
}
