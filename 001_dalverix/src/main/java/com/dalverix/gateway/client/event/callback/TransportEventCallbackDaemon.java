/*
 * Sends a single transport event to every TransportEventListener, choosing the callback from the
 * CallType given at construction. Each of the fifteen CallType values maps to one listener method.
 * ReceiveFail maps to onRecvFail, and NotifyError is the only case that also passes the
 * InvoiceStub.Detail array. Listeners are called in the set's iteration order, and a Throwable
 * from one is routed to that listener's onException, with any further failure swallowed, so every
 * listener is attempted once. The class is package-private and Runnable, so code in this package
 * decides which thread runs it.
 */
package com.dalverix.gateway.client.event.callback;

import _0._1.invoicewebservices.geinv.InvoiceStub;

import com.dalverix.gateway.client.event.listener.TransportEventListener;
import com.dalverix.gateway.client.event.type.TransportEvent;

import java.util.Set;

class TransportEventCallbackDaemon implements Runnable{
	Set<TransportEventListener> listeners;
	TransportEvent transportEvent;
	CallType type;
	/**
	 * Read only in the NotifyError case, and it stays null when the three-argument constructor is
	 * used.
	 */
	InvoiceStub.Detail[] details;

	public enum CallType{
		Notified,
		NotifyFail,
		NotifyError,
		Notifying,
		PreSend,
		ReNotify,
		Resending,
		Sending,
		Sent,
		SendFail,		
		ReceiveFail,
		Received,
		Receiving,
		Deleted,
		DeleteFail
	}

	/**
	 * Leaves details null, so a NotifyError built this way hands listeners a null array.
	 */
	public TransportEventCallbackDaemon(Set<TransportEventListener> listeners, TransportEvent transportEvent, CallType type){
		this.transportEvent = transportEvent;
		this.type = type;
		this.listeners = listeners;
	}
	
	/**
	 * Use this form for NotifyError so listeners receive the detail entries. For any other type
	 * the array is stored but never read.
	 */
	public TransportEventCallbackDaemon(Set<TransportEventListener> listeners, TransportEvent transportEvent, CallType type, InvoiceStub.Detail[] details){
		this.transportEvent = transportEvent;
		this.type = type;
		this.listeners = listeners;
		this.details = details;
	}

	@Override
	public void run() {
		// A null set ends the run before the switch, so neither a callback nor onException is
		// invoked.
		if(listeners == null){
			return;
		}
		
		switch(type){
			case Notified:
				for(TransportEventListener listener : listeners){
					try {
						listener.onNotified(transportEvent);
					} catch (Throwable e) {
						// onException has its own guard because a throwing handler would otherwise
						// escape run and skip every listener after it.
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case NotifyFail:
				for(TransportEventListener listener : listeners){
					try {
						listener.onNotifyFail(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case NotifyError:
				for(TransportEventListener listener : listeners){
					try {
						// Passes the array reference as held, with no copy and no null check.
						listener.onNotifyError(transportEvent, details);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case Notifying:
				for(TransportEventListener listener : listeners){
					try {
						listener.onNotifying(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}					
				}
				break;
			case PreSend:
				for(TransportEventListener listener : listeners){
					try {
						listener.onPreSend(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case ReNotify:
				for(TransportEventListener listener : listeners){
					try {
						listener.onReNotify(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case Resending:
				for(TransportEventListener listener : listeners){
					try {
						listener.onResending(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case Sending:
				for(TransportEventListener listener : listeners){
					try {
						listener.onSending(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case Sent:
				for(TransportEventListener listener : listeners){
					try {
						listener.onSent(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case SendFail:
				for(TransportEventListener listener : listeners){
					try {
						listener.onSendFail(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			// Receiving comes before ReceiveFail here though it is declared after it in the enum;
			// case order does not change which method is called.
			case Receiving:
				for(TransportEventListener listener : listeners){
					try {
						listener.onReceiving(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case ReceiveFail:
				for(TransportEventListener listener : listeners){
					try {
						// The listener method name differs from the constant: ReceiveFail calls
						// onRecvFail.
						listener.onRecvFail(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case Received:
				for(TransportEventListener listener : listeners){
					try {
						listener.onReceived(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case Deleted:
				for(TransportEventListener listener : listeners){
					try {
						listener.onDeleted(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;
			case DeleteFail:
				for(TransportEventListener listener : listeners){
					try {
						listener.onDeleteFail(transportEvent);
					} catch (Throwable e) {
						try {
							listener.onException(e);
						} catch (Throwable t) {
						}
					}
				}
				break;

		}
	}	
}
