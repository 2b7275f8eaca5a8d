package lorviDex.project;

import lorviDex.dson.DsonKey;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a layer file: a named layer with its channels in fader order, or (by its layer
 * type) a spacer between layers.
 */
public final class Layer {
    @DsonKey
    public String name = "";
    @DsonKey
    public List<Item> items = new ArrayList<>();
    /** The mode of the entry, see {@code channel6.ChannelMode}. */
    @DsonKey
    public int layerType;
    /** Hidden layers are skipped when stepping through the layers. */
    @DsonKey
    public boolean visible = true;
}
