/*
 * Implements the 3.0 invoice envelope on top of EINVEnvelope, carrying sending and receiving
 * parties, their routing info and an InvoicePack of payloads. The setters and addInvoice create
 * the pack and both routing objects on first use. Message type, count and version reach the pack
 * only while it holds no invoices, so they must be set before the first addInvoice; later calls
 * are dropped without error. Routing getters give an empty string when no routing object exists,
 * while getInvoiceList gives null when no pack exists.
 */
package com.dalverix.gateway.einv.msg.v30;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVEnvelope;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.InvoiceEnvelopeBody.InvoicePack;
import com.dalverix.gateway.einv.msg.v30.InvoiceEnvelopeBody.PartyInfoType;
import com.dalverix.gateway.einv.msg.v30.InvoiceEnvelopeBody.RoutingInfoType;

import java.util.List;

@DataObjectAble
public class InvoiceEnvelope extends EINVEnvelope {
	private static final long serialVersionUID = -4330083374353844592L;
	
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
		// Passes the simple class name and the fixed version "3.0" to EINVEnvelope.
		super(InvoiceEnvelope.class.getSimpleName(), "3.0");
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

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}


	@Override
	public String getMessageType() {
		// Null while there is no pack or its type is not a known MessageTypeEnum code.
		return invoicePack == null || invoicePack.getMessageType() == null ? null : invoicePack.getMessageType().getValue();
	}

	@Override
	public void addInvoice(EINVPayload invoice) {
		if(invoicePack == null) {
			invoicePack = new InvoicePack();
		}
		invoicePack.addInvoice(invoice);
	}

	@Override
	public List<EINVPayload> getInvoiceList() {
		// Returns null, not an empty list, before any pack exists; once a pack exists its own list
		// is returned, so callers may see both null and empty.
		if(invoicePack == null) {
			return null;
		}
		return invoicePack.getList();
	}

	@Override
	public void setFromVacRoutingId(String vacroutingid) {
		if(fromVAC == null) {
			// Created lazily so routing id and description can be set in either order and land on
			// the same object.
			fromVAC = new RoutingInfoType();
		}
		fromVAC.setRoutingId(vacroutingid);
	}

	@Override
	public void setFromVacDescription(String vacdescription) {
		if(fromVAC == null) {
			fromVAC = new RoutingInfoType();
		}
		fromVAC.setDescription(vacdescription);
		
	}

	@Override
	public void setToVacRoutingId(String vacroutingid) {
		if(toVAC == null) {
			toVAC = new RoutingInfoType();
		}
		toVAC.setRoutingId(vacroutingid);
	}

	@Override
	public void setToVacDescription(String vacdescription) {
		if(toVAC == null) {
			toVAC = new RoutingInfoType();
		}
		toVAC.setDescription(vacdescription);
	}

	@Override
	public void setMessageType(String messagetype) {
		// Even a call that is later ignored leaves an empty pack behind when none existed.
		if(invoicePack == null) {
			invoicePack = new InvoicePack();
		}
		// Once any invoice is in the pack, the new type is dropped without error, so the pack's
		// type cannot change under invoices already added.
		if(invoicePack.getList().size() == 0) {
			invoicePack.setMessageType(messagetype);
		}
	}

	@Override
	public void setCount(int count) {
		if(invoicePack == null) {
			invoicePack = new InvoicePack();
		}
		if(invoicePack.getList().size() == 0) {
			invoicePack.setCount(count);
		}
	}

	@Override
	public void setVersion(String version) {
		if(invoicePack == null) {
			invoicePack = new InvoicePack();
		}
		if(invoicePack.getList().size() == 0) {
			invoicePack.setVersion(version);
		}
		
	}

	@Override
	public String getFromVacRoutingId() {
		// Returns an empty string only when no routing object exists; if one exists, its routing
		// id is returned as held there, even if it was never set.
		if(fromVAC != null)
			return fromVAC.getRoutingId();
		return "";
	}

	@Override
	public String getFromVacDescription() {
		if(fromVAC != null)
			return fromVAC.getDescription();
		return "";
	}

	@Override
	public String getToVacRoutingId() {
		if(toVAC != null)
			return toVAC.getRoutingId();
		return "";
	}

	@Override
	public String getToVacDescription() {
		if(toVAC != null)
			return toVAC.getDescription();
		return "";
	}
	
}
