/*
 * Checks Network.isConnected against the platform's own interface list: it should report true
 * exactly when some interface is up and not loopback.
 */
package de.zalrarix.mpcore.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.NetworkInterface;
import java.net.SocketException;

import org.junit.jupiter.api.Test;

class NetworkTest {

    @Test
    void connectedWhereANonLoopbackInterfaceIsUp() throws SocketException {
        boolean expected = false;
        for (NetworkInterface iface : NetworkInterface.networkInterfaces().toList()) {
            expected |= iface.isUp() && !iface.isLoopback();
        }
        assertEquals(expected, Network.isConnected());
    }
}
