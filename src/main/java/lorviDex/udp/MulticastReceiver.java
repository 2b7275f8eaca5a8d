package lorviDex.udp;

import lorviDex.net.NetworkException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the datagrams of a multicast group on one network interface. It is set up with
 * {@link #bind} and {@link #joinGroup} and receives from {@link #start} on; without a bind, start
 * does nothing.
 */
public final class MulticastReceiver {
    public NetworkInterface networkInterface;
    /** The port of the group. */
    public int port;
    /** Size of the receive buffer, the largest datagram that is received whole. */
    public int packetSize = 65535;

    private final List<PacketListener> listeners = new CopyOnWriteArrayList<>();
    private int localPort = -1;
    private InetAddress group;
    private volatile MulticastSocket socket;

    public void addListener(PacketListener listener) {
        listeners.add(listener);
    }

    /** The local port to receive on at the next start. */
    public void bind(int localPort) {
        this.localPort = localPort;
    }

    /** The group to join at the next start. */
    public void joinGroup(InetAddress group) {
        this.group = group;
    }

    public synchronized void start() throws NetworkException {
        if (socket != null || localPort < 0) {
            return;
        }
        MulticastSocket s;
        try {
            s = new MulticastSocket(localPort);
            try {
                if (networkInterface != null) {
                    s.setNetworkInterface(networkInterface);
                }
                if (group != null) {
                    s.joinGroup(new InetSocketAddress(group, port), networkInterface);
                }
            } catch (IOException e) {
                s.close();
                throw e;
            }
        } catch (IOException e) {
            throw new NetworkException("Could not open multicast port " + localPort + ": " + e.getMessage(), e);
        }
        socket = s;
        Thread receiver = new Thread(() -> receive(s), "MulticastReceive-" + localPort);
        receiver.setDaemon(true);
        receiver.start();
    }

    public synchronized void close() {
        MulticastSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
    }

    private void receive(MulticastSocket s) {
        byte[] buffer = new byte[packetSize];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        while (socket == s) {
            try {
                packet.setLength(buffer.length);
                s.receive(packet);
            } catch (IOException e) {
                return;
            }
            for (PacketListener listener : listeners) {
                try {
                    listener.onPacket(buffer, packet.getLength(), packet.getAddress(), packet.getPort());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
