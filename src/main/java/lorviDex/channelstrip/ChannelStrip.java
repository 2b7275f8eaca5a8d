/*
 * Computes a channel strip's mic settings lazily, and only while something is listening. The
 * constructor caches the selector and the flag read from SourceSettings.HAS_TRIM out of the
 * strip's config group. createValue builds a settings object from them. The listener hooks attach
 * this value to those two parameters when its listener count leaves zero, and detach it when the
 * count returns to zero.
 */
package lorviDex.channelstrip;

import lorviDex.channel6.MicSettings;
import lorviDex.dynamics2.ControlGroup;
import lorviDex.dynamics2.ParamIds;
import lorviDex.lazy.LazyValue;
import lorviDex.menu.ModelLeaf;
import lorviDex.param.Parameter;
import lorviDex.strip.SourceSettings;

public final class ChannelStrip extends LazyValue {
  private final lorviDex.strips.ChannelStrip context;
  private final int stripMode;
  private final lorviDex.param.Parameter<Boolean> mutedFlag;
  private final ControlGroup store;
  private final Parameter<Integer> index;

  public ChannelStrip(lorviDex.strips.ChannelStrip context, int stripMode) {
    this.context = context;
    this.stripMode = stripMode;
    store = context.config;

    index = store.getSelector();
    mutedFlag = store.getTyped(SourceSettings.HAS_TRIM);
  }

  @Override
  public final MicSettings createValue() {
    if (store == null || context.preamp == null || index == null) {
      return new MicSettings();
    }
    int mode;
    // A stripMode of 0 means the mode follows the selector, offset by one: a selector value of 2
    // gives mode 3, which takes the empty branch below.
    if ((mode = stripMode) == 0) {
      mode = 1 + index.getValue();
    }
    if (mode == 3 || mode == 4) {
      return new MicSettings();
    }
    // When the flag is set, only the config's digital gain is passed and phantom is null;
    // otherwise gain and phantom both come from the preamp leaf.
    if (mutedFlag != null && mutedFlag.getValue()) {
      return new MicSettings(store.getTyped(SourceSettings.DIGI_GAIN), null);
    }
    ModelLeaf preamp;
    return new MicSettings(
        (preamp = context.preamp).getTyped(ParamIds.GAIN_KEY),
        preamp.getTyped(ParamIds.PHANTOM_KEY));
  }

  @Override
  public final void onFirstListener() {
    if (index != null) {
      index.addListener(this);
    }
    if (mutedFlag != null) {
      mutedFlag.addListener(this);
    }
  }

  @Override
  public final void onNoListeners() {
    if (index != null) {
      index.removeListener(this);
    }
    if (mutedFlag != null) {
      mutedFlag.removeListener(this);
    }
  }
}
