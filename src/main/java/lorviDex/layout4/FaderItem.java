/*
 * A fader-layout row: id, height, height percentage and fill switch, plus a runtime visible flag
 * that fillsSpace combines with the switch.
 */
package lorviDex.layout4;

import lorviDex.dson.DsonKey;

public final class FaderItem {

    @DsonKey(name = "id")
    public String id;

    @DsonKey(name = "height")
    public float height;

    @DsonKey(name = "heightP")
    public float heightPercent;

    @DsonKey(name = "disableFill")
    public boolean disableFill;

    // not serialized
    public boolean visible;

    public FaderItem() {

    }

    public FaderItem(final String id) {
        this.id = id;
    }

    /**
     * Copies all five fields, visible included, so a copy starts with the source's current
     * visibility.
     */
    public FaderItem(final FaderItem item) {
        this.id = item.id;
        this.height = item.height;
        this.heightPercent = item.heightPercent;
        this.disableFill = item.disableFill;
        this.visible = item.visible;
    }

    public final boolean fillsSpace() {
        return !disableFill && visible;
    }
}
