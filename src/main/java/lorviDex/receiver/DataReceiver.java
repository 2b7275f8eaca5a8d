/*
 * Receives UDP packets and hands each one's bytes to a decoder that the attached data source
 * supplies; attach must run before any packet arrives, since onPacket uses the decoder that attach
 * sets.
 */
package lorviDex.receiver;

import lorviDex.channel6.DataSource;
import lorviDex.udp.PacketListener;
import lorviDex.receiverbase.BaseReceiver;
import lorviDex.receiverbase.ReceivingSession;
import lorviDex.session.BaseSession;
import lorviDex.sicompact.writer.BaseSiWriter;

import java.net.InetAddress;
import java.util.Arrays;

public final class DataReceiver extends BaseReceiver implements PacketListener {
    /**
     * Set only by attach, from the data source's playback listener, so it is null until attach has
     * run.
     */
    private BaseSiWriter decoder;

    @Override public final void attach(BaseSession<?, ?> session, DataSource<?> dataSource) {
        super.attach(session, dataSource);
        // The cast throws ClassCastException if the source's playback listener is not a
        // BaseSiWriter.
        decoder = (BaseSiWriter) dataSource.createPlaybackListener();
        ((ReceivingSession)session).receiver = this;
    }

    @Override public final void onPacket(byte[] data, int dataLength, InetAddress sender, int receiverPort) {
        // Only the received bytes are forwarded. The decoder checks the array's own length.
        decoder.writeAll(Arrays.copyOf(data, dataLength));
    }

    /**
     * Nothing is held between packets, so there is nothing to clear.
     */
    @Override public final void reset() {
    }
}
