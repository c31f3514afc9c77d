/*
 * Reports a network as available when any interface is up and not loopback. Any exception while
 * querying the interfaces counts as not connected.
 */
package de.zalrarix.mpcore.util;

import java.net.NetworkInterface;
import java.util.Enumeration;

public class Network {
    public static boolean isConnected() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface iface = interfaces.nextElement();

                if (iface.isUp() && !iface.isLoopback()) {
                    return true;
                }
            }

            return false;
        } catch (Exception ignored) {
            return false;
        }
    }
}
