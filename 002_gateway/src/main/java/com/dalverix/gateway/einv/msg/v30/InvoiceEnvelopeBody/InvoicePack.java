/*
 * Groups EINVPayload messages into one envelope whose count, messageType and version XStream
 * writes as attributes, with the payloads as implicit child elements. addInvoice and setList
 * derive these attributes from the entries, require one shared version, cap the pack at 10000 and
 * limit packing an invoice that has an attachment. Once the list is non-empty the plain setters
 * for version, messageType and count do nothing.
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

@XStreamAlias("InvoicePack")
@DataObjectAble
public class InvoicePack {
	@XStreamOmitField
	private static final int PACKSIZE = 10000; 
	
	@XStreamAsAttribute
	@XStreamAlias("count")
	private int count;
	
	@XStreamAsAttribute
	@XStreamAlias("messageType")
	private String messageType;
	
	@XStreamAsAttribute
	@XStreamAlias("version")
	private String version;
	
	@XStreamImplicit
	@DataObjectList(type = EINVPayload.class)
	List<EINVPayload> invoicePack = new ArrayList<EINVPayload>();
	
	public int getCount() {
		return count;
	}
	
	public MessageTypeEnum getMessageType() {
		return MessageTypeEnum.getMessageTypeEnum(this.messageType);
	}
	
	public List<EINVPayload> getList() {
		return invoicePack;
	}

	public void setList(List<EINVPayload> invoicePack) {
		// With 10000 entries the count is stored; with 10001 the call throws and the list is not
		// replaced.
		int _count = invoicePack.size();
		
		if(invoicePack.size() > 0){
			this.version = invoicePack.get(0).getVersion();
			
			for(EINVPayload e: invoicePack){
				if(!this.version.equals(e.getVersion()))
					throw new IllegalArgumentException("InvoicePack List version is not match");
				
				// With two or more entries any one reporting an attachment rejects the list; a
				// single such entry is accepted.
				if(_count > 1 && e.isAttachment())
					throw new IllegalArgumentException("An Envelope can not pack one more invoices contain attachment");
			}
		}
		
		if(_count > PACKSIZE)
			throw new IllegalArgumentException("Invoice pack size too large");
		else
			this.count = _count;
		
		this.invoicePack = invoicePack;
	}
	
	
	/**
	 * Restores an empty list if none is held, ignores a null invoice, and takes version and
	 * message type (the payload's simple class name) from the first invoice; later ones must match
	 * both or the call throws.
	 */
	public void addInvoice(EINVPayload invoice) {
		if(invoicePack == null){
			invoicePack = new ArrayList<EINVPayload>();
			count = 0;
		}
		
		if(invoice == null)
			return;
		
		if(invoicePack.isEmpty()){
			version = invoice.getVersion();
			messageType = invoice.getClass().getSimpleName();
		}
		else{
			if(!this.version.equals(invoice.getVersion()))
				throw new IllegalArgumentException("InvoicePack List version is not match");
			
			if(!this.messageType.equals(invoice.getClass().getSimpleName())){
				throw new IllegalArgumentException("InvoicePack List message type is not match");
			}
		}
		
		// An invoice with an attachment is accepted only into an empty pack.
		if(!invoicePack.isEmpty() && invoice.isAttachment())
			throw new IllegalArgumentException("An Envelope can not pack one more invoices contain attachment");
		
		// With 9999 held count becomes 10000 and the invoice is added; with 10000 held it becomes
		// 10001 and the call throws.
		count = invoicePack.size() + 1;
			
		if(count > PACKSIZE)
			throw new IllegalArgumentException("Invoice pack size too large");
		
		invoicePack.add(invoice);
	}

	public void removeInvoice(int i) {
		if(count - 1 > 0){
			invoicePack.remove(i);
			count--;
		}
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		if(invoicePack.size() == 0)
		this.version = version;
	}

	public void setMessageType(String messageType) {
		if(invoicePack.size() == 0)
			this.messageType = messageType;
	}

	public void setCount(int count) {
		if(invoicePack.size() == 0)
			this.count = count;
	}
	
}
