/*
 * Common abstract base for v2.7 Transformer implementations, such as B1301Transformer.
 */
package com.dalverix.gateway.client.einv.transform.proc.v27;

import com.dalverix.gateway.client.einv.transform.proc.Transformer;

public abstract class V27TransformerBase implements Transformer {
}
