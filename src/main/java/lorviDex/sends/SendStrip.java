package lorviDex.sends;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.param.Parameter;
import lorviDex.send2.ChannelStrip;
import lorviDex.send2.SendItem;
import lorviDex.util.Registry.Filter;

/**
 * The main part of a strip as a send source: its level, mute and pan, its sends, and a switch
 * that keeps the strip out of the stereo mix.
 */
public class SendStrip extends ChannelStrip {
    /** Keeps the strip out of the stereo mix; null where the strip has none. */
    public Parameter<Boolean> exclude;

    /** The on switch of the strip (the inverse of its mute). */
    public final void setMute(Parameter<Boolean> on) {
        this.setOn(on);
    }

    public final void setLevel(Parameter<Float> level) {
        this.setFader(level);
    }

    public final void setExclude(Parameter<Boolean> exclude) {
        this.exclude = exclude;
        this.bind("exclude", exclude);
    }

    /** The sends that can be picked now. */
    public ChoiceOption<SendItem>[] getChoices(DataSource<?> source) {
        return this.selectSends(source);
    }

    /** The sends that the filter lets through. */
    protected final ChoiceOption<SendItem>[] getChoices(DataSource<?> source, Filter<Boolean, SendItem, lorviDex.strips.ChannelStrip> filter) {
        return this.selectSendsWhere(source, filter);
    }
}
