/*
 * Offers a "Clear Solo" control whose on state mirrors whether the data source's solo state is
 * soloed. Applying any raw value clears the solo. activate subscribes to each channel's enabled
 * state, so changes there re-dispatch this control and refresh its on/off text. reset undoes those
 * subscriptions.
 */
package lorviDex.channel5;

import lorviDex.binding2.BindingBase;
import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.channel6.DataSource;
import lorviDex.param.ParameterListener;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.solo.SoloState;
import lorviDex.strips.ChannelStrip;

public final class ClearSoloChannel extends BaseParam implements ParameterListener {
    public ClearSoloChannel(Context ctx) {
        super("clrSolo", ctx);
    }

    private SoloState soloState;
    private DataSource<?> dataSource;
    @Override
    public final void activate() {
        // The data source is kept so reset can unsubscribe from the same channel list.
        dataSource = host.getDataSource();
        soloState = dataSource.soloState;
        for (ChannelStrip channel : dataSource.channels) {
            // Channels without an enabled state are skipped here and in reset.
            if (channel.enabledState != null) {
                channel.enabledState.addListener(this);
            }
        }
        super.activate();
    }

    @Override
    public final void reset() {
        super.reset();
        // A null data source means activate never ran, so there is nothing to unsubscribe.
        if (dataSource == null) {
            return;
        }
        for (ChannelStrip channel : dataSource.channels) {
            if (channel.enabledState != null) {
                channel.enabledState.removeListener(this);
            }
        }
    }

    @Override
    public final ParamNode createNode() {
        return ParamNode.empty();
    }

    @Override
    public final String getLabel() {
        return "Clear Solo";
    }

    @Override
    public final String getValueText() {
        return BindingBase.onOff(isOn());
    }

    @Override
    public final String getVarName() {
        return "Clear Solo";
    }

    @Override
    public final void readConfig(JsonObject context) {

    }

    @Override
    public final void writeConfig(JsonObject context) {

    }

    // ================ Final stubs
    @Override
    public final float getValue() {
        return 0;
    }

    @Override
    public final boolean isOn() {
        // False until activate has taken the solo state.
        if (soloState != null && soloState.isSoloed()) {
            return true;
        }
        return false;
    }

    @Override
    public final void step(int dir) {

    }

    @Override
    public final boolean applyRaw(boolean a, Object b) {
        // Both arguments are ignored: any apply clears the solo, and the method always returns
        // false.
        if (soloState != null) {
            soloState.clear();
        }
        return false;
    }

    @Override
    public final void applyFloat(float normalized, Object caller) {

    }

    @Override
    public final void dataChanged(Object newValue, Object source) {
        // Re-dispatches so displays re-read isOn after a channel's enabled state changes.
        dispatch(true, false, source, 0);
    }
}
