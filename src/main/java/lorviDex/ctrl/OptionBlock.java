/*
 * Builds a Compressor whose parts depend on four flags. The flags default to false, so with none
 * set build returns an empty Compressor. hasLfo adds a Layout node to the result's listeners,
 * hasDepth adds an invert switch, hasLevel adds a trim, and hasEnvelope adds one high-pass filter.
 */
package lorviDex.ctrl;

import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.band.PreHighPassControl;
import lorviDex.dynamics2.Compressor;
import lorviDex.dynamics2.ControlBase;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;

public final class OptionBlock extends ControlBase<Compressor, SqChannelContext> {
    /**
     * These flags are read only in build, so set them before calling it.
     */
    public boolean hasLfo;
    public boolean hasEnvelope;
    public boolean hasDepth;
    public boolean hasLevel;

    public OptionBlock(SqChannelContext context) {
        super(context);
    }

    public final Compressor build() {
        Compressor compressor = new Compressor();
        if (this.hasLfo) {
            ModelNode node = (new Layout(this.context)).build();
            // The Layout node goes to the shared result's listeners, not into the Compressor.
            this.context.result.listeners.add(node, false);
        }

        if (this.hasDepth) {
            Parameter param = this.audio.factory.create(this.context.params.path(3085, this.context.params.scope()), false);
            compressor.setInvert(param);
            this.registry.register(param);
        }

        if (this.hasLevel) {
            Parameter param = this.audio.factory.create(this.context.params.path(3084, this.context.params.scope()), 0.0F, this.audio.constants.trim);
            compressor.setTrim(param);
            this.registry.register(param);
        }

        if (this.hasEnvelope) {
            // The filter's on switch defaults to false and its frequency to 10699.0F under lowCut.
            // setFilters receives a one-element array holding only this filter.
            FilterNode filter = new FixedCurve();
            Parameter param = this.audio.factory.create(this.context.params.path(3593, this.context.params.scope()), false);
            filter.setOn(param);
            this.registry.register(param);
            param = this.audio.factory.create(this.context.params.path(3594, this.context.params.scope()), 10699.0F, this.audio.constants.lowCut);
            filter.setFrequency(param);
            this.registry.register(param);
            compressor.setFilters(new Bone[]{filter});
        }

        return compressor;
    }

    /**
     * High-pass control whose handle sits 0.05 off its frequency for every type. The private constructor
     * limits creation to OptionBlock.
     */
    static final class FixedCurve extends PreHighPassControl {
        private FixedCurve() {
        }

        @Override
        public final float getOffset(int index) {
            return 0.05F;
        }
    }
}
