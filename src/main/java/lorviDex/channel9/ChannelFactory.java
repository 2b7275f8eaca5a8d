/*
 * Builds the chain of channel strips for a console. createBuilder makes one ChannelStrip per
 * channel segment, and each strip receives the same layout.
 */
package lorviDex.channel9;

import lorviDex.console.Console;
import lorviDex.context.ChannelContext;
import lorviDex.gating.GateIndex;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.channels3.Channel;

/**
 * Creates a {@link ChannelStrip} for each channel; all strips share one
 * {@link ChannelLayout}.
 */
public final class ChannelFactory extends ChainBuilder<Console> {
  private final GateIndex layout;

  public ChannelFactory(Console model, ChannelContext channelContext) {
    super(model, channelContext);
    // The layout is built once, from the model's options, so every strip checks its sections
    // against the same table.
    layout = new ChannelLayout(model.options);
  }

  @Override
  public StageBuilder<Console> createBuilder(Channel segment) {
    return new ChannelStrip(this, segment, layout);
  }
}
