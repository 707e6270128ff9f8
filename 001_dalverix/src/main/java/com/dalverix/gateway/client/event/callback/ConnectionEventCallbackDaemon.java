/*
 * When run, delivers one connection event to every registered ConnectionEventListener, calling the
 * listener method that matches the CallType fixed at construction. Because it is a Runnable, it
 * can be handed to a thread or executor, and because the class is package-private, only code in
 * this package builds it. A listener that throws gets the Throwable passed to its own onException,
 * and anything thrown from there is swallowed. One failing listener therefore never stops the rest
 * from being called.
 */
package com.dalverix.gateway.client.event.callback;

import com.dalverix.gateway.client.event.listener.ConnectionEventListener;
import com.dalverix.gateway.client.event.type.ConnectionEvent;

import java.util.Set;

class ConnectionEventCallbackDaemon implements Runnable{
	Set<ConnectionEventListener> listeners;
	ConnectionEvent connEvent;
	CallType type;
	
	public enum CallType{
		Connecting,
		Connected,
		Disconnecting,
		Disconnected,
		ConnectFail
	}

	public ConnectionEventCallbackDaemon(Set<ConnectionEventListener> listeners, ConnectionEvent connEvent, CallType type){
		this.connEvent = connEvent;
		this.type = type;
		this.listeners = listeners;
	}
	
	@Override
	public void run() {
		// A null set means no listener is registered, so nothing is delivered.
		if(listeners == null){
			return;
		}
		
		switch(type){
			case Connecting:
				for(ConnectionEventListener listener : listeners){
					try {
						listener.onConnecting(connEvent);					
					} catch (Throwable e) {
						try{
							listener.onException(e);
						}catch(Throwable t){}
					}
				}
				break;
			case Connected:
				for(ConnectionEventListener listener : listeners){
					try {
						listener.onConnected(connEvent);
					} catch (Throwable e) {
						try{
							listener.onException(e);
						}catch(Throwable t){}
					}
				}
				break;
			case Disconnecting:
				for(ConnectionEventListener listener : listeners){
					try {
						listener.onDisconnecting(connEvent);
					} catch (Throwable e) {
						try{
							listener.onException(e);
						}catch(Throwable t){}
					}
				}
				break;
			case Disconnected:
				for(ConnectionEventListener listener : listeners){
					try {
						listener.onDisconnected(connEvent);
					} catch (Throwable e) {
						try{
							listener.onException(e);
						}catch(Throwable t){}
					}
				}
				break;
			case ConnectFail:
				for(ConnectionEventListener listener : listeners){
					try {
						listener.onConnectFail(connEvent);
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
