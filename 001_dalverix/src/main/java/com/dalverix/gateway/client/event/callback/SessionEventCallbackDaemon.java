/*
 * Tells every SessionEventListener that a session started or ended, choosing onSessionStarted or
 * onSessionEnded from the CallType fixed at construction. Each listener receives the same
 * SessionEvent. An exception from a listener goes to that listener's onException, and a second
 * exception is discarded so the remaining listeners are still reached.
 */
package com.dalverix.gateway.client.event.callback;

import com.dalverix.gateway.client.event.listener.SessionEventListener;
import com.dalverix.gateway.client.event.type.SessionEvent;

import java.util.Set;

class SessionEventCallbackDaemon implements Runnable{
	Set<SessionEventListener> listeners;
	SessionEvent sessionEvent;
	CallType type;
	
	public enum CallType{
		SessionStart,
		SessionEnd
	}
	
	public SessionEventCallbackDaemon(Set<SessionEventListener> listeners, SessionEvent sessionEvent, CallType type){
		this.sessionEvent = sessionEvent;
		this.type = type;
		this.listeners = listeners;
	}
	
	@Override
	public void run() {
		// With no listener set, no callbacks are made.
		if(listeners == null){
			return;
		}
		
		switch(type){
			case SessionStart:
				for(SessionEventListener listener : listeners){
					try {
						listener.onSessionStarted(sessionEvent);
					} catch (Throwable e) {
						try{
							listener.onException(e);
						}catch(Throwable t){}
					}		
				}
				break;
			case SessionEnd:
				for(SessionEventListener listener : listeners){
					try {
						listener.onSessionEnded(sessionEvent);
					} catch (Throwable e) {
						try{
							listener.onException(e);
						}catch(Throwable t){}
					}		
				}
				break;
		}
	}

}
