/*
 * Links a bus-level tap parameter to the tap automation of the sends that feed this strip's target
 * bus. init subscribes to each matching send, and changes from a send update the parameter only
 * when the value differs. When the source has tap enabled, changes to the parameter are pushed to
 * every matching send. The parameter field must be assigned before init runs.
 */
package lorviDex.params;

import lorviDex.channel6.DataSource;
import lorviDex.convert.Context;
import lorviDex.menu.ModelNode;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.send2.SendItem;
import lorviDex.util.Callbacks;
import lorviDex.conversion.Convertible;

public final class TapControl extends ModelNode implements ParameterListener, Convertible {
    private final DataSource<?> source;
    private final ChannelStrip strip;

    public TapControl(ChannelStrip strip, DataSource<?> source) {
        this.source = source;
        this.strip = strip;
    }

    /** The same as {@link #init()}. */
    public final void apply() {
        init();
    }

    public final void init() {
        // Registration with the sends happens on every call, so calling init or apply twice
        // subscribes twice.
        forEachTap(x -> x.tapAutomation.addListener((ParameterListener) this));
        if (source.isTapEnabled())
            parameter.addListener((value, source) ->
                    forEachTap(x -> x.tapAutomation.set(value, source)));
    }

    // runs the action on the first send of each strip that feeds this strip's tap bus
    private void forEachTap(Callbacks.Callback<SendItem> action) {
        // Only strips with mix channels are scanned. The break limits each strip to its first send
        // whose bus index equals the target's index.
        for (ChannelStrip ch: source.filter(ChannelStrip::hasMixChannels))
            for (SendItem tap: ch.main.sends)
                if (tap.busIndex == strip.target.index) {
                    action.exec(tap);
                    break;
                }
    }

    Parameter<Integer> parameter;
    @Override
    public final Context getConverter() {
        // The converter is the "tap" context of the source's routing. It is looked up anew on each
        // call.
        return source.routing.context("tap");
    }

    @Override
    public final void dataChanged(Object value, Object source) {
        int newValue = (Integer) value;
        // Setting only on a difference keeps repeated or echoed values from firing the parameter's
        // listeners again.
        if (parameter.get().intValue() != newValue) parameter.set(Integer.valueOf(newValue), source);
    }
}
