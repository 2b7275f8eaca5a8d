package lorviDex.layout3;

import lorviDex.net.NetworkException;
import lorviDex.sender.PacketSender;
import lorviDex.udp.ByteSink;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;

/**
 * The mDNS socket and prober that {@code DiscoveryBase.configureMdns} sets up: once started, the
 * prober repeats the question for one service type (a PTR query on the mDNS group, RFC 6762). No
 * discovery of this build knows a service type to ask for, so reading the answers is not part of it.
 */
public class MdnsService {
    public static final int PORT = 5353;
    private static final int TYPE_PTR = 12;

    public final Link socket = new Link();
    public final PacketSender prober = new PacketSender(socket, 2000);
    public final String serviceType;

    public MdnsService(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Queues the question for the service type, so the prober sends it once started.
     */
    public void bind() {
        prober.clearQueue();
        prober.enqueue(buildQuery(serviceType));
    }

    static byte[] buildQuery(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Header: id 0, no flags, one question.
        out.write(new byte[] {0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0}, 0, 12);
        for (String label : name.split("\\.")) {
            byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        out.write(0);
        out.write(new byte[] {0, TYPE_PTR, 0, 1}, 0, 4);
        return out.toByteArray();
    }

    /**
     * The multicast socket of the service: it joins the group on the chosen interface when opened
     * and sends to the group.
     */
    public final class Link implements ByteSink {
        public NetworkInterface networkInterface;
        private InetAddress group;
        private MulticastSocket multicast;

        public void joinGroup(InetAddress group) {
            this.group = group;
        }

        public synchronized void open() {
            if (multicast != null) {
                return;
            }
            MulticastSocket s = null;
            try {
                s = new MulticastSocket(PORT);
                if (networkInterface != null) {
                    s.setNetworkInterface(networkInterface);
                }
                s.joinGroup(new InetSocketAddress(group, PORT), networkInterface);
                multicast = s;
            } catch (IOException e) {
                if (s != null) {
                    s.close();
                }
                throw new NetworkException("Could not open mDNS: " + e.getMessage(), e);
            }
        }

        @Override
        public void send(byte[] data) {
            MulticastSocket s = multicast;
            if (s == null || group == null) {
                return;
            }
            try {
                s.send(new DatagramPacket(data, data.length, group, PORT));
            } catch (IOException e) {
                // The prober sends again.
            }
        }

        @Override
        public void broadcast(byte[] data) {
            send(data);
        }
    }
}
