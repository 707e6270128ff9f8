/*
 * Describes one party in a message by identifier, name, address, person in charge, telephone and
 * fax numbers, email address, customer number and a remark. Each field is a plain string mapped to
 * the same-named XML element and JSON property. Every setter stores its argument as given, with no
 * checks or trimming.
 */
package com.dalverix.gateway.einv.msg.v31.UtilBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

import org.codehaus.jackson.annotate.JsonProperty;

@DataObjectAble
public class RoleDescriptionType {
	
	/**
	 * The identifier is free text; this class enforces no format or length.
	 */
	@XStreamAlias("Identifier")
	@JsonProperty("Identifier")
	private String identifier;

	/**
	 * Name, address and person in charge are the only fields here marked ChineseField.
	 */
	@ChineseField
	@XStreamAlias("Name")
	@JsonProperty("Name")
	private String name;

	@ChineseField
	@XStreamAlias("Address")
	@JsonProperty("Address")
	private String address;

	@ChineseField
	@XStreamAlias("PersonInCharge")
	@JsonProperty("PersonInCharge")
	private String personInCharge;

	/**
	 * Telephone and fax numbers are strings, kept with any spaces, dashes or leading zeros the
	 * caller supplies.
	 */
	@XStreamAlias("TelephoneNumber")
	@JsonProperty("TelephoneNumber")
	private String telephoneNumber;

	@XStreamAlias("FacsimileNumber")
	@JsonProperty("FacsimileNumber")
	private String facsimileNumber;

	@XStreamAlias("EmailAddress")
	@JsonProperty("EmailAddress")
	private String emailAddress;

	/**
	 * Held as a string, so leading zeros in the customer number survive serialization.
	 */
	@XStreamAlias("CustomerNumber")
	@JsonProperty("CustomerNumber")
	private String customerNumber;
	
	@XStreamAlias("RoleRemark")
	@JsonProperty("RoleRemark")
	private String roleRemark;

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setPersonInCharge(String personincharge) {

		this.personInCharge = personincharge;
	}

	public String getPersonInCharge() {
		return personInCharge;
	}

	public void setTelephoneNumber(String telephonenumber) {
		this.telephoneNumber = telephonenumber;
	}

	public String getTelephoneNumber() {
		return telephoneNumber;
	}

	public void setFacsimileNumber(String facsimilenumber) {
		this.facsimileNumber = facsimilenumber;
	}

	public String getFacsimileNumber() {
		return facsimileNumber;
	}

	public void setEmailAddress(String emailaddress) {
		this.emailAddress = emailaddress;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setCustomerNumber(String customernumber) {
		this.customerNumber = customernumber;
	}

	public String getCustomerNumber() {
		return customerNumber;
	}

	public String getRoleRemark() {
		return this.roleRemark;
	}

	public void setRoleRemark(String roleRemark) {
		this.roleRemark = roleRemark;
	}
}
