package com.dalverix.gateway.client.event.callback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One daemon thread shared by the four event callbacks, so listeners hear connection, initial,
 * session and transport events in the order they were triggered; the JVM can still exit.
 */
final class EventExecutor {

	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "gateway-event");
		t.setDaemon(true);
		return t;
	});

	private EventExecutor() {
	}

	static void execute(Runnable daemon) {
		EXECUTOR.execute(daemon);
	}
}
