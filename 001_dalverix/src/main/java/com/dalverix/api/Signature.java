/*
 * Turns a JSON array of e-invoices into a signed envelope, and checks signed messages back. sign()
 * stores its arguments in fields and valid() checks them. authentication() then parses the JSON
 * into version-specific payload classes, converts, validates and marshals each one, and wraps them
 * in an envelope built by addEnvToInv, whose XML is signed with a PFX certificate. unSing verifies
 * a signature and returns the embedded message as XML or indented JSON, and signString signs any
 * string. Results and errors live in instance fields read through the getters, so each call on an
 * instance overwrites what an earlier call left.
 */
package com.dalverix.api;

import com.dalverix.gateway.client.einv.charset.CharsetHelper;
import com.dalverix.gateway.client.einv.parse.ParserHelper;
import com.dalverix.gateway.client.einv.sign.SignPayloadHelper;
import com.dalverix.gateway.client.einv.sign.proc.PFXProc;
import com.dalverix.gateway.client.einv.sign.proc.PFXSignInfo;
import com.dalverix.gateway.client.einv.sign.proc.SignType;
import com.dalverix.gateway.client.einv.transform.TransformHelper;
import com.dalverix.gateway.client.einv.util.EINVVersion;
import com.dalverix.gateway.client.einv.util.EncodingType;
import com.dalverix.gateway.client.einv.util.InvoiceUtil;
import com.dalverix.gateway.client.einv.validate.ValidateHelper;
import com.dalverix.gateway.client.einv.validate.proc.ValidateConstant;
import com.dalverix.gateway.client.einv.validate.proc.ValidateResult;
import com.dalverix.gateway.einv.msg.EINVEnvelope;
import com.dalverix.gateway.einv.msg.EINVPayload;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

public class Signature {
	private int invoiceCount;
	private String format;
	private String migVer;
	private String json;
	/**
	 * Message recovered by unSing: either the verified XML or its JSON rendering.
	 */
	private String migMsg;
	/**
	 * Envelope XML marshalled by authentication; sign() signs its UTF-8 bytes.
	 */
	private String migXML;
	/**
	 * Output of the last successful sign or signString call.
	 */
	private String signature;
	private String certPath;
	private String certPassword;
	private String fromPartyId;
	private String fromRoutingId;
	private String toPartyId;
	private String toRoutingId;
	private String fromVacDescription;
	private String toVacDescription;
	/**
	 * Errors gathered during one call; authentication only appends to it.
	 */
	private List<String> errMsgList;
	/**
	 * JSON text of the form {"ErrMsg":[...]}, written only when a call fails, so read it only
	 * after a false return.
	 */
	private String errMsg;
	private byte[] bytesPFX;
	private byte[] singStrByte;


	public String getErrMsg() {
		return errMsg;
	}

	public String getSignature() {
		return signature;
	}

	public String getMigMsg() {
		return migMsg;
	}

	public byte[] getBytesPFX() {
		return bytesPFX;
	}

	public byte[] getSingStrByte() {
		return singStrByte;
	}

	/**
	 * Checks the sign() arguments and collects every failing rule instead of stopping at the
	 * first. invoiceCount must be 1 to 10 inclusive. format must be one capital letter and four
	 * digits, e.g. "A1234". migVer must be "v" plus two digits, e.g. "v32", because authentication
	 * parses the digits after the v. matches() tests the whole string, so "A12345" fails.
	 */
	private boolean valid() {
		boolean flag = true;
		// A fresh list here also drops errors left from an earlier call on this instance.
		errMsgList = new ArrayList<String>();
		// A null json throws here, and sign's catch turns that into a false return.
		this.json = json.trim();
		if (this.invoiceCount < 1 || this.invoiceCount > 10) {
			flag = false;
			errMsgList.add("發票張數不得大於10及小於1!");
		}
		if (!this.format.matches("^[A-Z][0-9]{4}")) {
			flag = false;
			errMsgList.add("發票型態格式錯誤!");
		}
		if (!this.migVer.matches("^v[0-9]{2}")) {
			flag = false;
			errMsgList.add("發票版本格式錯誤!");
		}
		if(this.certPath==null){
			flag = false;
			errMsgList.add("憑證路徑未設定!");
		}
		return flag;
	}

