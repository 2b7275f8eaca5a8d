package lorviDex.binding;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.context.Context;
import lorviDex.observable.Observables;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * A routing menu bound to the strips of some channel types of a mixer: its value is the list of
 * option groups offered, of one menu type; subclasses say which channel types it routes.
 */
public abstract class BindingBase extends Binding<GroupList<OptionItem>> {
    protected final DataSource<?> device;
    protected final Context context;
    /** The menu type of the options. */
    public final int type;

    public BindingBase(final DataSource<?> device, final Context context, final int type) {
        super(Observables.of(new GroupList<OptionItem>()));
        this.device = device;
        this.context = context;
        this.type = type;
    }

    /** The channel types whose strips this menu routes. */
    public abstract Channel[] getChannels();

    /** Adds a group of options at the end of the menu. */
    @SuppressWarnings("unchecked")
    public final void addGroup(final OptionGroup group) {
        this.getValue().add(group);
        this.fireChanged(this);
    }

    /** The strips of the routed channel types, in the order of the types. */
    public final List<ChannelStrip> getStrips() {
        final List<ChannelStrip> strips = new ArrayList<>();
        for (final Channel channel : this.getChannels()) {
            strips.addAll(this.device.getStrips(channel));
        }
        return strips;
    }
}
