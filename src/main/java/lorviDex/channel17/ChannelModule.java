package lorviDex.channel17;

import lorviDex.channel6.DataSource;
import lorviDex.controls.ChannelBindings;
import lorviDex.layout4.FaderItem;
import lorviDex.screen.ScreenManager;
import lorviDex.settings.MixerSettingsView;

/**
 * One module of a strip in the mixing view (mute button, pan, meter, PEQ thumbnail ...), placed by
 * an item of the fader layout. Its type names it and makes it; it makes the view of each strip.
 *
 * @param <V> the widget the module shows
 */
public abstract class ChannelModule<V> {
    /** The layout item the module stands for; modules set its height. */
    protected final FaderItem binding;
    protected final ModuleType type;

    protected ChannelModule(FaderItem binding, ModuleType type) {
        this.binding = binding;
        this.type = type;
    }

    public final FaderItem getBinding() {
        return this.binding;
    }

    public final ModuleType getType() {
        return this.type;
    }

    /** Whether the module takes space in the strip; hidden modules are only reached by menu. */
    public boolean isVisible() {
        return true;
    }

    /** Makes the view of the module for one strip. */
    public abstract ModuleView<V> createView(ScreenManager screen, MixerSettingsView settings, DataSource<?> context,
                                             ChannelBindings bindings);

    /** A kind of module: its title, the key the fader layout names it by, and its factory. */
    public abstract static class ModuleType {
        public abstract String getTitle();

        public abstract String getKey();

        /** Whether the layout may hold the module more than once. */
        public boolean allowsDuplicates() {
            return true;
        }

        public abstract ChannelModule<?> newModule(FaderItem binding);

        @Override
        public String toString() {
            return this.getTitle();
        }
    }
}
