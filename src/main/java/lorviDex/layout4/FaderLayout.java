/*
 * Keeps the ordered fader items of a channel strip and an auto-resize flag, starting from a fixed
 * four-item order.
 */
package lorviDex.layout4;

import lorviDex.binding.Binding;
import lorviDex.ui.ControlItem;
import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

public final class FaderLayout {

    @DsonKey(name = "items")
    public final List<FaderItem> items = new ArrayList<>();

    @DsonKey(name = "autoResizeHiddenItems")
    public boolean autoResizeHiddenItems = false;

    public FaderLayout() {
        resetItems();
    }

    public final List<ControlItem<?>> buildSettingItems() {
        final List<ControlItem<?>> items = new ArrayList<>();
        // The binding reads and writes the field itself, so toggling the control changes this
        // layout directly.
        items.add(new ControlItem("Auto resize", "Automatically resize the fader to fill the available space if some UI items are currently not visible.")
                .bind(new Binding<>(() -> autoResizeHiddenItems, (x) -> autoResizeHiddenItems = x)));
        return items;
    }

    public final void resetItems() {
        // Clearing first means a reset replaces the list instead of appending a second set.
        items.clear();
        items.add(new FaderItem("chBtn"));
        items.add(new FaderItem("pan"));
        items.add(new FaderItem("mute"));
        items.add(new FaderItem("fader"));
    }

}