	/**
	 * Signs an arbitrary string with the PFX certificate directly through PFXProc, with no
	 * validation and no envelope. The result lands in signature, and on failure a new errMsgList
	 * holds only the exception message.
	 */
	public boolean signString(String certPath, String certPassword, String singStr) {
		PFXSignInfo pinfo = new PFXSignInfo();
		pinfo.setPFXCertFile(new File(certPath));
		pinfo.setPFXPassword(certPassword);
		try {
			PFXProc pfxProc = new PFXProc();
			// The UTF-8 bytes are signed, as unSing decodes them.
			signature = pfxProc.sign(pinfo, singStr.getBytes("UTF-8"));
			return true;
		} catch (Exception e) {
			errMsgList = new ArrayList<String>();
			errMsgList.add(e.getMessage());
			parseErrMsg();
			return false;
		}
	}

	/**
	 * Validates, builds and signs an invoice envelope. On success, signature holds the PFX
	 * signature of migXML's UTF-8 bytes and true is returned; otherwise errMsg holds the JSON
	 * error list. Argument failures return before authentication, so no XML is built for them.
	 */
	public boolean sign(int invoiceCount, String format, String migVer, String json, String certPath,
			String certPassword, String fromPartyId, String fromRoutingId, String fromVacDescription, String toPartyId,
			String toRoutingId, String toVacDescription) {
		this.invoiceCount = invoiceCount;
		this.format = format;
		this.migVer = migVer;
		this.json = json;
		this.certPath = certPath;
		this.certPassword = certPassword;
		this.fromPartyId = fromPartyId;
		this.fromRoutingId = fromRoutingId;
		this.toPartyId = toPartyId;
		this.toRoutingId = toRoutingId;
		this.fromVacDescription = fromVacDescription;
		this.toVacDescription = toVacDescription;

		try {
			if (!valid()) {
				Map<String, List<String>> resultMap = new HashMap<String, List<String>>();
				resultMap.put("ErrMsg", errMsgList);
				ObjectMapper mapper = new ObjectMapper();
				errMsg = mapper.writeValueAsString(resultMap);
				return false;
			}
			// authentication does not throw; it reports every problem, including exceptions, by
			// appending to errMsgList.
			authentication();
			// Any error from authentication blocks signing, even when migXML was still marshalled.
			if (errMsgList.size() == 0) {
				SignPayloadHelper helper = new SignPayloadHelper();
				PFXSignInfo pinfo = new PFXSignInfo();
				pinfo.setPFXCertFile(new File(this.certPath));
				pinfo.setPFXPassword(this.certPassword);
				signature = helper.sign(SignType.PFX, pinfo, migXML.getBytes("UTF-8"));
				return true;
			} else {
				parseErrMsg();
				return false;
			}
		} catch (Exception e) {
			// errMsgList is non-null here because valid() creates it before anything that can
			// throw.
			errMsgList.add(e.getMessage());
			parseErrMsg();
			return false;
		}
	}

