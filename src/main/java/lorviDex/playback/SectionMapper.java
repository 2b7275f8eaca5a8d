package lorviDex.playback;

import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.context.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Tap-point choices of a channel layout that follow those of the connected mixer: the last tap
 * point of each channel type is read off the connected mixer's choices and bound to the type of
 * this layout with the same id.
 */
public class SectionMapper extends SimplePolicy {
    /** The last tap point of each channel type, by type id (as text); 0 for no choice. */
    protected final Map<String, Integer> counts = new HashMap<>();

    public SectionMapper(MixerBase mixer) {
        super(mixer);
    }

    /** Takes over the tap points of the context's mixer and gives them to {@code mixer}. */
    public void bind(Context context, DataSource<?> mixer) {
        policyFor(context);
        applyPolicies(mixer);
    }

    /**
     * Reads the last tap point of each channel type off the choices of the context's mixer into
     * {@link #counts}.
     *
     * @return those choices, or null while no mixer with choices is connected
     */
    public PolicyHost policyFor(Context context) {
        counts.clear();
        DataSource<?> source = context == null ? null : context.getDataSource();
        PolicyHost host = source == null ? null : source.policyHost;
        if (host == null) {
            return null;
        }
        for (Group group : host.buildGroups()) {
            for (Channel type : group.members) {
                counts.put(String.valueOf(type.id), group.labels.size() - 1);
            }
        }
        return host;
    }

    /** Binds the types of this layout to their counts and makes these the choices of {@code mixer}. */
    public void applyPolicies(DataSource<?> mixer) {
        clear();
        for (Channel type : this.mixer.getChannelTypes()) {
            Integer last = counts.get(String.valueOf(type.id));
            if (last != null) {
                bind(type, last);
            }
        }
        if (mixer != null) {
            mixer.policyHost = this;
        }
    }
}
