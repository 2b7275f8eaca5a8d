package lorviDex.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.InetAddress;
import lorviDex.channel6.DataSource;
import lorviDex.context.ChannelContext;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.param.Parameter;
import lorviDex.session.Context;
import lorviDex.session.SessionFlags;
import lorviDex.udp.UdpServer;
import org.junit.jupiter.api.Test;

/** A console session against the OSC console stand-in of stubs/ on loopback. */
class ConsoleSessionTest {

    @Test
    void syncsAStripAndSendsEditsBothWays() throws Exception {
        final int port;
        try (DatagramSocket free = new DatagramSocket(0)) {
            port = free.getLocalPort();
        }
        final String java = ProcessHandle.current().info().command().orElse("java");
        final Process console = new ProcessBuilder(java, "stubs/OscConsole.java", String.valueOf(port)).start();
        final UdpServer socket = new UdpServer(port);
        final ConsoleSession session = new ConsoleSession(socket);
        try (PrintWriter in = new PrintWriter(console.getOutputStream(), true);
             BufferedReader out = new BufferedReader(new InputStreamReader(console.getInputStream()))) {
            out.readLine();
            in.println("set /ch/01/config/name Vox");
            in.println("set /ch/01/mix/fader 0.75");
            in.println("set /fx/1/type 41");
            in.println("get /ch/01/mix/fader");
            out.readLine();

            final DataSource<?> source = AbstractMixerModel.createBrandList().findModel(0)
                .findLatestFirmware("X32").createInput();
            source.load(new ChannelContext(false));
            socket.setDestination(InetAddress.getLoopbackAddress());
            socket.open();
            session.setState(source);
            source.registry.bind(session, source);
            source.connect(new Context(new Context.Settings(false, false)));
            session.onReset(new SessionFlags(true, false));
            assertTrue(session.openChannel().run(true));

            final Parameter<Float> fader = source.strips[0].main.fader;
            assertEquals("Vox", source.strips[0].toString());
            assertEquals(0.75f, fader.getValue());
            assertEquals("Fair Comp", source.effects.slots[0].getTitle());

            fader.setValue(0.25f, this);
            String stored = null;
            for (int i = 0; i < 100 && !"/ch/01/mix/fader 0.25".equals(stored); i++) {
                in.println("get /ch/01/mix/fader");
                stored = out.readLine();
            }
            assertEquals("/ch/01/mix/fader 0.25", stored);

            in.println("set /ch/01/mix/fader 0.5");
            for (int i = 0; i < 100 && fader.getValue() != 0.5f; i++) {
                Thread.sleep(20);
            }
            assertEquals(0.5f, fader.getValue());
        } finally {
            session.stop();
            console.destroy();
        }
    }
}
