package lorviDex.endpoint;

import lorviDex.link.ModelConfig;

import java.net.InetAddress;

/**
 * The far end of a link session: a console addressed as a device of a control network, its network
 * address and device address, sending to it, and asking it for the values of one group of its
 * objects.
 */
public abstract class RemoteEndpoint implements ModelConfig {
    public final InetAddress host;
    /** The device address the messages of this link carry as their destination. */
    public final int address;

    protected RemoteEndpoint(InetAddress host, int address) {
        this.host = host;
        this.address = address;
    }

    public abstract void send(byte[] data);

    /** Asks the console for the values of the objects of one group. */
    public abstract void requestGroup(int group);
}
