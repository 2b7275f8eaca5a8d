package lorviDex.tracks;

import lorviDex.channel6.DataSource;
import lorviDex.help.HelpInfo;
import lorviDex.lists.ObservableList;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;
import lorviDex.track.Track;
import lorviDex.track.TrackEntry;
import lorviDex.track.Value;

/**
 * Stand-in: a player or recorder of the Soundcraft Ui mixers, whose transport messages are not in
 * this build; it has no transport, no values and no entries, so views hide its parts.
 */
public abstract class UiTrack implements Track {
    protected final DataSource<?> source;
    private final ObservableList<TrackEntry> entries = new ObservableList<>();

    protected UiTrack(final DataSource<?> source) {
        this.source = source;
    }

    @Override
    public boolean hasTransport() {
        return false;
    }

    @Override
    public void setStartTime(final int time) {
    }

    @Override
    public Parameter<Value> firstValue() {
        return null;
    }

    @Override
    public Parameter<Value> secondValue() {
        return null;
    }

    @Override
    public Parameter<Value> thirdValue() {
        return null;
    }

    @Override
    public Parameter<Value> fourthValue() {
        return null;
    }

    @Override
    public Parameter<Value> fifthValue() {
        return null;
    }

    @Override
    public Parameter<Value> sixthValue() {
        return null;
    }

    @Override
    public Parameter<Value> seventhValue() {
        return null;
    }

    @Override
    public void press(final int id) {
    }

    @Override
    public void release(final int id) {
    }

    @Override
    public Parameter<String> title() {
        return null;
    }

    @Override
    public Parameter<Integer> selection() {
        return null;
    }

    @Override
    public ChannelStrip strip(final DataSource<?> source) {
        return null;
    }

    @Override
    public ObservableList<? extends TrackEntry> entries() {
        return this.entries;
    }

    @Override
    public HelpInfo[] helpInfos() {
        return new HelpInfo[0];
    }

    @Override
    public Parameter<Integer> length() {
        return null;
    }

    @Override
    public Parameter<Integer> position() {
        return null;
    }

    @Override
    public Parameter<Integer> progress() {
        return null;
    }
}
