/*
 * Keeps each strip's channelGroup solo flag in step with DCA and mute group state. The constructor
 * collects the strips that have a channel group and subscribes a per-strip listener to that
 * group's DCA and mute parameters. It also wraps the on parameter of each DCA strip and subscribes
 * to every mute group. A change to any DCA strip or mute group recomputes every collected strip,
 * while a change to one strip's own assignments recomputes just that strip.
 */
package lorviDex.qumixer;

import lorviDex.channels3.Channel;
import lorviDex.channel6.DataSource;
import lorviDex.mutegroup.MuteGroup;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.state.StateChecker;
import lorviDex.strips.ChannelStrip;

import java.util.List;

public class RoutingListener implements ParameterListener {
    private final Parameter<Boolean>[] controls;
    private final List<ChannelStrip> entries;
    protected final DataSource<?> model;

    public RoutingListener(DataSource<?> model) {
        this.model = model;
        entries = model.filter(e -> e.channelGroup != null);
        for (ChannelStrip strip : entries) {
            EntryListener listener = new EntryListener(strip);
            Parameter p = strip.channelGroup.getDcaValue();
            if (p != null) p.addListener(listener);

            p = strip.channelGroup.muteValue;
            if (p != null) p.addListener(listener);
        }

        // listen to the state of each DCA strip
        Channel dca = model.mixer.dca;
        int from = dca.start;
        int to = from + dca.width;
        controls = new Parameter[dca.width];
        // controls[j] wraps the DCA strip at model index from + j. With start 40 and width 4,
        // strips 40 to 43 fill controls 0 to 3.
        for (int i = from, j = 0; i < to; i++, j++) {
            Parameter p = new lorviDex.wrap.ParamWrapper<>(model.strips[i].main.on);
            p.addListener(this);
            controls[j] = p;
        }

        for (MuteGroup g : model.muteGroups) g.mute.addListener(this);
    }

    public void refreshEntry(ChannelStrip strip) {
        // The flag is set when either StateChecker.matches call succeeds: the DCA assignment
        // against the wrapped DCA controls, or the mute assignment against the mute groups.
        boolean mute = StateChecker.matches(strip.channelGroup.dca, controls)
                || StateChecker.matches(strip.channelGroup.mute, model.muteGroups);
        strip.channelGroup.solo.setValue(mute, this);
    }

    @Override
    public void dataChanged(Object newValue, Object oldValue) {
        for (ChannelStrip entry : entries) refreshEntry(entry);
    }

    final class EntryListener implements ParameterListener<Object> {
        final ChannelStrip entry;

        EntryListener(ChannelStrip entry) {
            this.entry = entry;
        }

        @Override
        public final void dataChanged(Object newValue, Object oldValue) {
            refreshEntry(entry);
        }
    }
}
