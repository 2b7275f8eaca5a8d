package lorviDex.options;

import lorviDex.strips.ChannelStrip;

/**
 * The routing choices of one strip, taken from the console's option source; subclasses may build
 * them per strip. Listeners are those of the source.
 */
public class OptionSelector implements OptionSource {
    protected final OptionSource source;
    protected final ChannelStrip strip;
    /** How the choices are shown, as the view that asks for them says. */
    protected final int style;

    public OptionSelector(OptionSource source, ChannelStrip strip, int style) {
        this.source = source;
        this.strip = strip;
        this.style = style;
    }

    /** How many inputs of the strip can be routed: one per input link of its preamp. */
    protected final int visibleCount() {
        return this.strip.getDeviceConfigs().length;
    }

    @Override
    public GroupList<OptionItem> getGroups(int type) {
        return this.source.getGroups(type);
    }

    @Override
    public void addListener(Listener listener) {
        this.source.addListener(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        this.source.removeListener(listener);
    }

    @Override
    public void refresh() {
        this.source.refresh();
    }
}
