/*
 * Keeps a set of ConnectionEventListener instances. Each of the five trigger methods queues one
 * ConnectionEventCallbackDaemon on EventExecutor's single daemon thread, carrying a copy of the
 * listeners, the event and a CallType for the phase. A trigger returns at once, and queued events
 * run one after another in the order they were triggered, together with those of the other
 * callbacks.
 */
package com.dalverix.gateway.client.event.callback;

import com.dalverix.gateway.client.event.listener.ConnectionEventListener;
import com.dalverix.gateway.client.event.type.ConnectionEvent;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands each connection event to the listeners on the shared event thread.
 */
public class ConnectionEventCallback {

	/**
	 * CopyOnWriteArraySet lets listeners be added or removed from any thread while trigger copies
	 * the set. Adding the same listener twice keeps only one entry.
	 */
	private final Set<ConnectionEventListener> listeners = new CopyOnWriteArraySet<ConnectionEventListener>();

	public void addEventListener(ConnectionEventListener listener) {
		listeners.add(listener);
	}

	public void removeEventListener(ConnectionEventListener listener) {
		listeners.remove(listener);
	}

	public void triggerConnecting(ConnectionEvent event) {
		trigger(event, ConnectionEventCallbackDaemon.CallType.Connecting);
	}

	public void triggerConnected(ConnectionEvent event) {
		trigger(event, ConnectionEventCallbackDaemon.CallType.Connected);
	}

	public void triggerDisconnecting(ConnectionEvent event) {
		trigger(event, ConnectionEventCallbackDaemon.CallType.Disconnecting);
	}

	public void triggerDisconnected(ConnectionEvent event) {
		trigger(event, ConnectionEventCallbackDaemon.CallType.Disconnected);
	}

	public void triggerConnectFail(ConnectionEvent event) {
		trigger(event, ConnectionEventCallbackDaemon.CallType.ConnectFail);
	}

	private void trigger(ConnectionEvent event, ConnectionEventCallbackDaemon.CallType type) {
		// The LinkedHashSet copy is taken at trigger time, so a listener added or removed
		// afterwards does not change who receives this event.
		EventExecutor.execute(new ConnectionEventCallbackDaemon(new LinkedHashSet<ConnectionEventListener>(listeners), event, type));
	}
}
