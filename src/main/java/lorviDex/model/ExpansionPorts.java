package lorviDex.model;

/**
 * The two expansion ports of a console's rack and the devices connected to them.
 */
public class ExpansionPorts {
    public final Port portA = new Port();
    public final Port portB = new Port();

    /** One port: the device connected to it, or none. */
    public static class Port {
        public volatile Device device;

        public boolean isConnected() {
            return device != null;
        }
    }

    /** A device connected to a port (an expander, a second rack ...). */
    public static class Device {
        public final String name;

        public Device(String name) {
            this.name = name;
        }
    }
}
