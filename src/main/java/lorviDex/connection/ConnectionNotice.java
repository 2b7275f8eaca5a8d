package lorviDex.connection;

/**
 * One connection event, as published on the {@link EventBus}.
 */
public final class ConnectionNotice {
    private final ConnectionEvent event;

    public ConnectionNotice(ConnectionEvent event) {
        this.event = event;
    }

    public ConnectionEvent getEvent() {
        return event;
    }

    public boolean is(ConnectionEvent other) {
        return event == other;
    }

    @Override
    public String toString() {
        return event.name();
    }
}
