/*
 * Wraps a pack of invoice payloads for sending. It holds sender and receiver party info, their VAC
 * routing entries and an InvoicePack, each written by XStream under its alias. Routing entries and
 * the pack are created on first use by the setters and by addInvoice. Pack-level message type,
 * count and version only take effect while the pack holds no invoices, so callers must set them
 * before the first addInvoice. Routing getters return an empty string, not null, when that routing
 * entry is absent.
 */
package com.dalverix.gateway.einv.msg.v31;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.einv.msg.EINVEnvelope;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.InvoiceEnvelopeBody.InvoicePack;
import com.dalverix.gateway.einv.msg.v31.InvoiceEnvelopeBody.PartyInfoType;
import com.dalverix.gateway.einv.msg.v31.InvoiceEnvelopeBody.RoutingInfoType;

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
		super(InvoiceEnvelope.class.getSimpleName(), "3.1");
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
        // Returns null when there is no pack or the pack has no message type; otherwise it returns
        // the type's code string.
        return invoicePack == null || invoicePack.getMessageType() == null ? null : invoicePack.getMessageType().getValue();
    }

	@Override
	public void addInvoice(EINVPayload invoice) {
		// The first add creates the pack, so an envelope built empty can take invoices directly.
		if (invoicePack == null)
			invoicePack = new InvoicePack();
		invoicePack.addInvoice(invoice);
	}


	@Override
	public List<EINVPayload> getInvoiceList() {
		// Returns null, not an empty list, until a pack exists.
		if (invoicePack == null)
			return null;
		
		return invoicePack.getList();
	}
	
	@Override
	public void setFromVacRoutingId(String routingId) {
		// Creates an empty RoutingInfoType on first use so that only the routing id is set. The
		// other three VAC setters follow the same pattern.
		if (this.fromVAC == null) {
			this.fromVAC = new RoutingInfoType();
		}
		this.fromVAC.setRoutingId(routingId);
	}

	@Override
	public void setFromVacDescription(String description) {
		if (this.fromVAC == null) {
			this.fromVAC = new RoutingInfoType();
		}
		this.fromVAC.setDescription(description);
	}

	@Override
	public void setToVacRoutingId(String routingId) {
		if (this.toVAC == null) {
			this.toVAC = new RoutingInfoType();
		}
		this.toVAC.setRoutingId(routingId);
	}

	@Override
	public void setToVacDescription(String description) {
		if (this.toVAC == null) {
			this.toVAC = new RoutingInfoType();
		}
		this.toVAC.setDescription(description);
	}
	
	@Override
	public void setMessageType(String messageType) {
		if (invoicePack == null)
			invoicePack = new InvoicePack();
		// Once the pack holds any invoice this call does nothing and raises no error, although the
		// pack is still created if it was absent.
		if (invoicePack.getList().size() == 0)
			invoicePack.setMessageType(messageType);	
	}
	
	@Override
	public void setCount(int count) {
		if (invoicePack == null)
			invoicePack = new InvoicePack();
		// Follows the same rule as setMessageType: the count is ignored once any invoice has been
		// added.
		if (invoicePack.getList().size() == 0)
			invoicePack.setCount(count);
	}
	
	@Override
	public void setVersion(String version) {
		if (invoicePack == null)
			invoicePack = new InvoicePack();
		// Follows the same rule as setMessageType: the version is ignored once any invoice has
		// been added.
		if (invoicePack.getList().size() == 0)
			invoicePack.setVersion(version);		
	}
	@Override
	public String getFromVacRoutingId() {
		// A missing fromVAC reads as "". If the entry exists but has no id, its getter's value is
		// returned, which may be null. The other three VAC getters follow the same rule.
		if(this.fromVAC!=null) {
			return fromVAC.getRoutingId();
		}else {
			return "";
		}
	}
	@Override
	public String getFromVacDescription() {
		if(this.fromVAC!=null) {
			return fromVAC.getDescription();
		}else {
			return "";
		}
	}
	@Override
	public String getToVacRoutingId() {
		if(this.toVAC!=null) {
			return toVAC.getRoutingId();
		}else {
			return "";
		}
	}
	@Override
	public String getToVacDescription() {
		if(this.toVAC!=null) {
			return this.toVAC.getDescription();
		}else {
			return "";
		}
	}
}
