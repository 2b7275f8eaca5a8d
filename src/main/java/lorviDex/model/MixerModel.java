package lorviDex.model;

import lorviDex.channel6.MixerBase;
import lorviDex.config.JsonObject;
import lorviDex.device2.Device;
import lorviDex.node.ModuleNode;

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
}
