package lorviDex.layout3;

import lorviDex.net.NetworkException;
import lorviDex.sender.PacketSender;
import lorviDex.service.ServiceListener;
import lorviDex.udp.ByteSink;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Browses for one mDNS service type (for example "_foo._tcp.local"): the prober repeats the
 * question, and every answer that names an instance of the type with its address is passed to the
 * handler. Set up with {@code DiscoveryBase.configureMdns}.
 */
public class MdnsService {
    public static final int PORT = 5353;
    private static final int TYPE_A = 1;
    private static final int TYPE_PTR = 12;
    private static final int TYPE_TXT = 16;
    private static final int TYPE_SRV = 33;

    public final Link socket = new Link();
    public final PacketSender prober = new PacketSender(socket, 2000);
    public final String serviceType;
    public ServiceListener<Service> handler;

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

    public void close() {
        prober.stop();
        prober.clearQueue();
        socket.close();
    }

    /** One found instance of the service type. */
    public static final class Service {
        public final String name;
        public final InetAddress address;
        public final int port;
        public final Map<String, String> properties;

        Service(String name, InetAddress address, int port, Map<String, String> properties) {
            this.name = name;
            this.address = address;
            this.port = port;
            this.properties = properties;
        }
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

    void onPacket(byte[] data, int length, InetAddress sender) {
        Answers answers;
        try {
            answers = Answers.parse(data, length);
        } catch (RuntimeException e) {
            // Truncated or malformed answers are ignored.
            return;
        }
        ServiceListener<Service> target = handler;
        if (target == null) {
            return;
        }
        for (String instance : answers.pointers.getOrDefault(lower(serviceType), new ArrayList<>())) {
            String key = lower(instance);
            String host = answers.hosts.get(key);
            Integer port = answers.ports.get(key);
            InetAddress address = host == null ? null : answers.addresses.get(lower(host));
            // Without an address record the sender is the instance's host.
            target.handle(new Service(instance, address == null ? sender : address, port == null ? 0 : port,
                    answers.texts.getOrDefault(key, new LinkedHashMap<>())));
        }
    }

    private static String lower(String name) {
        return name.toLowerCase();
    }

    /** The records of one mDNS answer that browsing needs. */
    static final class Answers {
        final Map<String, List<String>> pointers = new HashMap<>();
        final Map<String, String> hosts = new HashMap<>();
        final Map<String, Integer> ports = new HashMap<>();
        final Map<String, Map<String, String>> texts = new HashMap<>();
        final Map<String, InetAddress> addresses = new HashMap<>();

        static Answers parse(byte[] data, int length) {
            Answers answers = new Answers();
            int questions = u16(data, 4, length);
            int records = u16(data, 6, length) + u16(data, 8, length) + u16(data, 10, length);
            int[] pos = {12};
            for (int i = 0; i < questions; i++) {
                readName(data, length, pos);
                pos[0] += 4;
            }
            for (int i = 0; i < records; i++) {
                String owner = lower(readName(data, length, pos));
                int type = u16(data, pos[0], length);
                int size = u16(data, pos[0] + 8, length);
                int start = pos[0] + 10;
                if (start + size > length) {
                    throw new IllegalArgumentException("record past end");
                }
                switch (type) {
                    case TYPE_PTR:
                        answers.pointers.computeIfAbsent(owner, k -> new ArrayList<>())
                                .add(readName(data, length, new int[] {start}));
                        break;
                    case TYPE_SRV:
                        answers.ports.put(owner, u16(data, start + 4, length));
                        answers.hosts.put(owner, readName(data, length, new int[] {start + 6}));
                        break;
                    case TYPE_TXT:
                        answers.texts.put(owner, readTexts(data, start, size));
                        break;
                    case TYPE_A:
                        if (size == 4) {
                            try {
                                byte[] ip = {data[start], data[start + 1], data[start + 2], data[start + 3]};
                                answers.addresses.put(owner, InetAddress.getByAddress(ip));
                            } catch (UnknownHostException e) {
                                // Four bytes always form an address.
                            }
                        }
                        break;
                    default:
                        break;
                }
                pos[0] = start + size;
            }
            return answers;
        }

        private static Map<String, String> readTexts(byte[] data, int start, int size) {
            Map<String, String> texts = new LinkedHashMap<>();
            int p = start;
            while (p < start + size) {
                int len = data[p] & 0xFF;
                String entry = new String(data, p + 1, Math.min(len, start + size - p - 1), StandardCharsets.UTF_8);
                int eq = entry.indexOf('=');
                texts.put(eq < 0 ? entry : entry.substring(0, eq), eq < 0 ? "" : entry.substring(eq + 1));
                p += len + 1;
            }
            return texts;
        }

        // Reads a name at pos[0], following compression pointers, and moves pos[0] past it.
        private static String readName(byte[] data, int length, int[] pos) {
            StringBuilder name = new StringBuilder();
            int p = pos[0];
            int end = -1;
            for (int jumps = 0; jumps < 64; ) {
                if (p >= length) {
                    throw new IllegalArgumentException("name past end");
                }
                int len = data[p] & 0xFF;
                if (len == 0) {
                    pos[0] = end < 0 ? p + 1 : end;
                    return name.toString();
                }
                if ((len & 0xC0) == 0xC0) {
                    if (end < 0) {
                        end = p + 2;
                    }
                    p = ((len & 0x3F) << 8) | (data[p + 1] & 0xFF);
                    jumps++;
                    continue;
                }
                if (name.length() > 0) {
                    name.append('.');
                }
                name.append(new String(data, p + 1, len, StandardCharsets.UTF_8));
                p += len + 1;
            }
            throw new IllegalArgumentException("name loops");
        }

        private static int u16(byte[] data, int p, int length) {
            if (p + 1 >= length) {
                throw new IllegalArgumentException("field past end");
            }
            return ((data[p] & 0xFF) << 8) | (data[p + 1] & 0xFF);
        }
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
            try {
                MulticastSocket s = new MulticastSocket(PORT);
                if (networkInterface != null) {
                    s.setNetworkInterface(networkInterface);
                }
                s.joinGroup(new InetSocketAddress(group, PORT), networkInterface);
                multicast = s;
            } catch (IOException e) {
                throw new NetworkException("Could not open mDNS: " + e.getMessage(), e);
            }
            MulticastSocket s = multicast;
            Thread receiver = new Thread(() -> receive(s), "Mdns");
            receiver.setDaemon(true);
            receiver.start();
        }

        public synchronized void close() {
            if (multicast != null) {
                multicast.close();
                multicast = null;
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

        private void receive(MulticastSocket s) {
            byte[] buffer = new byte[9000];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            while (!s.isClosed()) {
                try {
                    packet.setLength(buffer.length);
                    s.receive(packet);
                } catch (IOException e) {
                    return;
                }
                onPacket(buffer, packet.getLength(), packet.getAddress());
            }
        }
    }
}
