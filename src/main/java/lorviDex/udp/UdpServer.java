package lorviDex.udp;

import lorviDex.net.NetworkException;
import lorviDex.net.NetworkSettings;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A UDP socket with its own receive thread. port is the remote port that send and broadcast
 * address; localPort is the port the socket binds (0 for any free port). Received datagrams go to
 * every registered listener.
 */
public class UdpServer implements ByteSink {
    public final int port;
    public final int localPort;
    /** Where send goes; null until a destination is set. */
    public volatile InetSocketAddress remote;
    /** The open socket, null while closed. */
    public volatile DatagramSocket channel;
    /** Milliseconds without a datagram after which receivers get onIdle; 0 for never. */
    public int interval;
    /** Size of the receive buffer, the largest datagram that is received whole. */
    public int packetSize = 65535;

    private final List<PacketListener> listeners = new CopyOnWriteArrayList<>();
    private InetAddress localAddress;
    private Thread receiver;

    public UdpServer(int port) {
        this(port, 0);
    }

    public UdpServer(int port, int localPort) {
        this.port = port;
        this.localPort = localPort;
    }

    public final void addListener(PacketListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(PacketListener listener) {
        listeners.remove(listener);
    }

    /**
     * Makes listener the only listener.
     */
    public final void setListener(PacketListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    /**
     * The local address the socket binds at the next open; null binds all interfaces.
     */
    public final void setLocalAddress(InetAddress address) {
        this.localAddress = address;
    }

    public final void setDestination(InetAddress address) {
        this.remote = address == null ? null : new InetSocketAddress(address, port);
    }

    public final InetAddress getLocalAddress() {
        DatagramSocket socket = channel;
        return socket == null ? localAddress : socket.getLocalAddress();
    }

    public final boolean isOpen() {
        return channel != null;
    }

    /**
     * Binds the socket and starts receiving. Does nothing when already open.
     */
    public synchronized void open() throws NetworkException {
        if (channel != null) {
            return;
        }
        DatagramSocket socket;
        try {
            socket = new DatagramSocket(null);
            try {
                socket.setReuseAddress(true);
                socket.setBroadcast(true);
                socket.bind(new InetSocketAddress(localAddress, localPort));
                if (interval > 0) {
                    socket.setSoTimeout(interval);
                }
            } catch (IOException e) {
                socket.close();
                throw e;
            }
        } catch (IOException e) {
            throw new NetworkException("Could not open UDP port " + localPort + ": " + e.getMessage(), e);
        }
        channel = socket;
        receiver = new Thread(() -> receive(socket), "UdpReceive-" + port);
        receiver.setDaemon(true);
        receiver.start();
        for (PacketListener listener : listeners) {
            listener.onOpened();
        }
    }

    public synchronized void close() {
        DatagramSocket socket = channel;
        channel = null;
        if (socket != null) {
            socket.close();
        }
        receiver = null;
    }

    @Override
    public void send(byte[] data) {
        InetSocketAddress target = remote;
        if (target != null) {
            send(new DatagramPacket(data, data.length, target));
        }
    }

    /**
     * Sends to the broadcast address from {@link NetworkSettings} at this server's port.
     */
    @Override
    public void broadcast(byte[] data) {
        try {
            send(new DatagramPacket(data, data.length, NetworkSettings.broadcastAddress(), port));
        } catch (IOException e) {
            // An unresolvable broadcast setting drops the datagram like any failed send.
        }
    }

    /**
     * Datagrams are dropped while the socket is closed or when sending fails.
     */
    public void send(DatagramPacket packet) {
        DatagramSocket socket = channel;
        if (socket == null) {
            return;
        }
        try {
            socket.send(packet);
        } catch (IOException e) {
            // UDP is best effort; callers resend what needs an answer.
        }
    }

    private void receive(DatagramSocket socket) {
        byte[] buffer = new byte[packetSize];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        while (channel == socket) {
            try {
                packet.setLength(buffer.length);
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                for (PacketListener listener : listeners) {
                    if (listener instanceof PacketReceiver) {
                        ((PacketReceiver) listener).onIdle();
                    }
                }
                continue;
            } catch (IOException e) {
                break;
            }
            for (PacketListener listener : listeners) {
                // A failing listener must not end the receive thread for the others.
                try {
                    listener.onPacket(buffer, packet.getLength(), packet.getAddress(), packet.getPort());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        // Still registered as the open socket: it failed on its own, not through close.
        boolean failed;
        synchronized (this) {
            failed = channel == socket;
            if (failed) {
                channel = null;
                socket.close();
            }
        }
        if (failed) {
            for (PacketListener listener : listeners) {
                listener.onClosed();
            }
        }
    }
}
