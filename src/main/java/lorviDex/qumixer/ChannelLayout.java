package lorviDex.qumixer;

import lorviDex.channels3.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout of the channel strips of a mixer configuration.
 */
public abstract class ChannelLayout {
    protected final List<Channel> strips = new ArrayList<>();
    protected final List<Channel> busList = new ArrayList<>();
    protected final MixerChannel owner;

    /**
     * init() runs inside this constructor, before a subclass's own field initializers. Subclass
     * fields are therefore still unset when init() runs.
     */
    public ChannelLayout(MixerChannel owner) {
        this.owner = owner;
        init();
    }

    protected abstract void init();

    /**
     * Returns the shared list, not a copy, so callers see later changes to it.
     */
    public List<Channel> stripsFor(Channel type) {
        // subtypes may optionally override
        return strips;
    }

    /**
     * @return Position of a channel strip relative to the first strip of type 6.
     * See also {@link #positionInBus(Channel, int)}.
     */
    public final int offsetOf(Channel type, int offset) {
        // Only the first strip with id 6 is used as the reference. If there is none and assertions
        // are off, positionOf(null, 0) fails with a NullPointerException in accumulate.
        Channel lr = null;
        for (Channel o : strips) if (o.id == 6) {
            lr = o;
            break;
        }
        assert lr != null;
        return positionOf(type, offset) - positionOf(lr, 0);
    }

    /** @return Position where a given channel strip starts. */
    public final int positionOf(Channel strip, int idx) {
        return accumulate(strip, idx, listFor(strip));
    }

    /** The same as {@link #positionOf(Channel, int)}. */
    public final int indexOf(Channel strip, int idx) {
        return positionOf(strip, idx);
    }

    /** @return Index where a channel strip starts in the bus list.
     * For the relative position, see {@link #offsetOf(Channel, int)}. */
    public final int positionInBus(Channel strip, int period) {
        return accumulate(strip, period, busList);
    }

    private List<Channel> listFor(Channel strip) {
        // Id 2 strips are positioned within a fresh list of fxSend followed by stFxSend, not
        // within strips.
        if (2 == strip.id) {
            List<Channel> busList = new ArrayList<>();
            busList.add(owner.fxSend);
            busList.add(owner.stFxSend);
            return busList;
        } else {
            return strips;
        }
    }

    /**
     * Example: list [A (width 4), B (stereo)], strip B, idx 1. idx becomes 2 and pos is 4, so the
     * result is 6. If the strip is not in the list, the result is just idx, doubled when stereo.
     */
    private static int accumulate(Channel strip, int idx, List<Channel> list) {
        // stereo strips take two slots each
        if (strip.stereo) idx <<= 1;
        int pos = 0;
        for (Channel t : list) {
            if (t == strip) return pos + idx;
            pos += t.getEffectiveWidth();
        }
        return idx;
    }
}
