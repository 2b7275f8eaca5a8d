/*
 * Fixed feature table for TrackPipeline. Each Selector pairs a feature number, as passed to
 * isEnabled, with a list of ids, and the whole list goes to indexNodes with the model. For
 * example, feature 6 lists only ids 4 and 6, and feature 8 only 4 and 7.
 */
package lorviDex.tracks2;

import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;
import lorviDex.channel6.MixerBase;

import java.util.ArrayList;

public final class TrackRegistry extends GateIndex {

    public TrackRegistry(MixerBase model) {
        ArrayList<Selector> all = new ArrayList<>();
        all.add(new Selector(0, 0, new int[] {0, 1, 3}));
        all.add(new Selector(1, 0, new int[] {0, 1, 3, 4, 6, 7}));
        all.add(new Selector(9, 0, new int[] {0, 1, 3, 4, 6, 2, 7}));
        all.add(new Selector(2, 0, new int[] {0, 1, 3}));
        all.add(new Selector(3, 0, new int[] {0, 1, 3, 4, 6, 7}));
        all.add(new Selector(4, 0, new int[] {0, 1, 3}));
        all.add(new Selector(7, 0, new int[] {0}));
        all.add(new Selector(5, 0, new int[] {0, 1, 3, 4, 6, 7}));
        all.add(new Selector(11, 0, new int[] {0, 1, 3, 4, 6}));
        all.add(new Selector(10, 0, new int[] {0, 1, 3, 4}));
        all.add(new Selector(6, 0, new int[] {4, 6}));
        all.add(new Selector(13, 0, new int[] {0, 1, 3}));
        all.add(new Selector(8, 0, new int[] {4, 7}));
        all.add(new Selector(15, 0, new int[] {0, 1, 3, 4, 6, 7}));
        indexNodes(all, model);
    }
}
