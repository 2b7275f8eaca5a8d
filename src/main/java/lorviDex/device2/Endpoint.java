package lorviDex.device2;

import lorviDex.network.NetworkInfo;

import java.net.InetAddress;

/**
 * A console found on the network: its model name, firmware version, the name it was given on the
 * console (alias), its address, and the session opened to it, if any.
 */
public final class Endpoint {
    public final String name;
    public final String type;
    public final String alias;
    public final InetAddress address;
    private final NetworkInfo network;
    public Object channel;

    public Endpoint(String name, String type, NetworkInfo network, Object channel) {
        this(name, name, type, network, channel);
    }

    public Endpoint(String name, String alias, String type, NetworkInfo network, Object channel) {
        this.name = name;
        this.alias = alias;
        this.type = type;
        this.network = network;
        this.address = network == null ? null : network.address;
        this.channel = channel;
    }

    public NetworkInfo toEndpoint() {
        return network;
    }

    @Override
    public String toString() {
        return alias + " (" + name + " " + type + ")";
    }
}
