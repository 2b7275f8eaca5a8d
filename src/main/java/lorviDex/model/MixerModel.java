package lorviDex.model;

import lorviDex.channel12.AbstractChannel;
import lorviDex.channel6.MixerBase;
import lorviDex.config.JsonObject;
import lorviDex.control.Control;
import lorviDex.device2.Device;
import lorviDex.node.ModuleNode;
import lorviDex.strips.ChannelStrip;

/**
 * The mixer model of a console family whose strips are built by path-based module builders: the
 * channel layout (also as {@link #profile}), the device entry it was made for and the console's
 * feature flags.
 */
public abstract class MixerModel<T extends MixerBase> extends ModuleNode<T> {
    /** The channel layout of the console; the same object as {@link #layout}. */
    public final T profile;

    protected MixerModel(Device device) {
        super(device);
        this.profile = this.layout;
    }

    /** The device entry the model was made for. */
    public final Device layout() {
        return device;
    }

    /** The settings of the model; the model itself. */
    public final MixerModel<T> settings() {
        return this;
    }

    /** The feature flags and counts of the console (for example "chRet"). */
    public final JsonObject options() {
        return device.getControls();
    }

    /**
     * The gate section of a strip the channel builder is making; the consoles of the family that
     * have one build it here. None by default.
     */
    public Control createControl(AbstractChannel<?> channel, ChannelStrip strip) {
        return null;
    }

    /**
     * The dynamics section of a strip the channel builder is making (input tells input channels
     * from buses and main); the consoles of the family that have one build it here. None by default.
     */
    public Control createMeter(AbstractChannel<?> channel, boolean input) {
        return null;
    }
}
