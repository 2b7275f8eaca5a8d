/*
 * Ties a DeviceClient to the session framework by registering itself as the client's event and
 * data listener. It sends property updates to a ParamForwarder model and passes replies to a
 * StatusMonitor, which also serves as the sync channel. Meter packets are forwarded to the
 * playback listener. On each reset it queues a request for meter data and starts the sender that
 * delivers it.
 */
package lorviDex.yamaha3;

import lorviDex.transport.Channel;
import lorviDex.device.DeviceClient;
import lorviDex.console.PacketListener;
import lorviDex.event.Message;
import lorviDex.message2.EventMessage;
import lorviDex.network.NetworkInfo;
import lorviDex.control.ControlRegistry;
import lorviDex.reply.ReplyPacket;
import lorviDex.session.BaseSession;
import lorviDex.session.SessionFlags;
import lorviDex.sender.PacketSender;

/** Yamaha-specific session state. */
public final class MixerSession extends BaseSession<ControlRegistry,DeviceClient> implements PacketListener {

    private final Message event = new Message();
    private final StatusMonitor monitor;
    /**
     * Until the first onReset, meter packets go to this silent listener and are dropped.
     */
    private DataListener listener2 = new MeterParser.SilentParser();

    private final PacketSender meter;

    protected MixerSession( DeviceClient client ) {
        super( client );
        model = new ParamForwarder();

        monitor = new StatusMonitor( client );

        meter = new PacketSender( client.udpSocket, 7000 );
        client.eventListener = this;
        client.dataListener = this;
    }

    @Override public final void onReset( SessionFlags flags ) {
        super.onReset( flags );
        // The state's playback listener must implement DataListener, or this cast throws
        // ClassCastException.
        listener2 = (DataListener) super.state.playbackListener;
        meter.trimQueue();

        // Request meter data from the console
        String value = "metertype:unicast operation:start target:all interval:50 duration:10000";
        // Built again on every reset, so each reset queues its own meter request.
        byte[] out = EventMessage.create( "RequestMeter", value ).encode().toBytes();
        meter.enqueue( out );
        meter.start();
    }

    @Override public final void stop() {
        super.stop();
        meter.stop();
    }

    @Override public final Channel openChannel() {
        return monitor;
    }

    @Override public final void send( byte[] message ) {
        config.sendBytes( message );
    }

    @Override public final PacketSender createSendQueue() {
        return meter;
    }

    @Override public final NetworkInfo createTransport() {
        return new NetworkInfo( config.udpSocket.getLocalAddress() );
    }

    // ------ Message listener ------

    /** Event message received. */
    @Override public final void onEvent( Object message ) {}

    /** Reply received. */
    @Override public final void onReply( ReplyPacket packet ) {
        monitor.onReply( packet );
    }

    /** Meter data received. */
    @Override public final void onMeterData( byte[] data, int len ) {
        listener2.onData( data, len );
    }

    /** Property update received. */
    @Override public final void onProperty( String msgType, Object value ) {
        // One Message object is reused, so each update overwrites the key and value of the
        // previous one before forwarding.
        event.key = msgType;
        event.value = value;
        model.forward( event );
    }
}
