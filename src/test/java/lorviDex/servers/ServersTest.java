package lorviDex.servers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import lorviDex.device2.Endpoint;
import lorviDex.message.Message;
import lorviDex.message.MessageBuilder;
import lorviDex.message.MessageCodec;
import lorviDex.mixers.FirmwareTooOldException;
import lorviDex.mixers.ModelNotSupportedException;
import lorviDex.model4.HostAdapter;
import lorviDex.net.NetworkException;
import lorviDex.param.Parameter;
import lorviDex.project2.ProjectSession;
import lorviDex.remote.RemoteDevice;
import lorviDex.status.StatusReporter;
import org.dranevik.mixingstation.gdx.desktop.DesktopApp;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The program's own servers, each switched on in the settings of a fresh config folder and started
 * by the program's start, with an offline Ui24 opened as the start screen opens it.
 */
class ServersTest {

    @TempDir
    File folder;
    private ProjectSession session;

    /** Starts the program's session on a config folder whose global settings are the text. */
    private void start(String settings) throws IOException {
        Files.writeString(new File(folder, "globalSettings.dson").toPath(), settings);
        session = (ProjectSession) DesktopApp.create(folder).getSession();
        session.onStart();
    }

    private DataSource<?> openOffline() {
        return openOffline(12, "Ui24");
    }

    private DataSource<?> openOffline(int series, String model) {
        final DataSource<?>[] opened = new DataSource<?>[1];
        final HostAdapter ui = HostAdapter.create(series);
        session.licenseManager.setTool(ui);
        session.dataLoader.load(ui, model, new ChannelContext(false), new StatusReporter.Listener() {
            public void onStatus(String status, Runnable onComplete) { }
            public void onEndpointFound(Endpoint endpoint, Runnable onComplete) { }
            public void onEndpointLost(Endpoint endpoint, Runnable onComplete) { }
            public void onFirmwareTooOld(FirmwareTooOldException error, Endpoint endpoint) { }
            public void onModelNotSupported(ModelNotSupportedException error) { }
            public void onError(IOException error) { throw new AssertionError(error); }
        }, (loaded, source) -> opened[0] = source);
        return opened[0];
    }

