package com.dalverix.gateway.client.connector;

/**
 * Each entry is a {code, message} pair; callers append the detail text to index 1.
 */
public class ConnectorConstant {

	public static final String[] CONNECT_EXCEPTION = {"8001", "Connect fail:"};

	public static final String[] AUTH_FAIL = {"8002", "Authentication fail:"};

	public static final String[] OPERATION_FAIL = {"8003", "Operation fail:"};

	public static final String[] IO_FAIL = {"8004", "IO fail:"};

	public static final String[] RECEIVE_FAIL = {"8005", "Receive file fail"};
}
