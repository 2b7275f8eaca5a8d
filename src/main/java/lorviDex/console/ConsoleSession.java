/*
 * Runs the link to one console over a UDP socket. Each received packet resets the keep-alive
 * timer, is parsed and is handed to the request handler; a parameter update then wakes the
 * BlockSync worker waiting for it. onReset queues the remote and info requests on a repeating
 * sender, prepares the meter session and hands the current parameters to BlockSync. When that sync
 * is done, a HeartbeatMonitor on the same BlockSync takes over, and stop shuts down the timers,
 * sender, workers and socket.
 */
package lorviDex.console;

import lorviDex.channel6.DataSource;
import lorviDex.session.BaseSession;
import lorviDex.session.SessionFlags;
import lorviDex.blocksync.BlockSync;
import lorviDex.blocksync.BlockWorker;
import lorviDex.message.MessageCodec;
import lorviDex.link.ModelConfig;
import lorviDex.heartbeat.HeartbeatMonitor;
import lorviDex.message.Message;
import lorviDex.network.NetworkInfo;
import lorviDex.notice.SyncNotice;
import lorviDex.param.Parameter;
import lorviDex.sender.PacketSender;
import lorviDex.session.Session;
import lorviDex.transport.Channel;
import lorviDex.sync.ProgressListener;
import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;
import lorviDex.udp.PacketListener;
import lorviDex.udp.UdpServer;

import java.net.InetAddress;
import java.util.Map;

public class ConsoleSession extends BaseSession<ConsoleRequestHandler, ConsoleSession> implements Timeoutable, ModelConfig,
        PacketListener, ProgressListener
{

    public UdpServer socket;
    protected final PacketSender watchdog;
    /**
     * The message and codec are reused for every packet, so each parse overwrites the previous
     * result.
     */
    private final Message message = new Message();
    private final MessageCodec encoder = new MessageCodec();
    private final HeartbeatMonitor heartbeat;
    private final BlockSync blockSync;
    private final TimeoutManager keepAlive = new TimeoutManager(12000, 6000);

    public ConsoleSession (UdpServer server) {

        super(null);
        socket = server;
        model = new ConsoleRequestHandler();
        watchdog = new PacketSender(server, 3000);
        blockSync = new BlockSync(server);
        blockSync.addListener(this);
        heartbeat = new HeartbeatMonitor(blockSync);
        keepAlive.listener = this;
    }

    @Override
    public final void onDone () {

        if (!state.preferences.muted) {
            SyncNotice.show(this);
        }

        // From here on only the heartbeat listens, so later resyncs do not show the notice again.
        blockSync.removeListener(this);
        blockSync.setPaused(false);
        heartbeat.keepAlive.start();
        heartbeat.blockSync.addListener(heartbeat);
    }

    @Override
    public final void onReset (SessionFlags state) {

        socket.setListener(this);
        // Clearing first drops requests queued by an earlier reset before the two below are added.
        watchdog.clearQueue();
        watchdog.start();
        watchdog.enqueue(buildRemoteRequest());
        // The meter subscriptions that keep a console talking are not part of this build, so the
        // console is asked for its info with every renewal; its replies are the signs of life.
        watchdog.enqueue(MessageCodec.encodeHeader("/info"));

        // create Session for meter updates
        ConsoleRequestHandler handler = model;
        // An existing meter session is reset and given the handler session's send queue; otherwise
        // a new one comes from the state.
        if (handler.session != null) {
            handler.session.reset();
            handler.session.attach(handler.getSession().createSendQueue());
        }
        else {
            handler.session = this.state.createSession();
        }

        Map parameters = model.parameters;
        blockSync.setPaused(!state.enabled);
        // toArray copies the registered parameters, so parameters registered after this reset are
        // not synced until the next one. A disabled state pauses the sync.
        Parameter[] serializable = (Parameter[]) parameters.values().toArray(new Parameter[0]);
        blockSync.blocks = serializable;
        if (state.active) {
            keepAlive.start();
        }
        // The base reset runs last, after the socket listener, requests and sync blocks are in
        // place.
        super.onReset(state);
    }

    /**
     * The mixer data's registry becomes this session's request handler, so the values the data
     * registers are the ones synced and sent here.
     */
    @Override
    public void setState (DataSource<?> state) {
        super.setState(state);
        if (state != null && state.registry instanceof ConsoleRequestHandler) {
            model = (ConsoleRequestHandler) state.registry;
        }
    }

    protected byte[] buildRemoteRequest () {
        // getBytes uses the platform default charset; subclasses can override this method to send
        // another request.
        return "/xremote".getBytes();
    }

    @Override
    public final Channel openChannel () {
        return blockSync;
    }

    @Override
    public final void stop () {

        // The heartbeat's listener is removed before its timer stops, so a worker ending now
        // cannot restart it. The socket closes only after every worker has been told to stop.
        watchdog.stop();
        keepAlive.stop();
        heartbeat.blockSync.removeListener(heartbeat);
        heartbeat.keepAlive.stop();
        heartbeat.blockSync.stopWorkers();
        blockSync.stopWorkers();
        socket.close();
    }

    @Override
    public final void onTick () {
    }

    @Override
    public final void send (byte[] message) {
        socket.send(message);
    }

    @Override
    public final PacketSender createSendQueue () {
        return watchdog;
    }

    @Override
    public final void onProgress (int percent) {
    }

    @Override
    public final void onPacket (byte[] bytes, int size, InetAddress sender, int remotePort) {

        // Packets shorter than two bytes are dropped without counting as a sign of life. Any
        // longer packet resets the timer below, even if it then parses to no path.
        if (size < 2) {
            return;
        }

        // On every message, reset watchdog
        keepAlive.reset();

        // Did console send a message?
        encoder.parse(bytes, size, message);
        if (message.path == null) {
            return;
        }

        model.handleMessage(message);
    }

    @Override
    public final void onProperty (Parameter p) {

        // wake the worker waiting for this parameter's reply
        BlockWorker[] workers = blockSync.workers;
        // A worker is woken only when its current block equals the updated parameter. replied is
        // set before notifyAll, so the worker sees it when its wait ends.
        if (p != null && workers != null) {
            for (BlockWorker w : workers) {
                if (w.current != null && w.current.equals(p)) {
                    w.replied = true;
                    synchronized (w) {
                        w.notifyAll();
                    }
                }
            }
        }
    }

    @Override
    public final NetworkInfo createTransport () {
        // With no known remote, the transport gets a null address.
        return new NetworkInfo(socket.remote == null ? null : socket.remote.getAddress());
    }

    @Override
    public final void onTimeoutReached () {
        timeout();
    }

    @Override
    public void timeout () {

        // Check if console has died
        String error = "Console did not respond for 6 seconds";
        onStatus(error, true);
    }
}
