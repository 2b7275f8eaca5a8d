package lorviDex.clipboard;

import lorviDex.effects.EffectNode;
import lorviDex.effects.SlotNode;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

/**
 * Copies the values of an effect rack, whole or one of its slots, into the clipboard under
 * {@link #KEY}, and pastes them into a rack: each value goes to the parameter under the same path
 * in the target; values the target has no parameter for are skipped.
 */
public final class FxClipboard {
    /** The clipboard key of copied effect values. */
    public static final String KEY = "fx";
    /** How long a paste waits for the parameters to hold the pasted values. */
    private static final long PASTE_TIMEOUT_MS = 2000L;
    private static final long POLL_MS = 20L;

    public final Clipboard store;

    public FxClipboard(final Clipboard store) {
        this.store = store;
    }

    /** Copies the values of one slot of the rack, or of the whole rack for a negative slot. */
    public void copy(final EffectNode rack, final int slot) {
        final Menu source = nodeOf(rack, slot);
        if (source == null) {
            return;
        }
        final Map<String, Object> values = new LinkedHashMap<>();
        collect(source, "", values);
        this.store.put(KEY, new Copy(describe(rack, slot), slot >= 0 && source != rack, values));
    }

    /**
     * Pastes the copied values into one slot of the rack, or into the whole rack for a negative
     * slot, and waits until every pasted parameter holds its value.
     */
    public void paste(final EffectNode rack, final int slot) throws InterruptedException, TimeoutException {
        final Copy copy = this.current();
        final Menu target = nodeOf(rack, slot);
        if (copy == null || target == null) {
            return;
        }
        final Map<Parameter<Object>, Object> pasted = new LinkedHashMap<>();
        apply(target, "", copy.values, pasted);
        final long deadline = System.currentTimeMillis() + PASTE_TIMEOUT_MS;
        while (!allTaken(pasted)) {
            if (System.currentTimeMillis() >= deadline) {
                throw new TimeoutException("Not all values of " + copy.name + " could be pasted.");
            }
            Thread.sleep(POLL_MS);
        }
    }

    /** Whether the clipboard holds the values of a single slot. */
    public boolean isSingleSlot() {
        final Copy copy = this.current();
        return copy != null && copy.singleSlot;
    }

    /** What the copied values were taken from, or "" when nothing was copied. */
    public String getSourceName() {
        final Copy copy = this.current();
        return copy == null ? "" : copy.name;
    }

    /** The rack's effect name, followed by the slot's name for a slot of a rack with slots. */
    public static String describe(final EffectNode rack, final int slot) {
        if (rack == null) {
            return "";
        }
        final List<SlotNode> slots = rack.getSlots();
        if (slot < 0 || slot >= slots.size()) {
            return rack.getName3();
        }
        final String label = slots.get(slot).asItem().label;
        return rack.getName3() + " Slot " + (label == null || label.isEmpty() ? String.valueOf(slot + 1) : label);
    }

    private Copy current() {
        final Object item = this.store.get(KEY);
        return item instanceof Copy ? (Copy) item : null;
    }

    /** The slot of the rack, or the rack itself for a negative slot or a rack without slots. */
    private static Menu nodeOf(final EffectNode rack, final int slot) {
        if (rack == null) {
            return null;
        }
        final List<SlotNode> slots = rack.getSlots();
        if (slot < 0 || slots.isEmpty()) {
            return rack;
        }
        return slot < slots.size() ? slots.get(slot) : null;
    }

    private static String pathOf(final String prefix, final Menu child) {
        final String key = child.asItem().key;
        return prefix.isEmpty() ? key : prefix + "." + key;
    }

    private static void collect(final Menu node, final String prefix, final Map<String, Object> values) {
        for (final Menu child : node.children()) {
            final Parameter<?> param = child.getValue();
            if (param != null) {
                values.put(pathOf(prefix, child), param.getValue());
            } else {
                collect(child, pathOf(prefix, child), values);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void apply(final Menu node, final String prefix, final Map<String, Object> values,
                       final Map<Parameter<Object>, Object> pasted) {
        for (final Menu child : node.children()) {
            final String path = pathOf(prefix, child);
            final Parameter<Object> param = child.getValue();
            if (param == null) {
                apply(child, path, values, pasted);
            } else if (values.containsKey(path)) {
                final Object value = values.get(path);
                param.setValue(value, this);
                pasted.put(param, value);
            }
        }
    }

    private static boolean allTaken(final Map<Parameter<Object>, Object> pasted) {
        for (final Map.Entry<Parameter<Object>, Object> entry : pasted.entrySet()) {
            if (!Objects.deepEquals(entry.getKey().getValue(), entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** Copied values by their path below the copied node. */
    private static final class Copy {
        final String name;
        final boolean singleSlot;
        final Map<String, Object> values;

        Copy(final String name, final boolean singleSlot, final Map<String, Object> values) {
            this.name = name;
            this.singleSlot = singleSlot;
            this.values = Collections.unmodifiableMap(values);
        }
    }
}
