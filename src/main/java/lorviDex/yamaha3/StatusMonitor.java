/*
 * Tracks the initial property sync with a console. startSync sends one property request per group
 * and records its name, and onReply strikes names off the list as replies arrive. The sync
 * finishes when the list empties, or fails if the timer fires first; each reply also calls reset
 * on the timer.
 */
package lorviDex.yamaha3;

import lorviDex.transport.Channel;
import lorviDex.device.DeviceClient;
import lorviDex.console.PacketListener;
import lorviDex.reply.ReplyPacket;
import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;

import java.util.ArrayList;
import java.util.List;

/** Yamaha-specific connection handler. */
public final class StatusMonitor extends Channel implements PacketListener, Timeoutable {

    private final DeviceClient console;
    private final List<String> pendingRequests = new ArrayList<>();

    /**
     * The timer is set to 1000 * 10 and is reset on every reply.
     */
    private final TimeoutManager clock = new TimeoutManager( 1000 * 10 );

    public StatusMonitor( DeviceClient device ){
        console = device;
        clock.listener = this;
    }

    /** Requests each property group and waits until all of them have replied. */
    @Override public final void startSync() {
        if( ready ) {
            finish();
            return;
        }
        clock.start();
        synchronized( this ) {
            publish( "MMIX", "Mixing" );
            publish( "MPRC", "Processing" );
            publish( "MSUP", "Setup" );
            publish( "MVOL", "Volatile" );
            publish( "MFX", "FX" );
            publish( "MSCS", "SceneStatus" );
        }
    }

    private void publish( String type, String name ) {
        synchronized( this ) {
            // The name is recorded before the request goes out, so a reply that arrives at once
            // still finds it.
            pendingRequests.add( name );
        }
        console.sendProperty( type, name );
    }

    @Override public final void stopWorkers() {
        clock.stop();
    }

    @Override public final void onReply( ReplyPacket packet ) {
        String responseName = packet.header.name;
        clock.reset();
        boolean done;
        synchronized( this ) {
            // Finishes only when this reply removed a pending name and no names remain, so an
            // unknown or repeated name never completes the sync.
            done = pendingRequests.remove( responseName ) && pendingRequests.isEmpty();
        }
        if( done ) {
            clock.stop();
            finish();
        }
    }

    @Override public final void onMeterData( byte[] message, int len ) {}
    @Override public final void onProperty( String msgType, Object value ) {}

    @Override public final void timeout() {
        clock.stop();
        synchronized( this ) {
            // Clearing the list means a late reply can no longer empty it and call finish after
            // the failure.
            pendingRequests.clear();
        }
        fail( "Console did not reply" );
    }

    @Override public final void onEvent( Object message ) {}
}
