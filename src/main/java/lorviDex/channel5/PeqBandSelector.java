/*
 * Action that changes the PEQ band held in the frame's band parameter: it can pick a fixed band or
 * step to the next or previous band, wrapping at either end. activate takes the frame's band and
 * mode parameters and listens to both, and reset detaches them. applyRaw and isOn read these
 * parameters, so they depend on activate having run. Any change to either parameter dispatches a
 * state update.
 */
package lorviDex.channel5;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.binding2.BindingBase;
import lorviDex.config.JsonObject;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.context.Context;
import lorviDex.app.Frame;

public final class PeqBandSelector extends BaseParam implements ParameterListener  {

    /**
     * Both are set by activate and set back to null by reset.
     */
    private Parameter<Integer> bandValue;
    private Parameter<Integer> modeValue;
    // -1 selects the next band, -2 the previous one
    private int band = -1;

    public PeqBandSelector(Context host) {
        super("CurrentPeqBand", host);
    }

    @Override
    public String getLabel() {
        if (band == -1) return "Next band";
        if(band == -2)  return "Prev band";
        // Bands are stored from 0 and shown from 1, so band 0 is labelled "Band 1".
        return "Band " + (band + 1);
    }

    @Override
    public String getValueText() { return BindingBase.onOff(isOn()); }

    @Override
    public float getValue() { return 0F; }

    @Override
    public void activate() {
        Frame frame = host.getFrame();
        bandValue = frame.bandSelect;
        bandValue.addListener(this);
        modeValue = frame.modeSelect;
        modeValue.addListener(this);
        super.activate();
    }

    @Override
    public void reset() {
        if(bandValue != null) {
            bandValue.removeListener(this);
            bandValue = null;
        }
        if(modeValue != null) {
            modeValue.removeListener(this);
            modeValue = null;
        }
        super.reset();
    }

    @Override
    public ParamNode createNode() {
        ParamNode root = ParamNode.empty();
        ParamNode bands = ParamNode.of("PEQ band");
        bands.tag = "mode";
        root.add(bands);
        ParamNode previous = ParamNode.of("Select previous").setData(-2);
        previous.filter = 1;
        bands.add(previous);
        ParamNode next = ParamNode.of("Select next").setData(-1);
        next.filter = 1;
        bands.add(next);

        // Eight fixed entries with data 0 to 7, after the previous (-2) and next (-1) entries.
        for (int i = 0; i < 8; i++) {
            ParamNode entry = ParamNode.of("Select band " + (i + 1)).setData(i);
            entry.filter = 1;
            bands.add(entry);
        }
        return root;
    }

    @Override
    public void readConfig(JsonObject bundle) {
        bundle.put("mode", band);
    }

    @Override
    public void writeConfig(JsonObject bundle) {
        // A missing "mode" key gives -1, the next-band action.
        band = bundle.getInt("mode", -1);
    }

    @Override
    public boolean applyRaw(boolean power, Object source) {
        // Only a press acts; a release changes nothing.
        if (power) {
            // The mode parameter's value is used as the channel index; an index outside the
            // channel array does nothing.
            Integer channelIndex = modeValue.getValue();
            DataSource model = host.getDataSource();
            if (channelIndex >= 0 && channelIndex < model.channels.length) {
                ChannelStrip peq = model.channels[channelIndex];
                // Falls back to 8 bands when the channel has no eq1; otherwise uses its real band
                // count.
                int count = 8;
                if (peq.eq1 != null) {
                    count = peq.eq1.getBands().length;
                }

                if (band == -1) {
                    // Next band
                    int nextBand = bandValue.getValue() + 1;
                    // Wraps to the first band: with 8 bands and band 7 current, 8 >= 8 selects 0.
                    if (nextBand >= count) {
                        bandValue.setValue(0, this);
                    } else {
                        bandValue.setValue(nextBand, this);
                    }
                } else if (band == -2) {
                    // Previous band
                    int nextBand = bandValue.getValue() - 1;
                    // Wraps to the last band: from band 0, -1 selects count - 1, which is 7 with 8
                    // bands.
                    if (nextBand < 0) {
                        bandValue.setValue(count - 1, this);
                    } else {
                        bandValue.setValue(nextBand, this);
                    }
                } else {
                    // Clamps a fixed band to the channel's range: band 7 on a channel with 4 bands
                    // selects 3.
                    int selected = Math.min(band, count - 1);
                    bandValue.setValue(selected, this);
                }
            }
        }
        // Returns false on every path.
        return false;
    }

    @Override
    public final boolean isOn() {
        // The next and previous actions are never shown as on.
        if (band < 0) {
            return false;
        }
        return bandValue.getValue() == band;
    }

    @Override
    public void step(int direction) { }

    @Override
    public void applyFloat(float normalized, Object source) { }

    @Override
    public final void dataChanged(Object parameter, Object region) {
        Integer newValue = (Integer) parameter;
        // Dispatches on every change of either the band or the mode parameter.
        dispatch(true, true, region, 0);
    }
}
