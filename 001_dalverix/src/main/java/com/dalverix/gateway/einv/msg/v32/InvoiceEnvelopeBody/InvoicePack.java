/*
 * Collects EINVPayload messages into one envelope pack and keeps the count, messageType and
 * version attributes in step with the list. addInvoice and setList take version and messageType
 * (the payload's simple class name) from the first payload, hold the pack to 10000 entries and
 * keep a payload with an attachment alone. The setters for version, messageType and count change
 * nothing once the list holds a payload, so after that point these attributes follow the contents.
 */
package com.dalverix.gateway.einv.msg.v32.InvoiceEnvelopeBody;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;
import com.dalverix.gateway.client.util.annotat.DataObjectAble;
import com.dalverix.gateway.client.util.annotat.DataObjectList;
import com.dalverix.gateway.einv.msg.EINVPayload;
import com.dalverix.gateway.einv.msg.v32.UtilBody.MessageTypeEnum;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("InvoicePack")
@DataObjectAble
public class InvoicePack {
	/**
	 * Upper bound on payloads in one pack, enforced by both setList and addInvoice.
	 */
	@XStreamOmitField
	private static final int PACKSIZE = 10000;

	@XStreamImplicit
	@DataObjectList(type = EINVPayload.class)
	List<EINVPayload> invoicePack = new ArrayList<EINVPayload>();

	/**
	 * Tracks the list size after addInvoice, setList and removeInvoice, and is written as an XML
	 * attribute.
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
	

	public int getCount() {
		return count;
	}

	/**
	 * messageType holds a payload class simple name, so this returns null when that name matches
	 * no MessageTypeEnum constant.
	 */
	public MessageTypeEnum getMessageType() {
		return MessageTypeEnum.getMessageTypeEnum(messageType);
	}

	
	public List<EINVPayload> getList() {
		return invoicePack;
	}
	
	/**
	 * All payloads must share the first payload's version. When there is more than one payload,
	 * none may carry an attachment. Like addInvoice, this method takes messageType from the first
	 * payload, but it does not check it.
	 */
	public void setList(List<EINVPayload> invoicePack) {
		// Every check runs before any field is assigned, so a rejected list leaves the pack as it
		// was. An empty list sets count to 0 and keeps the previous version and messageType.
		int _count = invoicePack.size();
		String _version = version;
		String _messageType = messageType;
		if( invoicePack.size() > 0){
			_version = invoicePack.get(0).getVersion();
			_messageType = invoicePack.get(0).getClass().getSimpleName();
			for (EINVPayload invoice : invoicePack) {
				if (!_version.equals(invoice.getVersion()) ){
					throw new IllegalArgumentException("InvoicePack List version is not match");
				}
				 
				if (_count > 1 && invoice.isAttachment()) {
					throw new IllegalArgumentException("An Envelope can not pack one more invoices contain attachment");
				}
				
			}	
		}
		
		
		if (_count > PACKSIZE) {
			throw new IllegalArgumentException("Invoice pack size too large");
		}
		version = _version;
		messageType = _messageType;
		count = _count;
		this.invoicePack = invoicePack;
	}
	
	
	public void addInvoice(EINVPayload invoice) {
		
		// Starts a fresh empty list with count 0 when the list is null.
		if (invoicePack == null) {
			invoicePack = new ArrayList<EINVPayload>();
			count = 0;
		}
		
		// A null payload is ignored only after that setup, so the list is non-null even then.
		if (invoice == null) {
			return;
		}
		
		if (invoicePack.isEmpty()) {
			version = invoice.getVersion();
			messageType = invoice.getClass().getSimpleName();
		} else {
			if (!version.equals(invoice.getVersion())) {
				throw new IllegalArgumentException("InvoicePack List version is not match");
			}
			if (!messageType.equals(invoice.getClass().getSimpleName())) {
				throw new IllegalArgumentException("InvoicePack List message type is not match");
			}
		}
		
		// A payload with an attachment is accepted only as the first payload, and nothing joins it.
		if (!invoicePack.isEmpty() && (invoice.isAttachment() || invoicePack.get(0).isAttachment())) {
			throw new IllegalArgumentException("An Envelope can not pack one more invoices contain attachment");
		}
		
		// Checked after the compatibility checks; with 10000 payloads already present, any further
		// payload throws.
		if (invoicePack.size() + 1 > PACKSIZE) {
			throw new IllegalArgumentException("Invoice pack size too large");
		}
		invoicePack.add(invoice);
		count = invoicePack.size();
	}

	public void removeInvoice(int i) {
		// Removes only while at least two payloads are counted. With count 2 it removes index i
		// and leaves 1; with count 1 or 0 the call does nothing.
		if(count - 1 > 0) {
			invoicePack.remove(i);
			count = count - 1;
		}
		
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		if (invoicePack.size()==0) {
			this.version = version;
		}
	}


	public void setMessageType(String messageType) {
		if (invoicePack.size()==0) {
			this.messageType = messageType;
		}
	}


	public void setCount(int count) {
		if (invoicePack.size()==0) {
			this.count = count;
		}
	}
	

}
