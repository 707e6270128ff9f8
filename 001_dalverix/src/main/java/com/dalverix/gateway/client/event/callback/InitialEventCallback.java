/*
 * Keeps a set of InitialEventListener instances. triggerInitialingEvent queues one
 * InitialEventCallbackDaemon with a copy of that set and the event on EventExecutor's shared
 * thread, then returns without waiting.
 */
package com.dalverix.gateway.client.event.callback;

import com.dalverix.gateway.client.event.listener.InitialEventListener;
import com.dalverix.gateway.client.event.type.InitialEvent;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands each initial event to the listeners on the shared event thread.
 */
public class InitialEventCallback {

	private final Set<InitialEventListener> listeners = new CopyOnWriteArraySet<InitialEventListener>();

	public void addEventListener(InitialEventListener listener) {
		listeners.add(listener);
	}

	public void removeEventListener(InitialEventListener listener) {
		listeners.remove(listener);
	}

	public void triggerInitialingEvent(InitialEvent event) {
		// The listener set is copied now, so later add or remove calls do not affect this event.
		EventExecutor.execute(new InitialEventCallbackDaemon(new LinkedHashSet<InitialEventListener>(listeners), event,
				InitialEventCallbackDaemon.CallType.Initialing));
	}
}
