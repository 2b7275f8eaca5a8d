package lorviDex.session;

import java.net.InetAddress;

/**
 * Searches the network for consoles and reports each one that answers to its listener.
 */
public interface Probe {

    void setListener(ProbeListener listener);

    /**
     * Starts searching from the given local address; a null address searches from the default
     * interface.
     */
    void probe(InetAddress localAddress);

    void stop();
}