	/**
	 * Converts the JSON into payloads and then into migXML. Jackson deserializes the array into
	 * the concrete message class chosen by migVer and format. Each payload is moved to a target
	 * version, converted from Big5 to UTF-8, marshalled and schema-checked, and the converted
	 * payloads are wrapped in one envelope. Validation failures are recorded but do not stop the
	 * loop or the envelope build.
	 */
	private void authentication() {
		List<EINVPayload> requestList = new ArrayList<EINVPayload>();
		ValidateHelper validateHelper = new ValidateHelper();
		TransformHelper transformHelper = new TransformHelper();
		CharsetHelper charsetHelper = new CharsetHelper();
		ParserHelper helper = new ParserHelper();
		List<EINVPayload> lastVerInvList = new ArrayList<>();
		try {
			Class clazz = InvoiceUtil.getEINVMessageClass(this.migVer, this.format);
			helper.setXMLPaddingEncoding(false);
			ObjectMapper mapper = new ObjectMapper();
			List<EINVPayload> jsonInvList = mapper.readValue(this.json,
					TypeFactory.defaultInstance().constructCollectionType(List.class, clazz));
			// A count mismatch is recorded, but processing continues with the parsed list.
			if (jsonInvList.size() != this.invoiceCount) {
				errMsgList.add("發票數量不一致");
			}
			// +check invoice
			int od = 0;
			// An empty array makes get(0) throw; the catch records it, and sign returns false.
			String currentFmt = jsonInvList.get(od).getFormat();
			String currentVersion = EINVVersion.getLastVersion().getVersion();
			String currentFromBan = jsonInvList.get(0).getFromBan();
			String currentToBan = jsonInvList.get(0).getToBan();

			for (EINVPayload jib : jsonInvList) {
				EINVPayload latest = null;
				// Versions above 30 go to the newest version. Others are transformed to v30, and
				// migVer becomes "v30", so the envelope is built with v30 classes.
				if (Integer.valueOf(this.migVer.substring(1)) > 30) {
					latest = transformHelper.transformToNewestVersion(jib);
				} else {
					latest = transformHelper.transform(jib, EINVVersion.V30);
					// From here on migVer is "v30", so later payloads take this branch too, since
					// 30 is not above 30.
					this.migVer = "v30";
				}
				// The charset-converted copy is what gets marshalled, validated and put in the
				// envelope.
				EINVPayload transResult = charsetHelper.transCharset(latest, EncodingType.Big5, EncodingType.UTF8);
				lastVerInvList.add(transResult);
				String payload = helper.marshalToXML(transResult);
				ValidateResult validateResult = validateHelper.validateXML(payload, latest.getClass());
				if (ValidateConstant.SUCESS[0] != validateResult.getErrorCode()) {
					String invNum = "";
					if (transResult.getInvoiceIdentifier() != null) {
						// Takes characters 5 through 14 of the identifier. A shorter identifier
						// throws, which ends the loop through the catch.
						invNum = transResult.getInvoiceIdentifier().substring(5, 15);
					}
					errMsgList.add(String.format("發票號碼[%s]錯誤:錯誤碼[%s]，訊息為[%s]，例外訊息為[%s]，失敗訊息為[%s]，",
							invNum, validateResult.getErrorCode(), validateResult.getMessage(),
							validateResult.getException(), validateResult.getFailString()));
				}
			}


			// -check invoice
			EINVEnvelope invEnvelope = addEnvToInv(this.migVer, this.format, this.fromPartyId, this.fromRoutingId,
					this.toPartyId, this.toRoutingId, this.fromVacDescription, this.toVacDescription, lastVerInvList);
			// The whole envelope, all invoices included, becomes the single XML document that
			// sign() signs.
			this.migXML = helper.marshalToXML(invEnvelope);

		} catch (Exception e) {
			e.printStackTrace();
			errMsgList.add(e.getMessage());
		}

	}

