/*
 * Carries a batch of version 3.2 invoice payloads as an EINVEnvelope. It holds a from and a to
 * party, a from and a to VAC routing entry, and an InvoicePack with the payloads and the pack's
 * message type, count and version. The routing setters and addInvoice create their holder objects
 * on first use, so callers never need to build them. Message type, count and version are written
 * only while the pack holds no invoices. They must therefore be set before the first addInvoice;
 * later calls are ignored without error.
 */
package com.dalverix.gateway.einv.msg.v32;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVEnvelope;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.InvoiceEnvelopeBody.InvoicePack;
import com.dalverix.gateway.einv.msg.v32.InvoiceEnvelopeBody.PartyInfoType;
import com.dalverix.gateway.einv.msg.v32.InvoiceEnvelopeBody.RoutingInfoType;

import java.util.List;

@DataObjectAble
public class InvoiceEnvelope extends EINVEnvelope {

	private static final long serialVersionUID = 254443605878556217L;
	
	@XStreamAlias("From")
	private PartyInfoType fromRole;
	
	@XStreamAlias("FromVAC")
	private RoutingInfoType fromVAC;
	
	@XStreamAlias("To")
	private PartyInfoType toRole;
	
	@XStreamAlias("ToVAC")
	private RoutingInfoType toVAC;
	
	@XStreamAlias("InvoicePack")
	private InvoicePack invoicePack;
	
	public InvoiceEnvelope() {
		super(InvoiceEnvelope.class.getSimpleName(), "3.2");
	}

	public PartyInfoType getFromRole() {
		return fromRole;
	}

	public void setFromRole(PartyInfoType fromRole) {
		this.fromRole = fromRole;
	}

	public RoutingInfoType getFromVAC() {
		return fromVAC;
	}

	public void setFromVAC(RoutingInfoType fromVAC) {
		this.fromVAC = fromVAC;
	}

	public PartyInfoType getToRole() {
		return toRole;
	}

	public void setToRole(PartyInfoType toRole) {
		this.toRole = toRole;
	}

	public RoutingInfoType getToVAC() {
		return toVAC;
	}

	public void setToVAC(RoutingInfoType toVAC) {
		this.toVAC = toVAC;
	}
	
	public InvoicePack getInvoicePack() {
		return invoicePack;
	}

	public void setInvoicePack(InvoicePack invoicePack) {
		this.invoicePack = invoicePack;
	}
	
	/**
	 * Delegates to the superclass clone; the fields of this class get no extra copying here.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Returns null when there is no pack or the pack has no message type; otherwise returns the
	 * type's code string.
	 */
	@Override
	public String getMessageType() {
		return invoicePack == null || invoicePack.getMessageType() == null ? null : invoicePack.getMessageType().getValue();
	}

	@Override
	public void addInvoice(EINVPayload invoice) {
		if(invoicePack == null){
			invoicePack = new InvoicePack();
		}
		invoicePack.addInvoice(invoice);
	}

	/**
	 * Returns null, not an empty list, when no pack has been created yet.
	 */
	@Override
	public List<EINVPayload> getInvoiceList() {
		if(invoicePack == null){
			return null;
		}
		return invoicePack.getList();
	}

	@Override
	public void setFromVacRoutingId(String id) {
		if(fromVAC == null){
			fromVAC = new RoutingInfoType();
		}
		fromVAC.setRoutingId(id);
	}

	@Override
	public void setFromVacDescription(String description) {
		if(fromVAC == null){
			fromVAC = new RoutingInfoType();
		}
		fromVAC.setDescription(description);
	}

	@Override
	public void setToVacRoutingId(String id) {
		if(toVAC == null){
			toVAC = new RoutingInfoType();
		}
		toVAC.setRoutingId(id);
	}

	@Override
	public void setToVacDescription(String description) {
		if(toVAC == null){
			toVAC = new RoutingInfoType();
		}
		toVAC.setDescription(description);
	}

	/**
	 * Creates the pack if needed, but writes the type only while the pack's list is empty; once an
	 * invoice is added, the call does nothing.
	 */
	@Override
	public void setMessageType(String messageType) {
		if(invoicePack == null){
			invoicePack = new InvoicePack();
		}
		if(invoicePack.getList().size() == 0){
			invoicePack.setMessageType(messageType);
		}
	}

	@Override
	public void setCount(int count) {
		if(invoicePack == null){
			invoicePack = new InvoicePack();
		}
		if(invoicePack.getList().size() == 0){
			invoicePack.setCount(count);
		}	
	}

	@Override
	public void setVersion(String version) {
		if(invoicePack == null){
			invoicePack = new InvoicePack();
		}
		if(invoicePack.getList().size() == 0){
			invoicePack.setVersion(version);
		}
	}

	/**
	 * An absent routing entry reads as an empty string, unlike getMessageType, which yields null.
	 */
	@Override
	public String getFromVacRoutingId() {
		if(fromVAC != null){
			return fromVAC.getRoutingId();
		}
		return "";
	}

	@Override
	public String getFromVacDescription() {
		if(fromVAC != null){
			return fromVAC.getDescription();
		}
		return "";
	}

	@Override
	public String getToVacRoutingId() {
		if(toVAC != null){
			return toVAC.getRoutingId();
		}
		return "";
	}

	@Override
	public String getToVacDescription() {
		if(toVAC != null){
			return toVAC.getDescription();
		}
		return "";
	}
}
