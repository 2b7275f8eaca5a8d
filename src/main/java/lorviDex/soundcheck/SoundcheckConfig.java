package lorviDex.soundcheck;

import lorviDex.param.Parameter;

import java.util.List;

/**
 * The virtual soundcheck mode of a mixer: the switches that move its inputs from their live
 * sources to the playback of a recording, all set together.
 */
public final class SoundcheckConfig {
    public final String title;
    public final List<Parameter<Boolean>> switches;

    public SoundcheckConfig(String title, List<Parameter<Boolean>> switches) {
        this.title = title;
        this.switches = switches;
    }

    /** Whether every switch is on, so that all inputs play back the recording. */
    public boolean isActive() {
        for (Parameter<Boolean> sw : switches) {
            if (!Boolean.TRUE.equals(sw.getValue())) {
                return false;
            }
        }
        return !switches.isEmpty();
    }

    public void setActive(boolean active, Object source) {
        for (Parameter<Boolean> sw : switches) {
            sw.setValue(active, source);
        }
    }
}
