package lorviDex.project;

import lorviDex.dson.DsonKey;

/**
 * One channel of a layer in a layer file: where it sits in the layout and the mix its fader
 * controls (-1 for the channel's own fader).
 */
public final class Item {
    @DsonKey
    public SampleLocation location;
    @DsonKey
    public int mixId = -1;

    public Item() {
    }

    public Item(SampleLocation location) {
        this.location = location;
    }
}
