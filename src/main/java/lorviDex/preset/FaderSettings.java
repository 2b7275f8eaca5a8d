package lorviDex.preset;

import lorviDex.dson.DsonKey;

/**
 * How a fader or knob reacts to dragging, stored for knobs and for the mixer's sliders. The ratio
 * is an index into {@link #pinchRatios}; index 4 (1.0) is the default.
 */
public final class FaderSettings {

    public static final float[] pinchRatios = {0.25f, 0.4f, 0.55f, 0.75f, 1f, 1.25f, 1.5f, 2f, 3f};

    @DsonKey(name = "ratio")
    public int ratioIndex = 4;

    /** The drag ratio; an index out of range gives the default 1.0. */
    public float getRatio() {
        if (ratioIndex < 0 || ratioIndex >= pinchRatios.length) {
            return pinchRatios[4];
        }
        return pinchRatios[ratioIndex];
    }

    /** Takes over the preset's values that differ from the defaults. */
    public void apply(final FaderSettings preset) {
        if (preset.ratioIndex != 4) {
            ratioIndex = preset.ratioIndex;
        }
    }
}
