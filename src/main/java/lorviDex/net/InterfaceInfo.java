package lorviDex.net;

import java.net.InetAddress;
import java.net.NetworkInterface;

/**
 * One IPv4 address of a local network interface, with its netmask and hardware address. Address,
 * netmask and mac are raw bytes (mac is all zero when the interface has none).
 */
public final class InterfaceInfo {
    public final String name;
    public final String displayName;
    public final NetworkInterface networkInterface;
    public final InetAddress localAddress;
    public final byte[] address;
    public final byte[] netmask;
    public final byte[] mac;
    /** The subnet's broadcast address, or null when the interface has none (e.g. loopback). */
    public final InetAddress broadcast;

    public InterfaceInfo(NetworkInterface networkInterface, InetAddress localAddress, int prefixLength,
            InetAddress broadcast, byte[] mac) {
        this.networkInterface = networkInterface;
        this.name = networkInterface.getName();
        this.displayName = networkInterface.getDisplayName();
        this.localAddress = localAddress;
        this.address = localAddress.getAddress();
        this.netmask = NetworkLookup.toIpBytes(prefixLength <= 0 ? 0 : -1 << (32 - Math.min(prefixLength, 32)));
        this.broadcast = broadcast;
        this.mac = mac == null ? new byte[6] : mac;
    }

    @Override
    public String toString() {
        return name + " " + localAddress.getHostAddress();
    }
}
