package lorviDex.protocol;

import lorviDex.channel6.DataSource;
import lorviDex.codec.ValueCodec;
import lorviDex.connection.Connection;
import lorviDex.dlive.mixer.BaseMixerManager;
import lorviDex.manager.MixerManagerBase;
import lorviDex.message.Message;
import lorviDex.session.BaseSession;

/**
 * Takes the meter messages of an Allen &amp; Heath console whose objects a manager names, and asks
 * the console's objects for the meter streams over the session's connection. The layouts of the
 * record, slot, RTA, mix, channel and aux meter messages are not known to this build, so those
 * messages are dropped; a family's handler reads the ones it knows.
 */
public abstract class BaseMeteringHandler {
    /** The mixer whose session carries the connection. */
    protected final DataSource<?> context;
    /** The registry of the console's objects, which also holds their meters. */
    protected final BaseMixerManager manager;
    /** The registry the meter objects are looked up in: the same object as {@link #manager}. */
    protected final MixerManagerBase root;
    /** Whether the standing meter streams are taken. */
    protected boolean subscribed;

    protected BaseMeteringHandler(DataSource<?> context, BaseMixerManager manager) {
        this.context = context;
        this.manager = manager;
        this.root = manager;
    }

    public abstract void handleMessage(Message message);

    /** Asks for the meters of the given type, with the indices the type needs. */
    public abstract void subscribe(int type, int... indices);

    public abstract void unsubscribe(int type, int... indices);

    /** The status readings of the console (message 4115). */
    public abstract void handleValues(Message message);

    /** Takes the standing meter streams. */
    public abstract void setActive(boolean active);

    public abstract void subscribeRta();

    /** The connection of the mixer's session; null while no session is bound. */
    protected final Connection getConnection() {
        final BaseSession<?, ?> session = context.getStateSource();
        return session == null ? null : (Connection) session.getConfig();
    }

    protected final float decodeValue(int reading) {
        return ValueCodec.decode(reading);
    }

    protected void handleRecord(Message message) {
    }

    protected void handleSlotMeters(Message message) {
    }

    protected void handleRtaLevels(Message message) {
    }

    protected void handleMixLevels(Message message) {
    }

    protected void handleChannelMeters(Message message) {
    }

    protected void handleAuxMeters(Message message) {
    }
}
