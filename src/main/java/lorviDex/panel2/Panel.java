package lorviDex.panel2;

import lorviDex.channel6.DataSource;
import lorviDex.event.InputEvent;
import lorviDex.event.PortStatus;
import lorviDex.events.LinkEvent;
import lorviDex.events.PresetEvent;
import lorviDex.help.HelpInfo;
import lorviDex.indexed.IndexedConsumer;
import lorviDex.item.Item;
import lorviDex.lists.ObservableList;
import lorviDex.param.Parameter;
import lorviDex.state.State;
import lorviDex.strips.ChannelStrip;
import lorviDex.track.Track;
import lorviDex.track.TrackEntry;
import lorviDex.track.Value;

import java.util.List;

/**
 * A player, recorder or meter of the console as a track: the panel's own members, which the
 * console's messages update, and the track members the views use, which lead to them.
 */
public interface Panel extends Track, IndexedConsumer<Item> {

    /** Whether the panel plays and takes settings; an inactive one only shows its state. */
    boolean isActive();

    /** Sends a setting (the start position) to the console. */
    void sendSetting(int value);

    /** The name of the device the panel stands for; the title where the panel has no own name. */
    default String getDeviceName() {
        return getName();
    }

    /** The seven button values, in the order of {@link Track#firstValue()} to {@link Track#seventhValue()}. */
    Parameter<Value> getOutputLevels();

    Parameter<Value> getSlotD();

    Parameter<Value> getSlotE();

    Parameter<Value> getMeterRight();

    Parameter<Value> getMeterLeft();

    Parameter<Value> getSlotH();

    Parameter<Value> getInputLevels();

    /** The selected entry, or null. */
    Parameter<Integer> getSlotK();

    /** The status text of the panel, or null. */
    Parameter<String> getLabel();

    ObservableList<? extends TrackEntry> getItems();

    /** The position in the loaded entry. */
    Parameter<Integer> getLevel();

    /** The length of the loaded entry. */
    Parameter<Integer> getSpeed();

    /** How far the loaded entry has played. */
    Parameter<Integer> getRate();

    /** Picks the entry at a position of {@link #getItems()}. */
    void selectItem(int position);

    HelpInfo[] getHelpInfo();

    ChannelStrip getStrip(DataSource<?> source);

    void onInputChanged(InputEvent event);

    void onUpdate(PortStatus status);

    /** Adds the entries the console listed. */
    void setItems(List<Item> items);

    void onButton(int position);

    State createState();

    State restoreState(State state);

    /** A link change of the meter; panels without meters ignore it. */
    default void update(LinkEvent event) {
    }

    /** A preset change of the meter; panels without meters ignore it. */
    default void update(PresetEvent event) {
    }

    /** A whole list of entries the console sent at once. */
    default void paint(List<Item> items) {
        setItems(items);
    }

    /** One entry the console sent again. */
    @Override
    default void accept(Item item) {
        restoreState(item);
    }

    @Override
    default boolean hasTransport() {
        return true;
    }

    @Override
    default void setStartTime(int time) {
        sendSetting(time);
    }

    @Override
    default Parameter<Value> firstValue() {
        return getOutputLevels();
    }

    @Override
    default Parameter<Value> secondValue() {
        return getSlotD();
    }

    @Override
    default Parameter<Value> thirdValue() {
        return getSlotE();
    }

    @Override
    default Parameter<Value> fourthValue() {
        return getMeterRight();
    }

    @Override
    default Parameter<Value> fifthValue() {
        return getMeterLeft();
    }

    @Override
    default Parameter<Value> sixthValue() {
        return getSlotH();
    }

    @Override
    default Parameter<Value> seventhValue() {
        return getInputLevels();
    }

    @Override
    default void press(int id) {
        onButton(id);
    }

    @Override
    default void release(int id) {
    }

    @Override
    default Parameter<Integer> selection() {
        return getSlotK();
    }

    @Override
    default void setSelection(int index) {
        selectItem(index);
    }

    @Override
    default ChannelStrip strip(DataSource<?> source) {
        return getStrip(source);
    }

    @Override
    default ObservableList<? extends TrackEntry> entries() {
        return getItems();
    }

    @Override
    default HelpInfo[] helpInfos() {
        return getHelpInfo();
    }

    @Override
    default Parameter<Integer> length() {
        return getSpeed();
    }

    @Override
    default Parameter<Integer> position() {
        return getLevel();
    }

    @Override
    default Parameter<Integer> progress() {
        return getRate();
    }

    @Override
    default Parameter<String> getValueText() {
        return getLabel();
    }
}
