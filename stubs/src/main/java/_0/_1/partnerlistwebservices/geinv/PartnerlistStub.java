/*
 * Stand-in for the generated web-service client of the e-invoice platform's partner list service
 * (_0._1.partnerlistwebservices.geinv.PartnerlistStub). Only the members the project calls. Each
 * operation really posts the query (its fields plus the UsernameToken user and password) as form
 * fields to the endpoint over HTTP and decodes the text reply ("DTP=id|description", "Default=id",
 * "Description=text", "Version=text"); a reply other than HTTP 200 is thrown with its text as the
 * message. geinv.platform.LocalPlatform serves the other end.
 */
package _0._1.partnerlistwebservices.geinv;

import _0._1.invoicewebservices.geinv.InvoiceStub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike a client generated from a WSDL, which exchanges SOAP messages, every query here goes
 * through call, which sends op, user, password and companyBan (plus the version fields for
 * turnkeyVersion) through InvoiceStub.post and gathers the DTP, Default, Description and Version
 * lines into one QueryReceiveDTPResult; queryDTP and querySendDTP return only its DTP list, and
 * turnkeyVersion only its version.
 */
public class PartnerlistStub {

	private final String endpoint;
	private long timeout;
	private String user;
	private String password;

	public PartnerlistStub(String endpoint) {
		this.endpoint = endpoint;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void setUsernameToken(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public QueryDTPResponse queryDTP(QueryDTP query) throws Exception {
		QueryDTPResponse response = new QueryDTPResponse();
		response.result = call("QueryDTP", query.companyBan, null).data;
		return response;
	}

	public QuerySendDTPResponse querySendDTP(QuerySendDTP query) throws Exception {
		QuerySendDTPResponse response = new QuerySendDTPResponse();
		response.result = call("QuerySendDTP", query.companyBan, null).data;
		return response;
	}

	public QueryReceiveDTPResponse queryReceiveDTP(QueryReceiveDTP query) throws Exception {
		QueryReceiveDTPResponse response = new QueryReceiveDTPResponse();
		response.result = call("QueryReceiveDTP", query.companyBan, null);
		return response;
	}

	public TurnkeyVersionResponse turnkeyVersion(TurnkeyVersionQuery query) throws Exception {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		TurnkeyVersionQueryData data = query.request;
		fields.put("apiVersion", data.apiVersion);
		fields.put("dbType", data.dbType);
		fields.put("jreVersion", data.jreVersion);
		fields.put("osType", data.osType);
		fields.put("turnkeyVersion", data.turnkeyVersion);
		TurnkeyVersionResponse response = new TurnkeyVersionResponse();
		String version = call("TurnkeyVersion", data.companyBan, fields).version;
		if (version != null) {
			response.response = new TurnkeyVersionResponseData();
			response.response.version = version;
		}
		return response;
	}

	private QueryReceiveDTPResult call(String op, String companyBan, Map<String, String> more) throws Exception {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("op", op);
		fields.put("user", user);
		fields.put("password", password);
		fields.put("companyBan", companyBan);
		if (more != null) {
			fields.putAll(more);
		}
		QueryReceiveDTPResult result = new QueryReceiveDTPResult();
		List<DTPData> list = new ArrayList<DTPData>();
		for (String line : InvoiceStub.post(endpoint, timeout, fields)) {
			String[] kv = line.split("=", 2);
			if ("DTP".equals(kv[0])) {
				String[] parts = kv[1].split("\\|", 2);
				DTPData data = new DTPData();
				data.id = parts[0];
				data.description = parts.length > 1 ? parts[1] : null;
				list.add(data);
			} else if ("Default".equals(kv[0])) {
				result.defaultDTPData = kv[1];
			} else if ("Description".equals(kv[0])) {
				result.description = kv[1];
			} else if ("Version".equals(kv[0])) {
				result.version = kv[1];
			}
		}
		result.data = new ArrayOfDTPData();
		result.data.dtpData = list.isEmpty() ? null : list.toArray(new DTPData[0]);
		return result;
	}

	public static class QueryDTP {
		private String companyBan;

		public void setCompanyBan(String companyBan) {
			this.companyBan = companyBan;
		}
	}

	public static class QuerySendDTP {
		private String companyBan;

		public void setCompanyBan(String companyBan) {
			this.companyBan = companyBan;
		}
	}

	public static class QueryReceiveDTP {
		private String companyBan;

		public void setCompanyBan(String companyBan) {
			this.companyBan = companyBan;
		}
	}

	public static class QueryDTPResponse {
		private ArrayOfDTPData result;

		public ArrayOfDTPData getQueryDTPResult() {
			return result;
		}
	}

	public static class QuerySendDTPResponse {
		private ArrayOfDTPData result;

		public ArrayOfDTPData getQuerySendDTPResult() {
			return result;
		}
	}

	public static class QueryReceiveDTPResponse {
		private QueryReceiveDTPResult result;

		public QueryReceiveDTPResult getQueryReceiveDTPResult() {
			return result;
		}
	}

	public static class QueryReceiveDTPResult {
		private ArrayOfDTPData data;
		private String defaultDTPData;
		private String description;
		private String version;

		public ArrayOfDTPData getArrayOfDTPData() {
			return data;
		}

		public String getDefaultDTPData() {
			return defaultDTPData;
		}

		public String getDescription() {
			return description;
		}
	}

	public static class ArrayOfDTPData {
		private DTPData[] dtpData;

		public DTPData[] getDTPData() {
			return dtpData;
		}
	}

	public static class DTPData {
		private String id;
		private String description;

		public String getId() {
			return id;
		}

		public String getDescription() {
			return description;
		}
	}

	public static class TurnkeyVersionQueryData {
		private String apiVersion;
		private String companyBan;
		private String dbType;
		private String jreVersion;
		private String osType;
		private String turnkeyVersion;

		public void setApiVersion(String apiVersion) {
			this.apiVersion = apiVersion;
		}

		public void setCompanyBan(String companyBan) {
			this.companyBan = companyBan;
		}

		public void setDbType(String dbType) {
			this.dbType = dbType;
		}

		public void setJreVersion(String jreVersion) {
			this.jreVersion = jreVersion;
		}

		public void setOsType(String osType) {
			this.osType = osType;
		}

		public void setTurnkeyVersion(String turnkeyVersion) {
			this.turnkeyVersion = turnkeyVersion;
		}
	}

	public static class TurnkeyVersionQuery {
		private TurnkeyVersionQueryData request;

		public void setRequest(TurnkeyVersionQueryData request) {
			this.request = request;
		}
	}

	public static class TurnkeyVersionResponse {
		private TurnkeyVersionResponseData response;

		public TurnkeyVersionResponseData getResponse() {
			return response;
		}
	}

	/** The platform's answer to a version check: the turnkey version it currently offers. */
	public static class TurnkeyVersionResponseData {
		private String version;

		public String getVersion() {
			return version;
		}
	}
}
