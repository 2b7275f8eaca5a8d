package lorviDex.panel2;

import lorviDex.channel6.DataSource;
import lorviDex.event.InputEvent;
import lorviDex.event.PortStatus;
import lorviDex.help.HelpInfo;
import lorviDex.item.Item;
import lorviDex.lists.ObservableList;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.state.State;
import lorviDex.strips.ChannelStrip;
import lorviDex.track.TrackEntry;
import lorviDex.track.Value;

import java.util.List;

/**
 * The third panel of a console of the {@code routing6.EffectProcessor} family: the meter readings
 * the console reports (peak, the upper and lower bound and the range between them), and the
 * entries it sends. It has no transport and plays into no strip.
 */
public final class MeterPanel implements Panel {
    public final Parameter<Integer> peakControl = Observables.of(0);
    public final Parameter<Integer> highControl = Observables.of(0);
    public final Parameter<Integer> lowControl = Observables.of(0);
    public final Parameter<Integer> rangeControl = Observables.of(0);
    private final ObservableList<Item> items = new ObservableList<>();
    private final Host parent;

    public MeterPanel(DataSource<?> source, Host parent) {
        this.parent = parent;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean hasTransport() {
        return false;
    }

    @Override
    public void sendSetting(int value) {
    }

    @Override
    public Parameter<String> title() {
        return this.parent.title;
    }

    @Override
    public Parameter<Value> getOutputLevels() {
        return null;
    }

    @Override
    public Parameter<Value> getSlotD() {
        return null;
    }

    @Override
    public Parameter<Value> getSlotE() {
        return null;
    }

    @Override
    public Parameter<Value> getMeterRight() {
        return null;
    }

    @Override
    public Parameter<Value> getMeterLeft() {
        return null;
    }

    @Override
    public Parameter<Value> getSlotH() {
        return null;
    }

    @Override
    public Parameter<Value> getInputLevels() {
        return null;
    }

    @Override
    public Parameter<Integer> getSlotK() {
        return null;
    }

    @Override
    public Parameter<String> getLabel() {
        return null;
    }

    @Override
    public ObservableList<? extends TrackEntry> getItems() {
        return this.items;
    }

    @Override
    public Parameter<Integer> getLevel() {
        return null;
    }

    @Override
    public Parameter<Integer> getSpeed() {
        return null;
    }

    @Override
    public Parameter<Integer> getRate() {
        return null;
    }

    @Override
    public void selectItem(int position) {
    }

    @Override
    public HelpInfo[] getHelpInfo() {
        return new HelpInfo[0];
    }

    @Override
    public ChannelStrip getStrip(DataSource<?> source) {
        return null;
    }

    @Override
    public void onInputChanged(InputEvent event) {
    }

    @Override
    public void onUpdate(PortStatus status) {
    }

    @Override
    public void setItems(List<Item> newItems) {
        for (Item item : newItems) {
            item.index = this.items.size();
            this.items.add(item);
        }
    }

    @Override
    public void onButton(int position) {
    }

    @Override
    public State createState() {
        return lorviDex.factory.StateFactory.newItem();
    }

    @Override
    public State restoreState(State state) {
        return state;
    }
}
