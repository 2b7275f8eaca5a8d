package lorviDex.relations;

import lorviDex.channel6.DataSource;
import lorviDex.itemtree.MenuItem;
import lorviDex.strips.ChannelStrip;
import lorviDex.strips.ItemFilter;
import lorviDex.sync.Session;
import lorviDex.sync.SessionState;

/**
 * Relates a strip to its partner (the other half of a stereo pair): the values under the same key
 * in both strips follow each other both ways, less the items {@link #excludeItem} drops. The base
 * rule drops nothing; subclasses narrow it.
 */
public class RelationParameter implements ItemFilter {
    private final ChannelStrip strip;
    private final DataSource<?> source;
    private final SessionState state = new SessionState();
    private Session session;
    private ChannelStrip partner;

    public RelationParameter(ChannelStrip strip, DataSource<?> source) {
        this.strip = strip;
        this.source = source;
    }

    @Override
    public boolean excludeItem(String key, MenuItem item) {
        return false;
    }

    /**
     * Relates the strip to the partner and starts following changes; the values already set are
     * left as they are. A strip related before is released first.
     */
    public void setActive(ChannelStrip partner) {
        this.close();
        this.partner = partner;
        if (partner == null || partner == this.strip) {
            return;
        }
        this.session = new Session(this.source, this.strip, partner, this.state, this);
        this.session.setDirections(true, true);
        this.session.setSyncOnStart(false);
        this.session.setActive(true);
    }

    public ChannelStrip getPartner() {
        return this.partner;
    }

    /** Stops relating the strips. */
    public void close() {
        if (this.session != null) {
            this.session.stop();
            this.session = null;
        }
    }
}
