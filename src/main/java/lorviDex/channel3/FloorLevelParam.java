/*
 * A dB scale whose converted value snaps to -120 at or below -90 dB.
 */
package lorviDex.channel3;

import lorviDex.scaletypes.DbScale;

public final class FloorLevelParam extends DbScale {
    public FloorLevelParam(byte marker) {
        super(0);
    }

    public FloorLevelParam() {
    }

    @Override public final float toValue(float value) {
        // For example, -90 gives -120, while -89.9 passes through unchanged.
        float dbFloored;
        return (dbFloored = super.toValue(value)) <= -90 ? -120f : dbFloored;
    }
}
