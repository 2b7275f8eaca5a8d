package lorviDex.strip;

import lorviDex.band.BandGroup;
import lorviDex.dynamics2.DynamicsDevice;
import lorviDex.mode.ModeSelectable;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.routing.RoutingSpec;
import lorviDex.routing14.ChannelRouting;

/**
 * The values of every EQ model of a channel: the bands of the standard parametric EQ and the
 * controls of the other models. The model picked by the mode source decides what the strip shows
 * as its EQ: the standard model shows its bands; the other models have no band curve, so the strip
 * shows none and their controls stay reachable in this node.
 */
public final class EqualizerParams extends DynamicsDevice implements ModeSelectable, ParameterListener {
    public BandGroup bandGroup;
    public Parameter<Float> bassBoost, bassAtten, bassFreq, bassBandwidth, midBoost, highAtten, mFreq,
            highShelfFreq;
    public Parameter<Float> lowFreq, lowGain, lowMidFreq, lowMidGain, hiMidFreq, hiMidGain, hiGain,
            highMidFreq, highMidGain;
    public Parameter<Boolean> lowShelf, highShelf, filter;
    public Parameter<Float> midFreq, midGain, highFreq, highGain, lowCut, highCut, bassFreq2, bassGain;
    public Parameter<Boolean> peakNotch, phase;
    public Parameter<Float> gain10k, level, lowpass;
    public Parameter<Boolean> midBandHighQ, lowType, highType;

    private final ChannelRouting routing;
    private Parameter<Integer> modeSource;
    private boolean bound;

    /** The spec is the one the controls' contexts come from; the routing is the strip builder. */
    public EqualizerParams(ChannelRouting routing, RoutingSpec spec) {
        this.routing = routing;
        this.asItem().key = "eqModels";
    }

    @Override
    public void setModeSource(Parameter<Integer> source) {
        ModeSelectable.super.setModeSource(source);
        this.modeSource = source;
    }

    @Override
    public Parameter<Integer> getModeSource() {
        return this.modeSource;
    }

    /** Puts the EQ of the model on the strip being built; model 0 is the standard parametric EQ. */
    public void applyModel(Integer mode) {
        this.bindControls();
        final int model = this.modeSource == null || mode == null ? 0
                : (int) this.modeSource.getContext().toValue(mode);
        if (this.routing.result == null) {
            return;
        }
        this.routing.result.setEq1(model == 0 ? this.bandGroup : null);
    }

    @Override
    public void dataChanged(Object value, Object source) {
        this.applyModel((Integer) value);
    }

    /** Binds the controls of the models below this node by their names, once they are all set. */
    private void bindControls() {
        if (this.bound) {
            return;
        }
        this.bound = true;
        final Object[][] controls = {
                {"bboost", bassBoost}, {"batten", bassAtten}, {"bfreq", bassFreq}, {"bbwidth", bassBandwidth},
                {"mboost", midBoost}, {"hatten", highAtten}, {"mfreq", mFreq}, {"hsfreq", highShelfFreq},
                {"lowfreq", lowFreq}, {"lowgain", lowGain}, {"lowmidfreq", lowMidFreq}, {"lowmidgain", lowMidGain},
                {"himidfreq", hiMidFreq}, {"himidgain", hiMidGain}, {"higain", hiGain},
                {"highmidfreq", highMidFreq}, {"highmidgain", highMidGain},
                {"lowshelf", lowShelf}, {"highshelf", highShelf}, {"filter", filter},
                {"midfreq", midFreq}, {"midgain", midGain}, {"highfreq", highFreq}, {"highgain", highGain},
                {"lowcut", lowCut}, {"highcut", highCut}, {"bassfreq", bassFreq2}, {"bassgain", bassGain},
                {"peaknotch", peakNotch}, {"phase", phase}, {"10kGain", gain10k}, {"level", level},
                {"lowpass", lowpass}, {"midBandHighQ", midBandHighQ}, {"lowtype", lowType}, {"hightype", highType}};
        for (Object[] control : controls) {
            if (control[1] != null) {
                this.bind((String) control[0], (Parameter<?>) control[1]);
            }
        }
    }
}
