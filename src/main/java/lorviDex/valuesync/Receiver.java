package lorviDex.valuesync;

import lorviDex.receiverbase.BaseReceiver;
import lorviDex.link.LinkSession;
import lorviDex.channel6.DataSource;
import lorviDex.udp.PacketListener;
import lorviDex.udp.ByteSink;
import lorviDex.session.BaseSession;

import java.net.InetAddress;

/**
 * Forwards every received packet unchanged through the data source's transport. len, source and
 * origin are not used, so the whole array is always sent.
 */
public final class Receiver extends BaseReceiver implements PacketListener {
    private ByteSink sender;

    @Override
    public final void attach(BaseSession<?, ?> session, DataSource<?> dataSource) {
        super.attach(session, dataSource);
        // The transport must be a ByteSink or this cast throws. attach must run before
        // receive, since sender is only set here.
        sender = (ByteSink) dataSource.getTransport();
        ((LinkSession) session).sink = this;
    }

    @Override
    public final void onPacket(byte[] data, int len, InetAddress source, int origin) {
        sender.send(java.util.Arrays.copyOf(data, len));
    }

    @Override
    public final void onClosed() {

    }
}