	/**
	 * Classes are looked up by a package named after migVer, e.g. "v32" maps to
	 * com.dalverix.gateway.einv.msg.v32. Every setter must take exactly the parameter class passed
	 * to getMethod. InvoiceUtil.getEINVMessageFromJson builds its envelope here too.
	 */
	public static EINVEnvelope addEnvToInv(String migVer, String format, String fromPartyId, String fromRoutingId,
			String toPartyId, String toRoutingId, String fromVacDescription, String toVacDescription,
			List<EINVPayload> reqestList) throws Exception {

		// create envelop
		EINVEnvelope envelope = (EINVEnvelope) InvoiceUtil.getEINVEnvelopeClass(EINVVersion.getEINVVersion(migVer))
				.newInstance();
		envelope.setVersion(migVer);
		envelope.setMessageType(format);
		// from role
		Class partyInfoTypeClz = Class
				.forName("com.dalverix.gateway.einv.msg." + migVer + ".InvoiceEnvelopeBody.PartyInfoType");
		// One no-arg constructor serves both roles; each newInstance call creates a separate
		// object.
		Constructor partyInfoConstructor = partyInfoTypeClz.getConstructor();
		Object fromPartyInfoTypeObj = partyInfoConstructor.newInstance((Object[]) null);
		// The single-String parameter list shared by the String setters below; it is later
		// reassigned to the nested types.
		Class[] param1 = { String.class };
		Method setPartyId = partyInfoTypeClz.getMethod("setPartyId", param1);
		setPartyId.invoke(fromPartyInfoTypeObj, fromPartyId);

		// to role
		Object toPartyInfoTypeObj = partyInfoConstructor.newInstance((Object[]) null);
		setPartyId.invoke(toPartyInfoTypeObj, toPartyId);

		// RoutingInfoType
		Class routingInfoTypeClz = Class
				.forName("com.dalverix.gateway.einv.msg." + migVer + ".InvoiceEnvelopeBody.RoutingInfoType");
		Constructor routingInfoTypeConstructor = routingInfoTypeClz.getConstructor();
		// from VAC
		Object fromRoutingInfoTypeObj = routingInfoTypeConstructor.newInstance((Object[]) null);
		Method setRoutingId = routingInfoTypeClz.getMethod("setRoutingId", param1);
		setRoutingId.invoke(fromRoutingInfoTypeObj, fromRoutingId);
		Method setDescription = routingInfoTypeClz.getMethod("setDescription", param1);
		setDescription.invoke(fromRoutingInfoTypeObj, fromVacDescription);

		// to VAC
		Object toRoutingInfoTypeObj = routingInfoTypeConstructor.newInstance((Object[]) null);
		setRoutingId.invoke(toRoutingInfoTypeObj, toRoutingId);
		setDescription.invoke(toRoutingInfoTypeObj, toVacDescription);

		// set roles and VACs on the envelope
		Class einvEnvelopeClz = Class.forName("com.dalverix.gateway.einv.msg." + migVer + ".InvoiceEnvelope");
		// The role setters take this version's own PartyInfoType, so the lookup must use exactly
		// that class.
		param1 = new Class[] { partyInfoTypeClz };
		Method setFromRole = einvEnvelopeClz.getMethod("setFromRole", param1);
		setFromRole.invoke(envelope, fromPartyInfoTypeObj);

		param1 = new Class[] { partyInfoTypeClz };
		Method setToRole = einvEnvelopeClz.getMethod("setToRole", param1);
		setToRole.invoke(envelope, toPartyInfoTypeObj);

		param1 = new Class[] { routingInfoTypeClz };
		Method setFromVAC = einvEnvelopeClz.getMethod("setFromVAC", param1);
		setFromVAC.invoke(envelope, fromRoutingInfoTypeObj);

		// param1 still holds routingInfoTypeClz from the setFromVAC lookup.
		Method setToVAC = einvEnvelopeClz.getMethod("setToVAC", param1);
		setToVAC.invoke(envelope, toRoutingInfoTypeObj);

		// Invoices are added in list order.
		for (EINVPayload invBean : reqestList) {
			envelope.addInvoice(invBean);
		}
		return envelope;
	}

	/**
	 * Verifies a signed message and stores its content in migMsg. The verified bytes are decoded
	 * as UTF-8, the encoding that sign and signString use. With isJSON, json-lib's XMLSerializer
	 * converts the XML, and the result is printed with four-space indentation.
	 */
	public boolean unSing(String signature, boolean isJSON) {
		SignPayloadHelper helper = new SignPayloadHelper();
		try {
			String unsign = new String(helper.verify(signature), "utf-8");
			if (isJSON) {
				JSONObject xmlJSONObj = (JSONObject) new XMLSerializer().read(unsign);
				migMsg = xmlJSONObj.toString(4);
			} else {
				migMsg = unsign;
			}
			return true;
		} catch (Exception e) {
			// A new list keeps errors from earlier calls out of this result.
			errMsgList = new ArrayList<String>();
			errMsgList.add(e.getMessage());
			parseErrMsg();
			return false;
		}
	}

	/**
	 * Echoes str after a fixed prefix.
	 */
	public String testString(String str) {
		return "java回傳 :" + str;
	}

	/**
	 * Serializes errMsgList into errMsg as {"ErrMsg":[...]}. An empty list leaves errMsg
	 * unchanged, and a serialization failure is swallowed, which also keeps the old value.
	 */
	private void parseErrMsg() {
		try {
			if (errMsgList.size() > 0) {
				Map<String, List<String>> resultMap = new HashMap<String, List<String>>();
				resultMap.put("ErrMsg", errMsgList);
				ObjectMapper mapper = new ObjectMapper();
				errMsg = mapper.writeValueAsString(resultMap);
			}
		} catch (Exception e1) {
		}
	}

	/**
	 * Writes str to path, replacing any existing file, in FileWriter's default charset; I/O errors
	 * are only printed.
	 */
	public void testFile(String str,String path) {
		try {
			FileWriter fw = new FileWriter(new File(path));
			fw.write(str);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
