/*
 * Groups EINVPayload messages into one InvoicePack element, with the payloads as direct children
 * and count, messageType and version as attributes. Version and message type come from the first
 * payload, the message type being its runtime class simple name. When payloads are added one at a
 * time, later ones must match both values. A pack holds at most 10000 payloads, and a payload with
 * an attachment must be alone. The attribute setters only act while the list is empty; after that,
 * these values follow the payloads.
 */
package com.dalverix.gateway.einv.msg.v31.InvoiceEnvelopeBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v31.UtilBody.MessageTypeEnum;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("InvoicePack")
@DataObjectAble
public class InvoicePack {
	@XStreamOmitField
	private static final int PACKSIZE = 10000;

	@XStreamImplicit
	@DataObjectList(type = EINVPayload.class)
	List<EINVPayload> invoicePack = new ArrayList<EINVPayload>();

	@XStreamAsAttribute
	@XStreamAlias("count")
	private int count;

	@XStreamAsAttribute
	@XStreamAlias("messageType")
	private String messageType;

	@XStreamAsAttribute
	@XStreamAlias("version")
	private String version;

	public int getCount() {
		return count;
	}

	/**
	 * Maps the stored class simple name through MessageTypeEnum, so a name that is not one of its
	 * codes yields null.
	 */
	public MessageTypeEnum getMessageType() {
		return MessageTypeEnum.getMessageTypeEnum(messageType);
	}

	public List<EINVPayload> getList() {
		return invoicePack;
	}

	/**
	 * All checks run on local copies first, so a rejected list leaves version, message type, count
	 * and the old list untouched. An empty list keeps the current version and message type and
	 * sets count to 0. Versions are compared for every element, but the message type is taken from
	 * the first element alone.
	 */
	public void setList(List<EINVPayload> invoicePack) {
		int _count = invoicePack.size();
		String _version = version;
		String _messageType = messageType;
		if (invoicePack.size() > 0) {
			_version = invoicePack.get(0).getVersion();
			_messageType = invoicePack.get(0).getClass().getSimpleName();
			for (EINVPayload invoice : invoicePack) {
				if (!_version.equals(invoice.getVersion())) {
					throw new IllegalArgumentException("InvoicePack List version is not match");
				}
				// an invoice with attachment must be the only one in the pack
				if ((_count > 1) && invoice.isAttachment()) {
					throw new IllegalArgumentException("An Envelope can not pack one more invoices contain attachment");
				}
			}
		}

		if (_count > PACKSIZE) {
			throw new IllegalArgumentException("Invoice pack size too large");
		}
		this.version = _version;
		this.messageType = _messageType;
		this.count = _count;
		this.invoicePack = invoicePack;
	}

	public void addInvoice(EINVPayload invoice) {
		// A null list is replaced by an empty one and count reset, so the pack can still be
		// filled.
		if (invoicePack == null) {
			invoicePack = new ArrayList<EINVPayload>();
			count = 0;
		}

		// A null payload is ignored and leaves count unchanged.
		if (null == invoice) {
			return;
		}

		if (invoicePack.isEmpty()) {
			this.version = invoice.getVersion();
			this.messageType = invoice.getClass().getSimpleName();
		} else {
			// check is match
			if (!version.equals(invoice.getVersion())) {
				throw new IllegalArgumentException("InvoicePack List version is not match");
			}

			if (!messageType.equals(invoice.getClass().getSimpleName())) {
				throw new IllegalArgumentException("InvoicePack List message type is not match");
			}
		}

		// An invoice with an attachment is accepted only as the first entry, and nothing joins it.
		if (!invoicePack.isEmpty() && (invoice.isAttachment() || invoicePack.get(0).isAttachment())) {
			throw new IllegalArgumentException("An Envelope can not pack one more invoices contain attachment");
		}
		// Checked against the size before adding, so the 10000th add succeeds and the 10001st
		// throws.
		if (invoicePack.size() >= PACKSIZE) {
			throw new IllegalArgumentException("Invoice pack size too large");
		}
		invoicePack.add(invoice);
		count = invoicePack.size();
	}

	public void removeInvoice(int i) {
		// The last remaining payload is never removed: with count 1 the call does nothing, and
		// count drops only when a removal happens.
		if ((count - 1) > 0) {
			invoicePack.remove(i);
			count--;
		}
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		// Ignored once payloads are present, since the version then comes from them; the message
		// type and count setters below follow the same rule.
		if (invoicePack.size() == 0) {
			this.version = version;
		}
	}

	public void setMessageType(String messageType) {
		if (invoicePack.size() == 0) {
			this.messageType = messageType;
		}
	}

	public void setCount(int count) {
		if (invoicePack.size() == 0) {
			this.count = count;
		}
	}
}
