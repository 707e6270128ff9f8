/*
 * Runs the Initialing callback on each InitialEventListener in the set given at construction,
 * passing the same InitialEvent to each. A failure from a listener goes to that listener's
 * onException, and a failure there is dropped so the loop continues.
 */
package com.dalverix.gateway.client.event.callback;

import com.dalverix.gateway.client.event.listener.InitialEventListener;
import com.dalverix.gateway.client.event.type.InitialEvent;

import java.util.Set;

class InitialEventCallbackDaemon implements Runnable{
	Set<InitialEventListener> listeners;
	InitialEvent initialEvent;
	CallType type;
	
	public enum CallType{
		Initialing
	}

	public InitialEventCallbackDaemon(Set<InitialEventListener> listeners, InitialEvent initEvent, CallType type){
		this.initialEvent = initEvent;
		this.type = type;
		this.listeners = listeners;
	}
	
	@Override
	public void run() {
		// With a null set, the run does nothing.
		if(listeners == null){
			return;
		}
		
		switch(type){
			case Initialing:
				for(InitialEventListener listener : listeners){
					try {
						listener.onInitializing(initialEvent);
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
