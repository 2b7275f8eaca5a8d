package lorviDex.mixer7;

import lorviDex.bus.Bus;
import lorviDex.control.ControlRegistry;
import lorviDex.menu.ModelNode;
import lorviDex.menu.TypedKey;
import lorviDex.model.MixerModel;
import lorviDex.param.Parameter;

/**
 * The automix of a console as a node "automix" of the model tree: the switches of the automix
 * groups X and Y sit below it under {@link #keyX} and {@link #keyY}, and each channel's automix
 * settings sit below the channel's strip as an {@link AutomixChannel} named "amix".
 */
public abstract class MixerSettings extends ModelNode {
    public static final TypedKey<Boolean> keyX = TypedKey.booleanKey("x");
    public static final TypedKey<Boolean> keyY = TypedKey.booleanKey("y");

    protected final ControlRegistry controls;
    protected final MixerModel model;
    protected final int channels;

    public MixerSettings(ControlRegistry controls, MixerModel model, int channels) {
        super("automix");
        this.controls = controls;
        this.model = model;
        this.channels = channels;
    }

    /** How many channels take part in the automix. */
    public abstract int channelCount();

    /**
     * The automix settings of one channel: its group ("grp": 0 off, 1 X, 2 Y) and weight
     * ("weight"), and the meter of the gain the automix currently applies to it.
     */
    public static class AutomixChannel extends ModelNode {
        public final Bus pending = new Bus();

        public AutomixChannel() {
            super("amix");
        }

        /** The setting under a key, or null. */
        public final Parameter<?> getParam(String key) {
            return this.getProperty(key);
        }
    }
}
