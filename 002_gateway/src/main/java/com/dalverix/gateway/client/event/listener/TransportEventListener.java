/*
 * Callbacks for each stage of sending, notifying, receiving and deleting a transport.
 * TransportEventCallbackDaemon calls one of these per listener, chosen by its CallType, and passes
 * anything an implementation throws to onException, so an implementation can throw without
 * stopping other listeners.
 */
package com.dalverix.gateway.client.event.listener;

import _0._1.invoicewebservices.geinv.InvoiceStub;

import com.dalverix.gateway.client.event.type.TransportEvent;

public interface TransportEventListener extends EventListener {

	public void onPreSend(TransportEvent transportEvent);
	
	public void onSending(TransportEvent transportEvent);
	
	public void onResending(TransportEvent transportEvent);
	
	public void onNotifying(TransportEvent transportEvent);
	
	public void onNotified(TransportEvent transportEvent);
	
	public void onReNotify(TransportEvent transportEvent);
	
	public void onNotifyFail(TransportEvent transportEvent);
	
	/**
	 * Details come from the daemon's four-argument constructor and are null when the daemon was
	 * built without them.
	 */
	public void onNotifyError(TransportEvent transportEvent,InvoiceStub.Detail[] details);
	
	public void onSent(TransportEvent transportEvent);
	
	public void onSendFail(TransportEvent transportEvent);
	
	public void onReceiving(TransportEvent transportEvent);
	
	public void onReceived(TransportEvent transportEvent);
	
	public void onRecvFail(TransportEvent transportEvent);
	
	public void onDeleted(TransportEvent transportEvent);
	
	public void onDeleteFail(TransportEvent transportEvent);
	
}
