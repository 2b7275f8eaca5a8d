package lorviDex.track;

import lorviDex.channel6.DataSource;
import lorviDex.data.DataList;
import lorviDex.help.HelpInfo;
import lorviDex.lists.ObservableList;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;

/**
 * A player or recorder of the console (USB/SD player, two-track or multitrack recorder): its title,
 * time and session values, its transport buttons and the list of its entries (songs, sessions,
 * markers). What a track lacks it returns as null; the views hide those parts.
 *
 * <p>The seven button values are, in order: stop, play, record, fast forward, rewind, next and
 * previous. Views call the members under the names of their own (the getters below).
 */
public interface Track extends Seekable {

    /** Whether the track has transport buttons. */
    boolean hasTransport();

    /** Starts playback at a position of the track. */
    void setStartTime(int time);

    Parameter<Value> firstValue();

    Parameter<Value> secondValue();

    Parameter<Value> thirdValue();

    Parameter<Value> fourthValue();

    Parameter<Value> fifthValue();

    Parameter<Value> sixthValue();

    Parameter<Value> seventhValue();

    /** A transport button of the given id was pressed. */
    void press(int id);

    /** A transport button of the given id was released. */
    void release(int id);

    Parameter<String> title();

    /** The selected entry. */
    Parameter<Integer> selection();

    /** The strip the track plays into on the given mixer, or null. */
    ChannelStrip strip(DataSource<?> source);

    ObservableList<? extends TrackEntry> entries();

    HelpInfo[] helpInfos();

    /** Length of the loaded song or session. */
    Parameter<Integer> length();

    /** Position in the loaded song or session. */
    Parameter<Integer> position();

    Parameter<Integer> progress();

    /** The name of the track as lists show it. */
    default String getName() {
        return Parameter.valueOr(this.title(), "");
    }

    default Parameter<String> getTitle() {
        return this.title();
    }

    default Parameter<Integer> getElapsedTime() {
        return this.position();
    }

    default Parameter<Integer> getRemainingTime() {
        return null;
    }

    default Parameter<String> getPlaylistName() {
        return null;
    }

    /** Trim levels of the track's outputs, or null. */
    default Parameter[] getTrims() {
        return null;
    }

    default Parameter<Value> getStop() {
        return this.firstValue();
    }

    default Parameter<Value> getPlay() {
        return this.secondValue();
    }

    default Parameter<Value> getRecord() {
        return this.thirdValue();
    }

    default Parameter<Value> getFastForward() {
        return this.fourthValue();
    }

    default Parameter<Value> getRewind() {
        return this.fifthValue();
    }

    default Parameter<Value> getNext() {
        return this.sixthValue();
    }

    default Parameter<Value> getPrevious() {
        return this.seventhValue();
    }

    default Parameter<Value> getButtonASource() {
        return this.firstValue();
    }

    default Parameter<Value> getButtonBSource() {
        return this.secondValue();
    }

    default Parameter<Value> getButtonCSource() {
        return this.thirdValue();
    }

    default Parameter<Value> getButtonDSource() {
        return this.fourthValue();
    }

    default Parameter<Value> getButtonESource() {
        return this.fifthValue();
    }

    default Parameter<Value> getButtonCDefault() {
        return this.sixthValue();
    }

    default Parameter<Value> getButtonDDefault() {
        return this.seventhValue();
    }

    /** Text of the value the track shows beside its range, or null. */
    default Parameter<String> getValueText() {
        return null;
    }

    default HelpInfo[] getPoints() {
        return this.helpInfos();
    }

    default Parameter<Integer> getPointSource() {
        return this.selection();
    }

    /** The entries as a list view shows them, or null. */
    default DataList<? extends TrackEntry> getPointList() {
        return this.entries();
    }

    /** A second list of the track a view picks from, with {@link #getCurveId()} as the pick, or null. */
    default DataList<?> getCurveData() {
        return null;
    }

    /** The index picked in {@link #getCurveData()}, or null. */
    default Parameter<Integer> getCurveId() {
        return null;
    }

    default ChannelStrip findChannelStrip(DataSource<?> source) {
        return this.strip(source);
    }

    /** The whole length, which a seek bar spans. */
    default Parameter<Integer> getStartValue() {
        return this.length();
    }

    default Parameter<Integer> getEndValue() {
        return this.position();
    }

    default Parameter<Integer> getRangeMax() {
        return this.length();
    }

    @Override
    default boolean isEditable() {
        return this.hasTransport();
    }

    @Override
    default void setPosition(int position) {
        this.setStartTime(position);
    }

    /** An entry of the list was picked. */
    default void setSelection(int index) {
        final Parameter<Integer> selection = this.selection();
        if (selection != null) {
            selection.set(index, this);
        }
    }
}
