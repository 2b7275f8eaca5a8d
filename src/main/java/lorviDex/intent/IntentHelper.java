package lorviDex.intent;

import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.settings.ProcessingSize;

import java.util.function.Consumer;

/**
 * Items that editor pages share in their control row: saving the shown editor's settings, and
 * the resize switch that shows a page's processing view collapsed.
 */
public final class IntentHelper {
    /** The item that saves the settings of the shown editor. */
    public static final int SAVE = 17;

    private IntentHelper() {
    }

    /** Adds the save item; the page handles it in onKey. */
    public static Intent install(Intent intent) {
        return intent.add(SAVE, "Save", 9, 0);
    }

    /**
     * The collapsed switch of one processing view size: {@link #state} is the item's toggle, and
     * every change is stored in the processing sizes and passed to {@link #onChange}.
     */
    public static final class Resize {
        private final ProcessingSize sizes;
        private final int size;
        public final Parameter<Boolean> state;
        /** Told the new collapsed state after each change. */
        public Consumer<Boolean> onChange;

        public Resize(ProcessingSize sizes, int size) {
            this.sizes = sizes;
            this.size = size;
            this.state = Observables.of(sizes.isCollapsed(size));
            this.state.addListener((collapsed, source) -> apply(collapsed));
        }

        /** Flips between collapsed and full size. */
        public void toggle() {
            state.setValue(!Boolean.TRUE.equals(state.getValue()), this);
        }

        private void apply(Boolean collapsed) {
            final boolean value = Boolean.TRUE.equals(collapsed);
            sizes.set(size, value);
            if (onChange != null) {
                onChange.accept(value);
            }
        }
    }
}
