package lorviDex.session;

import java.net.InetAddress;

/**
 * Stand-in: the UDP search for Allen and Heath Qu mixers on the local network; it sends nothing
 * and finds no mixer, since the Qu discovery protocol is not part of this build.
 */
public final class UdpProbe implements Probe {
    private ProbeListener listener;

    @Override
    public void setListener(ProbeListener listener) {
        this.listener = listener;
    }

    @Override
    public void probe(InetAddress localAddress) {
    }

    @Override
    public void stop() {
    }
}
