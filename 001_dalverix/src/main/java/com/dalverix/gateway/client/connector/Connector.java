package com.dalverix.gateway.client.connector;

import com.dalverix.gateway.client.cfg.TransportConfig;
import com.dalverix.gateway.client.log.GatewayLogger;

import java.io.InputStream;
import java.util.List;

/**
 * A file channel to the platform: init with a config, connect, then list, put and get files.
 */
public interface Connector {

	void init(TransportConfig cfg);

	boolean connect() throws ConnectorException;

	boolean isConnected();

	void close();

	List<String> listFiles() throws ConnectorException;

	boolean putFile(byte[] payload, String clientFileName) throws ConnectorException;

	boolean putFile(InputStream bis, String clientFileName) throws ConnectorException;

	byte[] getFile(String filename) throws ConnectorException;

	void enableLogger(boolean enable);

	void setLogger(GatewayLogger logger);
}
