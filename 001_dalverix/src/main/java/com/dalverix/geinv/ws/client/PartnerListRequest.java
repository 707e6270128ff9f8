/*
 * Sends one prepared QueryDTP to the partner list service and returns its response, using the
 * credentials and endpoint kept by WSRequest.
 */
package com.dalverix.geinv.ws.client;

import _0._1.partnerlistwebservices.geinv.PartnerlistStub;

public class PartnerListRequest extends WSRequest {

	private final PartnerlistStub.QueryDTP request;

	/**
	 * @param flag not used here; callers always pass false
	 */
	public PartnerListRequest(PartnerlistStub.QueryDTP request, String userId, String password, String endpoint, boolean flag) {
		super(userId, password, endpoint);
		this.request = request;
	}

	/**
	 * A new stub is built per call, so setTimeout must come first.
	 */
	public PartnerlistStub.QueryDTPResponse send() throws Exception {
		return partnerlistStub().queryDTP(request);
	}
}
