package lorviDex.device;

import lorviDex.gating.SelectionList;
import lorviDex.preset2.PresetBase;

/**
 * Stand-in: the Mackie DL table of config sections (their order and sizes, which place the
 * "/cfg/N" addresses of a layout); it holds no sections, since that address map is not part of
 * this build, so every section offset looked up in it is unresolved (-1).
 */
public final class OffsetTable extends SelectionList {
    public final PresetBase preset;
    public final int version;

    public OffsetTable(PresetBase preset, int version) {
        this.preset = preset;
        this.version = version;
    }
}
