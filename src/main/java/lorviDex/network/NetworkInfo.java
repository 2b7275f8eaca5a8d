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

    @Override
    public String toString() {
        return address == null ? "" : address.getHostAddress();
    }
}
