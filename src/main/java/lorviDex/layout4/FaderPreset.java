package lorviDex.layout4;

import lorviDex.dson.DsonKey;

public final class FaderPreset {

    @DsonKey(name = "settings")
    public FaderLayout settings = new FaderLayout();

    @DsonKey(name = "uuid")
    public String uuid;

    @DsonKey(name = "name")
    public String name;

    public FaderPreset() {

    }

    /**
     * Copies each item and the auto-resize flag so that later edits to the source layout do not
     * reach the preset. uuid and name stay null.
     */
    public FaderPreset(final FaderLayout layout) {
        // Drops the four default items that the FaderLayout constructor added, so only the copied
        // items remain.
        this.settings.items.clear();
        for (final FaderItem item : layout.items) {
            this.settings.items.add(new FaderItem(item));
        }
        this.settings.autoResizeHiddenItems = layout.autoResizeHiddenItems;
    }

}
