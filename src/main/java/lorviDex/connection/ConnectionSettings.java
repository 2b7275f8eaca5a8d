package lorviDex.connection;

import lorviDex.link.ModelConfig;

import java.net.InetAddress;

/**
 * The connection of a session with a console that is addressed as a device of a control network:
 * the console's network address and device address, sending to it, and asking it for the values
 * of its objects.
 */
public abstract class ConnectionSettings implements ModelConfig {
    public final InetAddress address;
    /** The console's address within the control network. */
    public final int deviceAddress;

    protected ConnectionSettings(InetAddress address, int deviceAddress) {
        this.address = address;
        this.deviceAddress = deviceAddress;
    }

    public abstract void send(byte[] data);

    /** Asks the console for the values of its objects from the index on. */
    public abstract void requestObjects(int first);
}
