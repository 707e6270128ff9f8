/*
 * Groups EINVPayload objects into one envelope whose count, messageType and version attributes
 * describe the pack. setList and addInvoice take version from the first payload and messageType
 * from that payload's runtime class simple name. They keep count equal to the list size. The
 * setters for those three attributes only take effect while the pack is empty, so they must be
 * called before any payload is added. Both ways of filling the pack refuse payloads whose version
 * differs, more than 10000 payloads, and an attachment-bearing payload alongside others.
 */
package com.dalverix.gateway.einv.msg.v30.InvoiceEnvelopeBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v30.UtilBody.MessageTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * EInvoice Pack Contain a List of EINVPayload and setting some envelope info
 * 
 */
@XStreamAlias("InvoicePack")
@DataObjectAble
public class InvoicePack {

	/**
	 * Upper bound on payloads per pack, enforced by both setList and addInvoice.
	 */
	@XStreamOmitField
	private static final int PACKSIZE = 10000;

	/**
	 * Payloads are written directly under InvoicePack as child elements, with no element wrapping
	 * the list.
	 */
	@XStreamImplicit
	@DataObjectList(type = EINVPayload.class)
	List<EINVPayload> invoicePack = new ArrayList<EINVPayload>();

	/**
	 * Serialized as an attribute. setList, addInvoice and removeInvoice keep it in step with the
	 * list size.
	 */
	@XStreamAsAttribute
	@XStreamAlias("count")
	private int count;

	@XStreamAsAttribute
	@XStreamAlias("messageType")
	private String messageType;

	@XStreamAsAttribute
	@XStreamAlias("version")
	private String version;

	/**
	 * @return count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return messageType
	 */
	public MessageTypeEnum getMessageType() {
		return MessageTypeEnum.getMessageTypeEnum(messageType);
	}

	/**
	 * @return List of EINVPayload
	 */
	public List<EINVPayload> getList() {
		return invoicePack;
	}

	/**
	 * @param invoicePack
	 *            invoicePack
	 */
	public void setList(List<EINVPayload> invoicePack) {
		// Computes every new value into locals first, so a rejected list leaves version,
		// messageType, count and the list unchanged. An empty list keeps the old version and
		// messageType and sets count to 0.
		int newCount = invoicePack.size();
		String newVersion = version;
		String newMessageType = messageType;
		if (invoicePack.size() > 0) {
			newVersion = invoicePack.get(0).getVersion();
			newMessageType = invoicePack.get(0).getClass().getSimpleName();
			for (EINVPayload invoice : invoicePack) {
				if (!newVersion.equals(invoice.getVersion())) {
					throw new IllegalArgumentException("InvoicePack List version is not match");
				}
				// an attachment is only allowed when the pack holds a single invoice
				if (newCount > 1 && invoice.isAttachment()) {
					throw new IllegalArgumentException("An Envelope can not pack one more invoices contain attachment");
				}
			}
		}
		// Runs after the per-payload loop, so an oversized list is fully scanned before being
		// refused.
		if (newCount > PACKSIZE) {
			throw new IllegalArgumentException("Invoice pack size too large");
		}
		version = newVersion;
		messageType = newMessageType;
		count = newCount;
		this.invoicePack = invoicePack;
	}

	/**
	 * @param invoice
	 *            invoice
	 */
	public void addInvoice(EINVPayload invoice) {
		// Restores an empty list if the field is null, so the size and isEmpty calls below cannot
		// fail.
		if (invoicePack == null) {
			invoicePack = new ArrayList<EINVPayload>();
			count = 0;
		}
		// A null payload is ignored, and count stays as it was.
		if (invoice == null) {
			return;
		}
		// The first payload fixes version and messageType. Each later payload must match both, or
		// it is refused before being added.
		if (invoicePack.isEmpty()) {
			version = invoice.getVersion();
			messageType = invoice.getClass().getSimpleName();
		} else {
			if (!version.equals(invoice.getVersion())) {
				throw new IllegalArgumentException("InvoicePack List version is not match");
			} else if (!messageType.equals(invoice.getClass().getSimpleName())) {
				throw new IllegalArgumentException("InvoicePack List message type is not match");
			}
		}
		// Once one payload is present, any payload with an attachment is refused, and nothing may
		// join a payload that has an attachment.
		if (!invoicePack.isEmpty() && (invoice.isAttachment() || invoicePack.get(0).isAttachment())) {
			throw new IllegalArgumentException("An Envelope can not pack one more invoices contain attachment");
		}
		// With 9999 payloads, 10000 > 10000 is false and the add proceeds. With 10000 payloads, it
		// throws.
		if (invoicePack.size() + 1 > PACKSIZE) {
			throw new IllegalArgumentException("Invoice pack size too large");
		}
		invoicePack.add(invoice);
		count = invoicePack.size();
	}

	/**
	 * @param index
	 *            index
	 */
	public void removeInvoice(int index) {
		// Removes only when at least two payloads remain. With count 1, 1 - 1 > 0 is false, so the
		// last payload can never be removed this way.
		if (count - 1 > 0) {
			invoicePack.remove(index);
			count--;
		}
	}

	/**
	 * @return version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            version
	 */
	public void setVersion(String version) {
		// Once a payload is present, the version comes from the payloads and this call is silently
		// ignored.
		if (invoicePack.size() == 0) {
			this.version = version;
		}
	}

	/**
	 * @param messageType
	 *            messageType
	 */
	public void setMessageType(String messageType) {
		if (invoicePack.size() == 0) {
			this.messageType = messageType;
		}
	}

	/**
	 * @param count
	 *            count
	 */
	public void setCount(int count) {
		if (invoicePack.size() == 0) {
			this.count = count;
		}
	}
}