    @SuppressWarnings("unchecked")
    private Parameter<Float> fader() {
        return session.dataSource.root.childOrNull("ch.0.main.fader").<Float>getValue();
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static Message receive(DatagramSocket socket) throws IOException {
        final byte[] buffer = new byte[1500];
        final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        socket.receive(packet);
        final Message message = new Message();
        new MessageCodec().parse(buffer, packet.getLength(), message);
        return message;
    }

    /** A web API client whose replies, each put together from its parts, go to the queue. */
    private static WebSocket webSocket(int port, BlockingQueue<String> replies) throws Exception {
        final StringBuilder parts = new StringBuilder();
        return HttpClient.newHttpClient().newWebSocketBuilder()
                .buildAsync(URI.create("ws://127.0.0.1:" + port + "/"), new WebSocket.Listener() {
                    @Override
                    public CompletionStage<?> onText(WebSocket ws, CharSequence text, boolean last) {
                        parts.append(text);
                        if (last) {
                            replies.add(parts.toString());
                            parts.setLength(0);
                        }
                        ws.request(1);
                        return null;
                    }
                }).get(5, TimeUnit.SECONDS);
    }

    @AfterEach
    void stop() {
        if (session != null) {
            session.onStop();
        }
        System.clearProperty("lorvidex.net.broadcast");
    }

    @Test
    void oscApiReadsAndSetsAFaderOfTheOpenMixer() throws Exception {
        final int port = freePort();
        start("{\"apiOscEnable\": true, \"apiOscPort\": " + port + "}");
        openOffline();
        final InetSocketAddress server = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        try (DatagramSocket client = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            client.setSoTimeout(5000);
            byte[] data = MessageCodec.encodeHeader("/hi/v");
            client.send(new DatagramPacket(data, data.length, server));

            fader().setValue(0.25f, this);
            data = MessageCodec.encodeHeader("/con/v/ch.0.main.fader");
            client.send(new DatagramPacket(data, data.length, server));
            final Message reply = receive(client);
            assertEquals("/con/v/ch.0.main.fader", reply.path);
            assertEquals(0.25f, ((Number) reply.value).floatValue(), 1e-6);

            data = MessageCodec.encodeStringFloat("/con/v/ch.0.main.fader", 0.75f);
            client.send(new DatagramPacket(data, data.length, server));
            final long until = System.currentTimeMillis() + 5000;
            while (fader().getValue() != 0.75f && System.currentTimeMillis() < until) {
                Thread.sleep(20);
            }
            assertEquals(0.75f, fader().getValue(), 1e-6);
        }
    }

    /** Greets App-Link from the socket as a peer of the group "stage". */
    private static void greet(DatagramSocket peer, String name) throws IOException {
        final MessageBuilder builder = new MessageBuilder(100);
        builder.begin("/hi");
        builder.addString("stage");
        builder.addString(name);
        builder.addString("");
        final byte[] data = builder.build();
        peer.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), 5223));
    }

    /** The next value App-Link sends the peer at the state path. */
    private static int state(DatagramSocket peer, String path) throws IOException {
        final long until = System.currentTimeMillis() + 8000;
        Message message;
        do {
            assertTrue(System.currentTimeMillis() < until, "Nothing sent at " + path);
            message = receive(peer);
        } while (!path.equals(message.path));
        return ((Number) message.value).intValue();
    }

    /**
     * App-Link greets its group with no mixer open, takes a peer, and sends it the state of a mixer
     * that opens, and each change; a peer that greets later gets the state as it stands.
     */
    @Test
    void appLinkAnswersWithoutAMixerAndSendsTheStateOfTheOneThatOpens() throws Exception {
        // The peer is another address of this machine, which App-Link does not take for its own.
        final InetAddress peer = InetAddress.getByName("127.0.0.2");
        System.setProperty("lorvidex.net.broadcast", peer.getHostAddress());
        try (DatagramSocket client = new DatagramSocket(new InetSocketAddress(peer, 5223))) {
            client.setSoTimeout(8000);
            start("{\"nic\": \"lo\", \"userAppSettings\": {\"appLink\": {\"enable\": true, \"name\": \"desk\","
                    + " \"group\": \"stage\", \"sendChSelect\": true, \"sendSof\": true}}}");
            Message hi = receive(client);
            assertEquals("/hi", hi.path);
            assertEquals("stage", hi.args[0]);
            assertEquals("", hi.args[2]);
            // Settings applied again restart it, still without a mixer: the restart ends ready.
            final CompletableFuture<Boolean> ready = new CompletableFuture<>();
            ((RemoteDevice<?>) session.getRemoteService()).listener = new RemoteDevice.StatusListener() {
                public void onReady() { ready.complete(true); }
                public void onError(NetworkException ex) { ready.completeExceptionally(ex); }
            };
            session.context.apply(session.settings.userAppSettings.getAppLink());
            assertTrue(ready.get(5, TimeUnit.SECONDS));

            greet(client, "peer");
            // A channel the peer selects while no mixer is open is passed over.
            final Message select = new Message();
            select.path = "/state/ch/sel";
            select.count = 1;
            select.value = 2;
            assertTrue(((RemoteDevice<?>) session.getRemoteService()).handleControl(select, peer));
            openOffline();
            // The first channel is selected as the mixer opens.
            assertEquals(0, state(client, "/state/ch/sel"));
            session.frame.selection.setValue(3, this);
            assertEquals(3, state(client, "/state/ch/sel"));
            try (DatagramSocket late = new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.3"), 5223))) {
                late.setSoTimeout(8000);
                greet(late, "late");
                assertEquals(3, state(late, "/state/ch/sel"));
                assertEquals(0, state(late, "/state/sof"));
            }
            do {
                hi = receive(client);
            } while (!"/hi".equals(hi.path));
            assertEquals("Ui24", hi.args[2]);
        }
    }

    @Test
    void webApiReadsAValueAndAnswersAMalformedMessageWithAnError() throws Exception {
        final int port = freePort();
        start("{\"apiRestEnable\": true, \"apiRestPort\": " + port + "}");
        openOffline();
        fader().setValue(0.5f, this);
        final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        final WebSocket socket = webSocket(port, replies);
        try {
            socket.sendText("{\"path\": \"/console/data/get/ch.0.main.fader\"}", true);
            final String value = replies.poll(5, TimeUnit.SECONDS);
            assertTrue(value.contains("\"/console/data/get/ch.0.main.fader\"") && value.contains("0.5"), value);

            socket.sendText("{\"method\": \"POST\", \"path\": \"/console/data/set/ch.0.main.fader\", \"body\": {\"value\": 0.25}}", true);
            replies.poll(5, TimeUnit.SECONDS);
            assertEquals(0.25f, fader().getValue(), 1e-6);

            socket.sendText("{\"path\": ", true);
            final String error = replies.poll(5, TimeUnit.SECONDS);
            assertTrue(error.contains("Could not parse json message"), error);
        } finally {
            socket.abort();
        }
    }

    /**
     * The web API refuses to open a series the catalogue does not hold; of an X32 opened offline it
     * describes the fader over the dB range its values are read in, and gives its mixes as the send
     * targets.
     */
    @Test
    void webApiRefusesAnUnknownSeriesAndDescribesTheFaderAndMixesOfAnX32() throws Exception {
        final int port = freePort();
        start("{\"apiRestEnable\": true, \"apiRestPort\": " + port + "}");
        final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
        final WebSocket socket = webSocket(port, replies);
        try {
            socket.sendText("{\"method\": \"POST\", \"path\": \"/app/mixers/offline\", \"body\": {\"consoleId\": 999, \"model\": \"X32\"}}", true);
            final String refused = replies.poll(5, TimeUnit.SECONDS);
            assertTrue(refused.contains("Model not supported"), refused);
            assertNull(session.dataSource);

            openOffline(0, "X32");
            socket.sendText("{\"path\": \"/console/data/definitions\"}", true);
            final String definitions = replies.poll(10, TimeUnit.SECONDS);
            assertTrue(definitions.contains("\"ch.0.main.fader\":{\"definition\":{\"type\":\"float\",\"unit\":\"dB\",\"min\":-90.0,\"max\":10.0,"),
                    definitions.substring(0, 300));
            assertTrue(definitions.contains("\"ch.0.preamp.trim\":{\"definition\":{\"type\":\"float\",\"unit\":\"dB\",\"min\":-18.0,\"max\":18.0,\"delta\":0.25,"),
                    "the trim steps in quarter dB");
            socket.sendText("{\"path\": \"/console/sendTargets\"}", true);
            final String targets = replies.poll(5, TimeUnit.SECONDS);
            assertTrue(targets.contains("\"name\":\"Mix 01\"") && targets.contains("\"name\":\"Mix 16\""), targets);
        } finally {
            socket.abort();
        }
    }
}
