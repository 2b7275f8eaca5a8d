package lorviDex.track;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

/**
 * Keeps the transport buttons of a track in step with its transport mode (0 stopped, 1 playing,
 * 2 paused, 3 recording): the button of the running mode is lit, play turns into pause while
 * playing.
 */
public final class TrackModeBinding implements ParameterListener<Integer> {
    private final Track track;

    public TrackModeBinding(Track track, Parameter<Integer> mode) {
        this.track = track;
        mode.addListener(this);
        this.dataChanged(mode.getValue(), null);
    }

    @Override
    public void dataChanged(Integer mode, Object source) {
        final int m = mode == null ? 0 : mode;
        show(this.track.getStop(), "Stop", m == 0);
        show(this.track.getPlay(), m == 1 ? "Pause" : "Play", m == 1 || m == 2);
        show(this.track.getRecord(), "Rec", m == 3);
        show(this.track.getFastForward(), "FFW", false);
        show(this.track.getRewind(), "REW", false);
        show(this.track.getNext(), "Next", false);
        show(this.track.getPrevious(), "Previous", false);
    }

    private void show(Parameter<Value> button, String label, boolean lit) {
        if (button != null) {
            button.changeValue(new Value(label, lit ? 1 : 0, true), this);
        }
    }
}
