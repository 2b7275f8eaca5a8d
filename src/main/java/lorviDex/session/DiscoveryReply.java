package lorviDex.session;

import java.net.InetAddress;

/**
 * A console's answer to a probe: the name it gives itself and the address it answered from.
 */
public final class DiscoveryReply {
    public final String name;
    public final InetAddress address;

    public DiscoveryReply(String name, InetAddress address) {
        this.name = name;
        this.address = address;
    }
}
