/*
 * Base of every gateway listener; receives failures thrown by that listener's own callbacks.
 */
package com.dalverix.gateway.client.event.listener;

public interface EventListener {
	public void onException(Throwable e);

}
