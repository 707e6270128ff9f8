/*
 * Keeps a set of TransportEventListener instances and turns each send, notify, receive and delete
 * phase into a TransportEventCallbackDaemon queued on EventExecutor's single daemon thread. Every
 * trigger method funnels into trigger, which passes a copy of the listeners, the event, a CallType
 * and an optional array of InvoiceStub.Detail. Only triggerNotifyError passes details; the others
 * pass null, so code reading the details must handle null. Triggers return without waiting, and
 * events run in the order they were triggered.
 */
package com.dalverix.gateway.client.event.callback;

import _0._1.invoicewebservices.geinv.InvoiceStub;

import com.dalverix.gateway.client.event.listener.TransportEventListener;
import com.dalverix.gateway.client.event.type.TransportEvent;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands each transport event to the listeners on the shared event thread.
 */
public class TransportEventCallback {

	/**
	 * A copy-on-write set lets add and remove run on any thread while trigger copies the set; a
	 * listener added twice is kept once.
	 */
	private final Set<TransportEventListener> listeners = new CopyOnWriteArraySet<TransportEventListener>();

	public void addEventListener(TransportEventListener listener) {
		listeners.add(listener);
	}

	public void removeEventListener(TransportEventListener listener) {
		listeners.remove(listener);
	}

	public void triggerPreSend(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.PreSend, null);
	}

	public void triggerSending(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.Sending, null);
	}

	public void triggerResending(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.Resending, null);
	}

	public void triggerSent(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.Sent, null);
	}

	public void triggerSendFail(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.SendFail, null);
	}

	public void triggerNotifying(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.Notifying, null);
	}

	public void triggerNotified(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.Notified, null);
	}

	public void triggerReNotify(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.ReNotify, null);
	}

	public void triggerNotifyFail(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.NotifyFail, null);
	}

	/**
	 * The only trigger that forwards server details. The array is handed on as it is, so later
	 * changes by the caller may be visible when the daemon runs.
	 */
	public void triggerNotifyError(TransportEvent event, InvoiceStub.Detail[] details) {
		trigger(event, TransportEventCallbackDaemon.CallType.NotifyError, details);
	}

	public void triggerReceiving(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.Receiving, null);
	}

	public void triggerReceived(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.Received, null);
	}

	public void triggerRecvFail(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.ReceiveFail, null);
	}

	public void triggerDeleted(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.Deleted, null);
	}

	public void triggerDeleteFail(TransportEvent event) {
		trigger(event, TransportEventCallbackDaemon.CallType.DeleteFail, null);
	}

	/**
	 * The listeners are copied into a LinkedHashSet now, so a listener added or removed after this
	 * call does not change who receives this event.
	 */
	private void trigger(TransportEvent event, TransportEventCallbackDaemon.CallType type, InvoiceStub.Detail[] details) {
		EventExecutor.execute(new TransportEventCallbackDaemon(new LinkedHashSet<TransportEventListener>(listeners), event, type, details));
	}
}
