/*
 * Carries the party fields of an invoice body as plain Strings for XStream, and each field alias
 * gives its child element name. Setters store the argument as given and getters return it
 * unchanged. A null therefore stays null, and XStream leaves that element out of the output.
 */
package com.dalverix.gateway.einv.msg.v28.UtilBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.ChineseField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;

/**
 * Seller or buyer. No class alias: the element name comes from the field that holds it. No static
 * field, so flat-file reading can fill it.
 */
@DataObjectAble
public class RoleDescriptionType{
	/**
	 * Kept as text rather than a number, so leading zeros survive: an identifier such as
	 * "0000000000" reads back with all ten digits.
	 */
	@XStreamAlias("Identifier")
	private String identifier;
	@XStreamAlias("Name")
	@ChineseField
	private String name;
	@XStreamAlias("Address")
	@ChineseField
	private String address;
	@XStreamAlias("PersonInCharge")
	@ChineseField
	private String personInCharge;
	/**
	 * Phone, fax and e-mail get no format check, trimming or length limit. Whatever text is set is
	 * the text that gets written.
	 */
	@XStreamAlias("TelephoneNumber")
	private String telephoneNumber;
	@XStreamAlias("FacsimileNumber")
	private String facsimileNumber;
	@XStreamAlias("EmailAddress")
	private String emailAddress;
	@XStreamAlias("CustomerNumber")
	private String customerNumber;
	@XStreamAlias("RoleRemark")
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
		return roleRemark;
	}
	public void setRoleRemark(String roleRemark) {
		this.roleRemark = roleRemark;
	}
}
