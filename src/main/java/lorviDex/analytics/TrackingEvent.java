package lorviDex.analytics;

import lorviDex.mixers.MixerModel;

/**
 * Usage events about the mixer models.
 */
public final class TrackingEvent {

    private TrackingEvent() {
    }

    /** A model file of the mixer model was loaded. */
    public static Event of(MixerModel model, String file) {
        return new Event("model", "load").put("model", model.getName()).put("file", file);
    }
}
