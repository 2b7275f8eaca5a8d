/*
 * Finds Qu consoles on the network and reports them to the discovery base class. A UDP probe sent
 * to the configured address reports back through onDiscovered and onDeviceFound. onDeviceFound
 * tells the console the session's local port over a temporary link, then starts the session. When
 * the session delivers a ConsoleInfo packet, onPacket maps the model number to a name and reports
 * an endpoint that wraps a new QuDevice. The connecting flag is set by startProbing and cleared by
 * onDeviceFound, and it decides whether that endpoint is reported as added or removed.
 */
package lorviDex.quconnect;

import lorviDex.control.MessageListener;
import lorviDex.discovery.DiscoveryBase;
import lorviDex.config.JsonObject;
import lorviDex.message.ConsoleInfo;
import lorviDex.message.ListenRequest;
import lorviDex.message.ParameterMessage;
import lorviDex.transport.ConnectionCallbacks;
import lorviDex.network.NetworkInfo;
import lorviDex.protocol.Message;
import lorviDex.protocol.Request;
import lorviDex.protocol.StatusMessage;
import lorviDex.device2.Endpoint;
import lorviDex.session.DiscoveryReply;
import lorviDex.session.Probe;
import lorviDex.session.ProbeListener;
import lorviDex.session.QuSession;
import lorviDex.session.UdpProbe;
import lorviDex.transport.AbortedException;
import lorviDex.transport.Connection;
import lorviDex.net.NetworkException;

import java.net.InetAddress;
import java.net.SocketException;

/**
 * Discovers Qu mixers and opens sessions to them.
 */
public final class QuConnection extends DiscoveryBase implements
        MessageListener, ProbeListener, ConnectionCallbacks {
    private final Probe socket = new UdpProbe();
    /**
     * The session with the Qu mixer.
     */
    private final QuSession session;
    private boolean connecting;

    public QuConnection(JsonObject p) {
        super(p);
        connecting = false;
        session = new QuSession();
        socket.setListener(this);
        // A quConType of 0, which is also the value used when the key is absent, marks the session
        // as using the default type. Any other value clears that flag.
        int i = p.get("quConType", Integer.valueOf(0), Integer.class);
        session.usesDefaultType = i == 0;
    }

    @Override
    public final void startProbing() {
        connecting = true;
        try {
            // Network and socket errors while probing are swallowed, so a failed probe produces no
            // callback and connecting stays true.
            socket.probe(getAddress());
        } catch (NetworkException | SocketException ignored) {
        }
    }

    @Override
    public final void onDeviceFound(NetworkInfo info) {
        session.listener = this;
        // From here on, a ConsoleInfo that arrives is reported through onServiceRemoved rather
        // than onServiceAdded.
        connecting = false;
        // tell the mixer which local port to use
        try {
            // The link is connected to the found address only to send the listen request. The
            // finally block disconnects it even if sending or starting throws.
            session.link.configure(1);
            session.link.connect(info.address);
            try {
                int clientPort = session.localSocket.getLocalPort();
                ListenRequest listen = new ListenRequest();
                listen.port = clientPort;
                session.send((Request) listen);
                session.start();
            } finally {
                session.link.disconnect();
            }
        } catch (NetworkException e) {
            // A network failure is reported as a name entry, and the method returns before this
            // object becomes the session's handler.
            onNameAdded("Could not connect: " + e.getMessage());
            return;
        } catch (AbortedException e) {
            // An aborted connect returns quietly, with no report.
            return;
        }
        // Only a successful exchange reaches this point, where this object becomes the handler
        // before start is called again.
        session.handler = this;
        session.start();
    }

    @Override
    public final void startListening() {
        socket.stop();
    }

    @Override
    public final void stopListening() {
        socket.stop();
    }

    /**
     * Stops the probe and closes the session.
     */
    @Override
    public final void resetState() {
        socket.stop();
        session.close();
    }

    @Override
    public final void onDiscovered(DiscoveryReply source) {
        // Endpoints from discovery replies get an empty description and no device attached.
        onServiceAdded(new Endpoint(source.name, "", new NetworkInfo(source.address), null));
    }

    @Override
    public final void onParameter(ParameterMessage response) {

    }

    @Override
    public final void onStatus(StatusMessage status) {

    }

    /**
     * Reports a console that answered with its model information.
     */
    @Override
    public final void onPacket(Message info) {
        if (info instanceof ConsoleInfo) {
            ConsoleInfo ch = (ConsoleInfo) info;
            String name;
            // Model numbers 1 to 5 map to the five Qu names. Any other value, such as 0 or 6,
            // gives Unknown.
            switch (ch.model) {
                case 1:
                    name = "Qu16";
                    break;
                case 2:
                    name = "Qu24";
                    break;
                case 3:
                    name = "Qu32";
                    break;
                case 4:
                    name = "QuPac";
                    break;
                case 5:
                    name = "QuSB";
                    break;
                default:
                    name = "Unknown";
                    break;
            }
            String deviceName = name;
            QuDevice device = new QuDevice(session);
            // The endpoint's address is taken from the session's remote peer, not from the packet.
            InetAddress addr = session.remote.getAddress();
            Endpoint resource = new Endpoint(deviceName,
                    ch.getDescription(),
                    new NetworkInfo(addr),
                    device);
            if (connecting) {
                onServiceAdded(resource);
            } else {
                onServiceRemoved(resource);
            }
        }
    }

    @Override
    public final void onClosed(Connection datagram) {
        QuSession connection = (QuSession) datagram;
        // The session argument is unused, and every close is reported with the same message.
        onNameAdded("Mixer closed connection. Too many devices?");
    }

    @Override
    public final void onOpened(Connection source) {
        QuSession adapter = (QuSession) source;

    }
}
