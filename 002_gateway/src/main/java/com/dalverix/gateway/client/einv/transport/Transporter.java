/*
 * Sets out the single-file transporter contract: send one TransportInfo with or without a stream,
 * fetch one file's bytes by name with a delete flag, and control logging.
 */
package com.dalverix.gateway.client.einv.transport;

import com.dalverix.gateway.client.connector.ConnectorException;
import com.dalverix.gateway.client.log.GatewayLogger;

import java.io.InputStream;

public interface Transporter {
    TransportInfo send(TransportInfo transportInfo) throws TransportException;
    
    TransportInfo send(TransportInfo transportInfo,InputStream in) throws TransportException;
    
    byte[] receive(String fileName, boolean deleteOnReceive) throws ConnectorException;
    
    void enableLogger(boolean enable);

    void setLogger(GatewayLogger gatewayLogger);
}
