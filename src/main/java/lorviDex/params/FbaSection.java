/*
 * A band group for FBA that also exposes the converters of its bands. It declares typed keys for
 * the mode and recovery values that the factory binds.
 */
package lorviDex.params;

import lorviDex.band.BandGroup;
import lorviDex.band.BandOwner;
import lorviDex.convert.Context;
import lorviDex.menu.TypedKey;
import lorviDex.pipeline.StageBuilder;

public final class FbaSection extends BandGroup implements BandOwner {
    /**
     * These keys are the handles that FbaSectionFactory passes to bind for the recovery and mode
     * parameters.
     */
    public static final TypedKey<Float> RECOVERY = TypedKey.floatKey("recovery");
    public static final TypedKey<Integer> MODE = TypedKey.intKey("mode");
    public FbaSection(StageBuilder<?> config) {
        super(config);
    }

    @Override
    public final Context getLevelConverter() {
        // The level converter is read from band 0's gain, so setBands must have run with at least
        // one band before this is called.
        return bands[0].getGain().getContext();
    }

    @Override
    public final Context getRangeConverter() {
        // The range converter comes from band 0's frequency attribute. Its context follows that
        // attribute.
        return bands[0].getFrequency().getContext();
    }
}
