package lorviDex.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Addresses the program would otherwise use as fixed values. Each can be set with a Java system
 * property, so that broadcasts and multicast groups can point at this machine (for example
 * -Dlorvidex.net.broadcast=127.0.0.1 for a console stand-in on loopback).
 */
public final class NetworkSettings {
    /** Where discovery broadcasts go; default the limited broadcast address. */
    public static final String BROADCAST = "lorvidex.net.broadcast";
    /** The mDNS multicast group; default 224.0.0.251. */
    public static final String MDNS_GROUP = "lorvidex.net.mdnsGroup";
    /** The multicast group of Yamaha meter data; default 239.192.0.164. */
    public static final String YAMAHA_METER_GROUP = "lorvidex.net.yamahaMeterGroup";
    /** The console address the connect panel starts with; default 192.168.1.8. */
    public static final String DEFAULT_HOST = "lorvidex.net.defaultHost";

    private NetworkSettings() {
    }

    public static InetAddress broadcastAddress() throws UnknownHostException {
        return InetAddress.getByName(System.getProperty(BROADCAST, "255.255.255.255"));
    }

    public static InetAddress mdnsGroup() throws UnknownHostException {
        return InetAddress.getByName(System.getProperty(MDNS_GROUP, "224.0.0.251"));
    }

    public static InetAddress yamahaMeterGroup() throws UnknownHostException {
        return InetAddress.getByName(System.getProperty(YAMAHA_METER_GROUP, "239.192.0.164"));
    }

    public static String defaultHost() {
        return System.getProperty(DEFAULT_HOST, "192.168.1.8");
    }
}
