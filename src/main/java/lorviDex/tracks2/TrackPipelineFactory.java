/*
 * Chain builder that hands the base one TrackPipeline per channel. All pipelines share the single
 * TrackRegistry built from the model's options at construction. The element factory is fetched
 * from source afresh on each createBuilder call and passed in, so the pipeline can make its paths
 * object.
 */
package lorviDex.tracks2;

import lorviDex.channels3.Channel;
import lorviDex.context.ChannelContext;
import lorviDex.mixer9.AbstractMixerApp;
import lorviDex.mixer9.DanteMixerApp;
import lorviDex.paths.ChannelPaths;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.util.Registry;

public final class TrackPipelineFactory extends ChainBuilder<AbstractMixerApp<?>> {
    private final TrackRegistry registry;

    public TrackPipelineFactory(DanteMixerApp model, ChannelContext codeFactory) {
        super(model, codeFactory);
        registry = new TrackRegistry(model.options);
    }

    @Override
    public final StageBuilder<AbstractMixerApp<?>> createBuilder(Channel focus) {
        Registry.Factory<ChannelPaths, StageBuilder<?>> codeFactory = source.getElementFactory();
        return new TrackPipeline(this, focus, registry, codeFactory);
    }
}
