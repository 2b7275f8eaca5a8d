import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for an OSC mixing console of the UDP 10023 or 10024 family, for trying the program
 * without one: a UDP OSC responder on this machine. It answers "/info" and "/xinfo" with four
 * strings (the fields the discoveries read: name, model, firmware), answers an address-only query
 * with the value stored under the address (a new address starts at 0, 0.0 or "" by the type its
 * last path element implies), stores and echoes a value set, takes "/xremote" (also unterminated)
 * and "/xremotenfb" as a subscription for 10 seconds and sends every change to the subscribers.
 * Lines on standard input change values as the console's own controls would:
 * "set /ch/01/mix/fader 0.5", "set /ch/01/config/name Vox"; "get /ch/01/mix/fader" prints one.
 *
 * <pre>java stubs/OscConsole.java [port [model [firmware]]]</pre>
 * Port 10023 (the default) reports model X32 on firmware 4.06, port 10024 XR18 on 1.17.
 */
public final class OscConsole {
    /** Last path elements of the values the consoles keep as floats. */
    private static final Set<String> FLOATS = Set.of("fader", "level", "pan", "mlevel", "f", "g", "q",
        "hpf", "trim", "rtntrim", "time", "gain");

    private final DatagramSocket socket;
    private final String model;
    private final String firmware;
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    /** Subscribers by address: the time their subscription ends, negative for "no feedback". */
    private final Map<SocketAddress, Long> subscribers = new ConcurrentHashMap<>();

    public OscConsole(int port, String model, String firmware) throws Exception {
        this.socket = new DatagramSocket(null);
        this.socket.setReuseAddress(true);
        this.socket.bind(new InetSocketAddress(port));
        this.model = model;
        this.firmware = firmware;
    }

    public static void main(String[] args) throws Exception {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 10023;
        final boolean mixer = port == 10024;
        final OscConsole console = new OscConsole(port, args.length > 1 ? args[1] : mixer ? "XR18" : "X32",
            args.length > 2 ? args[2] : mixer ? "1.17" : "4.06");
        final Thread input = new Thread(console::readCommands, "stdin");
        input.setDaemon(true);
        input.start();
        System.out.println("OSC console stand-in " + console.model + " " + console.firmware + " on UDP " + port);
        console.serve();
    }

    private void readCommands() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                final String[] parts = line.trim().split("\\s+", 3);
                if (parts.length == 3 && parts[0].equals("set")) {
                    change(parts[1], parse(parts[1], parts[2]), null);
                } else if (parts.length == 2 && parts[0].equals("get")) {
                    System.out.println(parts[1] + " " + valueOf(parts[1]));
                }
            }
        } catch (Exception e) {
            // Standard input closed: the console keeps serving.
        }
    }

    private void serve() throws Exception {
        final byte[] buffer = new byte[65536];
        while (true) {
            final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            socket.receive(packet);
            handle(ByteBuffer.wrap(buffer, 0, packet.getLength()), packet.getSocketAddress());
        }
    }

    private void handle(ByteBuffer in, SocketAddress from) throws Exception {
        final String path = readString(in);
        if (path.isEmpty()) return;
        final List<Object> args = new ArrayList<>();
        if (in.hasRemaining()) {
            final String tags = readString(in);
            for (int i = 1; i < tags.length(); i++) {
                switch (tags.charAt(i)) {
                    case 'i': args.add(in.getInt()); break;
                    case 'f': args.add(in.getFloat()); break;
                    case 's': args.add(readString(in)); break;
                    default: return;
                }
            }
        }
        switch (path) {
            case "/info":
                send(from, "/info", "V2.05", model + "-stand-in", model, firmware);
                return;
            case "/xinfo":
                send(from, "/xinfo", "127.0.0.1", model + "-stand-in", model, firmware);
                return;
            case "/xremote":
                subscribers.put(from, System.currentTimeMillis() + 10000);
                return;
            case "/xremotenfb":
                subscribers.put(from, -(System.currentTimeMillis() + 10000));
                return;
            default:
                if (path.startsWith("/meters")) return;
        }
        if (args.isEmpty()) {
            send(from, path, valueOf(path));
        } else {
            change(path, parse(path, String.valueOf(args.get(0))), from);
        }
    }

    /** Stores a value and sends it to the subscribers, and back to the client that set it. */
    private void change(String path, Object value, SocketAddress from) throws Exception {
        values.put(path, value);
        final long now = System.currentTimeMillis();
        boolean echoed = false;
        for (Map.Entry<SocketAddress, Long> e : subscribers.entrySet()) {
            final long until = Math.abs(e.getValue());
            if (until < now) {
                subscribers.remove(e.getKey());
            } else if (!e.getKey().equals(from) || e.getValue() > 0) {
                send(e.getKey(), path, value);
                echoed |= e.getKey().equals(from);
            }
        }
        if (from != null && !echoed && !subscribers.containsKey(from)) {
            send(from, path, value);
        }
    }

    private Object valueOf(String path) {
        return values.computeIfAbsent(path, p -> parse(p, "0"));
    }

    /** A value in the type the address implies: text for names, floats for levels and the like. */
    private static Object parse(String path, String text) {
        final String[] parts = path.split("/");
        final String last = parts[parts.length - 1];
        final String parent = parts.length > 1 ? parts[parts.length - 2] : "";
        if (last.equals("name")) return text.equals("0") ? "" : text;
        if (FLOATS.contains(last) || parent.equals("geq") || parent.equals("par")) return Float.parseFloat(text);
        return (int) Float.parseFloat(text);
    }

    private void send(SocketAddress to, String path, Object... args) throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeString(out, path);
        final StringBuilder tags = new StringBuilder(",");
        for (Object a : args) tags.append(a instanceof Integer ? 'i' : a instanceof Float ? 'f' : 's');
        writeString(out, tags.toString());
        for (Object a : args) {
            if (a instanceof String) {
                writeString(out, (String) a);
            } else {
                final ByteBuffer b = ByteBuffer.allocate(4);
                if (a instanceof Integer) b.putInt((Integer) a); else b.putFloat((Float) a);
                out.write(b.array());
            }
        }
        final byte[] data = out.toByteArray();
        socket.send(new DatagramPacket(data, data.length, to));
    }

    /** An OSC string: its bytes, a terminating zero and zeros up to a multiple of four. */
    private static void writeString(ByteArrayOutputStream out, String s) {
        final byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
        for (int i = bytes.length; i < (bytes.length / 4 + 1) * 4; i++) out.write(0);
    }

    /** Reads an OSC string; one without its terminating zero runs to the end of the packet. */
    private static String readString(ByteBuffer in) {
        final int start = in.position();
        int end = start;
        while (end < in.limit() && in.get(end) != 0) end++;
        final String s = new String(in.array(), in.arrayOffset() + start, end - start, StandardCharsets.UTF_8);
        in.position(Math.min(in.limit(), start + ((end - start) / 4 + 1) * 4));
        return s;
    }
}
