/*
 * Empty marker interface that BaseGatewayEvent implements, so all gateway events share one type.
 */
package com.dalverix.gateway.client.event.type;

public interface GatewayEvent {

}
