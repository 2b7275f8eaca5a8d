/*
 * Cue source backed by seven device parameters, each named from one string-table group and
 * registered with the device's control registry. The name parameter holds all cue names joined by
 * "|", which a SplitListBinding mirrors into the cues list. Commands are sent by writing
 * parameters with this list as source. goToCue either pulses actionState and waits for
 * CueChangeListener, or writes a label command and sleeps.
 */
package lorviDex.cues;

import lorviDex.lists.ObservableList;
import lorviDex.cuemodel.AbstractCueSource;
import lorviDex.cuemodel.Cue;
import lorviDex.cuemodel.CueEntry;
import lorviDex.cuemodel.CueSource;
import lorviDex.lists.SplitListBinding;
import lorviDex.options.Option;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.control.ControlRegistry;
import lorviDex.channel6.DataSource;
import lorviDex.strings.StringTable;

public final class CueList extends AbstractCueSource implements CueSource {
    public Parameter<String> name, label;
    public Parameter<Integer> actionValue, actionState;
    private final Parameter<Integer> rateValue, selectedIndex;
    private final Parameter<String> actionName;

    /**
     * Filled only through the split binding; each new Cue is numbered by the list's size when it
     * is created.
     */
    ObservableList<Cue> cues = new ObservableList<>();

    /**
     * Set by CueChangeListener under lock and cleared by goToCue before it pulses, so only a
     * report arriving after the pulse ends the wait.
     */
    boolean dirty;
    final Object lock = new Object();

    public CueList(DataSource<?> device) {
        ControlRegistry registry = device.getRegistry();

        selectedIndex = device.params.create(StringTable.get(16781229, 0), 0);
        registry.register(selectedIndex);
        name = device.params.create(StringTable.get(16781229, 1), "", new Option[0]);
        registry.register(name);
        label = device.params.create(StringTable.get(16781229, 2), "", new Option[0]);
        registry.register(label);
        actionValue = device.params.create(StringTable.get(16781229, 3), 0);
        registry.register(actionValue);
        actionState = device.params.create(StringTable.get(16781229, 4), 0);
        registry.register(actionState);
        actionName = device.params.create(StringTable.get(16781229, 5), "", new Option[0]);
        registry.register(actionName);
        rateValue = device.params.create(StringTable.get(16781229, 6), 0);
        registry.register(rateValue);

        ParameterListener l = new ParameterListener() {
            // no-op listener
            @Override
            public void dataChanged(Object newValue, Object src) {}
        };
        label.addListener(l);

        // The pattern escapes the pipe, so names split on a literal "|"; update renames an
        // existing cue in place while create adds one.
        new SplitListBinding<>(name, cues, "\\|", new SplitListBinding.ItemFactory() {
            @Override
            public final Object update(Object item, String s) {
                Cue cue = (Cue) item;
                cue.name.set(s, null);
                return cue;
            }

            @Override
            public final Object create(String s) {
                Cue cue = new Cue(cues.size());
                cue.name.set(s, null);
                return cue;
            }
        });

        actionState.addListener(new CueChangeListener(this));
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    /**
     * The id is ignored, and the unchecked cast means a caller expecting a type this is not fails
     * at its own assignment.
     */
    @Override
    public final <T extends CueSource> T asType(int id) {
        return (T) this;
    }

    @Override
    public final String getTypeName() {
        return "Cue";
    }

    @Override
    public final String getTypePluralName() {
        return "Cues";
    }

    @Override
    public final boolean isCueBased() {
        return true;
    }

    @Override
    public final Parameter<Integer> getCueIndexValue() {
        return rateValue;
    }

    @Override
    public final Parameter<Integer> getModeValue() {
        return selectedIndex;
    }

    @Override
    public final ObservableList<? extends CueEntry> getCues() {
        return cues;
    }

    @Override
    public final int getCueCount() {
        return cues.size();
    }

    @Override
    public final CueEntry getCue(int idx) {
        return cues.get(idx);
    }

    /**
     * Blocks the calling thread, up to about 2.5 seconds on the negative-index path and 2 seconds
     * otherwise, and sets actionName on both paths.
     */
    @Override
    public final void goToCue(int idx, String cueName) {
        if (idx < 0) {
            dirty = false;
            // Pulsing 1 then 0 triggers the device, while CueChangeListener ignores both writes
            // because their source is not null.
            actionState.set(1, this);
            actionState.set(0, this);
            int prevIdx = selectedIndex.get();
            // Advances the selection by one, for example from 4 to 5.
            selectedIndex.set(prevIdx + 1, this);

            synchronized (lock) {
                try {
                    // Checking dirty under the listener's lock lets a report that already arrived
                    // skip the wait instead of being missed; an interrupt is swallowed and the
                    // method carries on.
                    if (!dirty) {
                        lock.wait(2000); // wait until the action state is reported back as 0
                    }
                    // This sleep holds lock, so a listener callback arriving now waits until it
                    // ends.
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {

                }
            }
        } else {
            selectedIndex.set(idx, this);
            label.set("UpdateSelectedSnapshot", this);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException ignored) {

            }
        }
        actionName.set(cueName, this);
    }

    @Override
    public final void selectCue(int idx) {
        selectedIndex.set(idx, this);
        actionValue.set(1, this);
        actionValue.set(0, this);
    }

    @Override
    public final void deleteCue(int idx) {
        selectedIndex.set(idx, this);
        label.set("DeleteSelectedCue", this);
    }

    @Override
    public final int getStatus(int idx) {
        return 0;
    }

    @Override
    public final int getLevel(int idx) {
        return 0;
    }
}
