/*
 * Keeps a set of SessionEventListener instances. Both trigger methods go through trigger, which
 * queues one SessionEventCallbackDaemon on EventExecutor's shared single thread with a copy of the
 * listeners, the event and SessionStart or SessionEnd. Neither waits for the listeners.
 */
package com.dalverix.gateway.client.event.callback;

import com.dalverix.gateway.client.event.listener.SessionEventListener;
import com.dalverix.gateway.client.event.type.SessionEvent;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hands each session event to the listeners on the shared event thread.
 */
public class SessionEventCallback {

	/**
	 * A copy-on-write set, so add and remove can run on any thread while trigger copies it, and
	 * duplicates are kept once.
	 */
	private final Set<SessionEventListener> listeners = new CopyOnWriteArraySet<SessionEventListener>();

	public void addEventListener(SessionEventListener listener) {
		listeners.add(listener);
	}

	public void removeEventListener(SessionEventListener listener) {
		listeners.remove(listener);
	}

	public void triggerSessionStarted(SessionEvent event) {
		trigger(event, SessionEventCallbackDaemon.CallType.SessionStart);
	}

	public void triggerSessionEnd(SessionEvent event) {
		trigger(event, SessionEventCallbackDaemon.CallType.SessionEnd);
	}

	private void trigger(SessionEvent event, SessionEventCallbackDaemon.CallType type) {
		// The copy freezes the listener list at trigger time; the executor runs queued events one
		// at a time, in the order they were triggered.
		EventExecutor.execute(new SessionEventCallbackDaemon(new LinkedHashSet<SessionEventListener>(listeners), event, type));
	}
}
