package lorviDex.filter;

import lorviDex.band.Bone;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The curve elements of a section, in signal order.
 */
public class BoneList extends ArrayList<Bone> {
    public BoneList() {
    }

    public final void addAll(Bone[] bones) {
        Collections.addAll(this, bones);
    }

    public final Bone[] toBones() {
        return this.toArray(new Bone[0]);
    }
}
