package lorviDex.network;

import java.net.InetAddress;

/**
 * The network address of a console or session; the address is null while it is not known.
 */
public final class NetworkInfo {
    public final InetAddress address;

    public NetworkInfo(InetAddress address) {
        this.address = address;
    }

    /**
     * The IPv4 address as an int, first octet highest; 0 (0.0.0.0, the unspecified address) while
     * the address is unknown or not IPv4.
     */
    public int getAddress() {
        if (address == null || address.getAddress().length != 4) {
            return 0;
        }
        return lorviDex.net.NetworkLookup.toIpInt(address.getAddress());
    }

    @Override
    public String toString() {
        return address == null ? "" : address.getHostAddress();
    }
}
