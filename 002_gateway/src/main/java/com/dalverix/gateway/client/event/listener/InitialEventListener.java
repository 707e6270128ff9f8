/*
 * Listener for the initialization stage, with a single callback taking an InitialEvent.
 */
package com.dalverix.gateway.client.event.listener;

import com.dalverix.gateway.client.event.type.InitialEvent;

public interface InitialEventListener extends EventListener {

	public void onInitializing(InitialEvent initialEvent);
	
}
