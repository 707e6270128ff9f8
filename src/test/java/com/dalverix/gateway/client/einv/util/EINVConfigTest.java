/*
 * Reads the Validate section through the shared EINVConfig instance, expecting a known path for a
 * set key and null for an absent key.
 */
package com.dalverix.gateway.client.einv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EINVConfigTest {

    @Test
    public void readsApplicationSettings() {
        assertEquals("/APIConf/ValidatersConfig.xml", EINVConfig.getConfig().getProperty("Validate", "Validate-conf-path"));
        assertNull(EINVConfig.getConfig().getProperty("Validate", "No-Such-Key"));
    }
}
