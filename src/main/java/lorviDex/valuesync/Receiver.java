package lorviDex.valuesync;

import lorviDex.link.LinkReceiver;
import lorviDex.link.LinkSession;
import lorviDex.channel6.DataSource;
import lorviDex.net.PacketListener;
import lorviDex.remote.PacketSender;
import lorviDex.session.BaseSession;

import java.net.InetAddress;

/**
 * Forwards every received packet unchanged through the data source's transport. len, source and
 * origin are not used, so the whole array is always sent.
 */
public final class Receiver extends LinkReceiver implements PacketListener {
    private PacketSender sender;

    @Override
    public final void attach(BaseSession<?, ?> session, DataSource<?> dataSource) {
        super.attach(session, dataSource);
        // The transport must be a PacketSender or this cast throws. attach must run before
        // receive, since sender is only set here.
        sender = (PacketSender) dataSource.getTransport();
        ((LinkSession) session).sink = this;
    }

    @Override
    public final void receive(byte[] data, int len, InetAddress source, int origin) {
        sender.send(data);
    }

    @Override
    public final void onClose() {

    }
}
