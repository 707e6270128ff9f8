/*
 * Stand-in for the generated web-service client of the e-invoice platform's invoice notify service
 * (_0._1.invoicewebservices.geinv.InvoiceStub). Only the members the project calls. Each operation
 * really posts the event (every field plus the UsernameToken user and password) as form fields to
 * the endpoint over HTTP and decodes the text reply ("StatusCode=n", "StatusDetail",
 * "Detail=code|param|..."); a reply other than HTTP 200 is thrown with its text as the message.
 * geinv.platform.LocalPlatform serves the other end.
 */
package _0._1.invoicewebservices.geinv;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike a client generated from a WSDL, which exchanges SOAP messages, each operation here builds
 * an ordered map headed by op, user and password, adds the event's own fields through
 * Event.putFields and TransRole.putFields, sends the map with post, and fills one EventResult from
 * the reply lines that follow "StatusCode".
 */
public class InvoiceStub {

	private final String endpoint;
	private long timeout;
	private String user;
	private String password;

	public InvoiceStub(String endpoint) {
		this.endpoint = endpoint;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	public void setUsernameToken(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public InvoiceExchangeEventResponse invoiceExchangeEvent(InvoiceExchangeEvent event) throws Exception {
		InvoiceExchangeEventResponse response = new InvoiceExchangeEventResponse();
		response.result = call("InvoiceExchangeEvent", event);
		return response;
	}

	public InvoiceZipExchangeEventResponse invoiceZipExchangeEvent(InvoiceZipExchangeEvent event) throws Exception {
		InvoiceZipExchangeEventResponse response = new InvoiceZipExchangeEventResponse();
		response.result = call("InvoiceZipExchangeEvent", event);
		return response;
	}

	public InvoiceStoreEventResponse invoiceStoreEvent(InvoiceStoreEvent event) throws Exception {
		InvoiceStoreEventResponse response = new InvoiceStoreEventResponse();
		response.result = call("InvoiceStoreEvent", event);
		return response;
	}

	public InvoiceZipStoreEventResponse invoiceZipStoreEvent(InvoiceZipStoreEvent event) throws Exception {
		InvoiceZipStoreEventResponse response = new InvoiceZipStoreEventResponse();
		response.result = call("InvoiceZipStoreEvent", event);
		return response;
	}

	private EventResult call(String op, Event event) throws Exception {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("op", op);
		fields.put("user", user);
		fields.put("password", password);
		event.putFields(fields);
		EventResult result = null;
		for (String line : post(endpoint, timeout, fields)) {
			String[] kv = line.split("=", 2);
			if ("StatusCode".equals(kv[0])) {
				result = new EventResult();
				result.statusCode = Integer.parseInt(kv[1].trim());
			} else if ("StatusDetail".equals(kv[0])) {
				result.statusDetail = new StatusDetail();
			} else if ("Detail".equals(kv[0])) {
				String[] parts = kv[1].split("\\|", -1);
				Detail detail = new Detail();
				detail.code = parts[0];
				detail.parameter = new ArrayOfString();
				detail.parameter.string = Arrays.copyOfRange(parts, 1, parts.length);
				result.statusDetail.details.add(detail);
			}
		}
		return result;
	}

	/** Posts the fields as a UTF-8 form and returns the reply's lines; PartnerlistStub sends the same way. */
	public static List<String> post(String endpoint, long timeout, Map<String, String> fields) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			if (field.getValue() != null) {
				form.append(form.length() == 0 ? "" : "&").append(field.getKey()).append('=')
						.append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
		connection.setConnectTimeout((int) timeout);
		connection.setReadTimeout((int) timeout);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		int code = connection.getResponseCode();
		try (InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream()) {
			String reply = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (code != 200) {
				throw new Exception("HTTP " + code + ": " + reply);
			}
			return Arrays.asList(reply.split("\n"));
		}
	}

	/** Fields shared by the four invoice events. */
	public abstract static class Event {
		private String apiVersion;
		private String filename;
		private String messageType;
		private int size;
		private TransRole from;
		private TransRole to;
		private String action;
		private int quantity;
		private String turnkeyVersion;
		private int retry;

		public void setAPIVersion(String apiVersion) {
			this.apiVersion = apiVersion;
		}

		public void setFilename(String filename) {
			this.filename = filename;
		}

		public void setMessageType(String messageType) {
			this.messageType = messageType;
		}

		public void setSize(int size) {
			this.size = size;
		}

		public void setFrom(TransRole from) {
			this.from = from;
		}

		public void setTo(TransRole to) {
			this.to = to;
		}

		public void setAction(String action) {
			this.action = action;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public void setTurnkeyVersion(String turnkeyVersion) {
			this.turnkeyVersion = turnkeyVersion;
		}

		public void setRetry(int retry) {
			this.retry = retry;
		}

		void putFields(Map<String, String> fields) {
			fields.put("apiVersion", apiVersion);
			fields.put("filename", filename);
			fields.put("messageType", messageType);
			fields.put("size", String.valueOf(size));
			if (from != null) {
				from.putFields("from", fields);
			}
			if (to != null) {
				to.putFields("to", fields);
			}
			fields.put("action", action);
			fields.put("quantity", String.valueOf(quantity));
			fields.put("turnkeyVersion", turnkeyVersion);
			fields.put("retry", String.valueOf(retry));
		}
	}

	public static class InvoiceExchangeEvent extends Event {
	}

	public static class InvoiceZipExchangeEvent extends Event {
	}

	public static class InvoiceStoreEvent extends Event {
	}

	public static class InvoiceZipStoreEvent extends Event {
	}

	public static class PartyInfo {
		private String partyId;
		private String description;

		public void setPartyId(String partyId) {
			this.partyId = partyId;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}

	public static class RoutingInfo {
		private String routingId;
		private String description;

		public void setRoutingId(String routingId) {
			this.routingId = routingId;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}

	public static class TransRole {
		private PartyInfo partyinfo;
		private RoutingInfo routinginfo;

		public void setPartyinfo(PartyInfo partyinfo) {
			this.partyinfo = partyinfo;
		}

		public void setRoutinginfo(RoutingInfo routinginfo) {
			this.routinginfo = routinginfo;
		}

		void putFields(String role, Map<String, String> fields) {
			if (partyinfo != null) {
				fields.put(role + "PartyId", partyinfo.partyId);
				fields.put(role + "PartyDescription", partyinfo.description);
			}
			if (routinginfo != null) {
				fields.put(role + "RoutingId", routinginfo.routingId);
				fields.put(role + "RoutingDescription", routinginfo.description);
			}
		}
	}

	public static class InvoiceExchangeEventResponse {
		private EventResult result;

		public EventResult getInvoiceExchangeEventResult() {
			return result;
		}
	}

	public static class InvoiceZipExchangeEventResponse {
		private EventResult result;

		public EventResult getInvoiceExchangeEventResult() {
			return result;
		}
	}

	public static class InvoiceStoreEventResponse {
		private EventResult result;

		public EventResult getInvoiceStoreEventResult() {
			return result;
		}
	}

	public static class InvoiceZipStoreEventResponse {
		private EventResult result;

		public EventResult getInvoiceStoreEventResult() {
			return result;
		}
	}

	public static class EventResult {
		private int statusCode;
		private StatusDetail statusDetail;

		public int getStatusCode() {
			return statusCode;
		}

		public void setStatusCode(int statusCode) {
			this.statusCode = statusCode;
		}

		public StatusDetail getStatusDetail() {
			return statusDetail;
		}
	}

	public static class StatusDetail {
		private final List<Detail> details = new ArrayList<Detail>();

		public Detail[] getDetail() {
			return details.toArray(new Detail[0]);
		}
	}

	public static class Detail {
		private String code;
		private ArrayOfString parameter;

		public String getCode() {
			return code;
		}

		public ArrayOfString getParameter() {
			return parameter;
		}
	}

	public static class ArrayOfString {
		private String[] string;

		public String[] getString() {
			return string;
		}
	}
}
