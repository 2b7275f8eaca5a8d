package lorviDex.wingmix;

import lorviDex.convert.Context;
import lorviDex.mixer.MixerRanges;
import lorviDex.ranges.FloatRange;

/**
 * The value ranges of a WING strip, as the console's remote protocol documentation gives them
 * (fader and send levels -144 to +10 dB, pan -100 to 100, width -150 to 150 %, trim -18 to +18 dB,
 * balance -9 to +9 dB, low cut 20 Hz to 2 kHz, high cut 50 Hz to 20 kHz, EQ gain -15 to +15 dB,
 * frequency 20 Hz to 20 kHz, Q 0.44 to 10). The ranges of the dynamics, gate and delay values are
 * not known to this build: those values run over a plain 0 to 1 range.
 */
public final class WingRanges extends MixerRanges {

    public WingRanges(WingModel model) {
        super(model);
    }

    /** A value whose range is not known to this build. */
    private static Context unknown(String label) {
        return new FloatRange(0f, 1f, 0.01f, "", label, 0f);
    }

    @Override
    public Context createWidth() {
        return new FloatRange(-150f, 150f, 1f, " %", "Width", 100f);
    }

    @Override
    public Context createLevel() {
        return new FloatRange(-18f, 18f, 0.5f, " dB", "Trim", 0f);
    }

    @Override
    public Context createGain() {
        return new FloatRange(-18f, 18f, 0.5f, " dB", "Trim", 0f);
    }

    @Override
    public Context createTrim() {
        return new FloatRange(-18f, 18f, 0.5f, " dB", "Trim", 0f);
    }

    @Override
    public Context createPan() {
        return new FloatRange(-100f, 100f, 1f, "", "Pan", 0f);
    }

    @Override
    public Context createLevelScale() {
        return new FloatRange(-144f, 10f, 0.1f, " dB", "Level", -144f);
    }

    @Override
    public Context createSend() {
        return new FloatRange(-144f, 10f, 0.1f, " dB", "Send", -144f);
    }

    @Override
    public Context createLowCut() {
        return new FloatRange(20f, 2000f, 1f, " Hz", "Low cut", 20f);
    }

    @Override
    public Context createFreq() {
        return new FloatRange(20f, 20000f, 1f, " Hz", "Freq", 1000f);
    }

    @Override
    public Context createEqGain() {
        return new FloatRange(-15f, 15f, 0.25f, " dB", "Gain", 0f);
    }

    @Override
    public Context createEqQ() {
        return new FloatRange(0.44f, 10f, 0.01f, "", "Q", 1f);
    }

    @Override
    public Context createDelay() {
        return unknown("Delay");
    }

    @Override
    public Context createSidechain() {
        return unknown("Side chain");
    }

    @Override
    public Context createThreshold() {
        return unknown("Thr");
    }

    @Override
    public Context createAttack() {
        return unknown("Attack");
    }

    @Override
    public Context createHold() {
        return unknown("Hold");
    }

    @Override
    public Context createRelease() {
        return unknown("Release");
    }

    @Override
    public Context createGateAttack() {
        return unknown("Attack");
    }

    @Override
    public Context createMakeupGain() {
        return unknown("Gain");
    }

    @Override
    public Context createKnee() {
        return unknown("Knee");
    }

    @Override
    public Context createRatio() {
        return unknown("Ratio");
    }

    @Override
    public Context createGateRelease() {
        return unknown("Release");
    }

    @Override
    public Context createGateThreshold() {
        return unknown("Thr");
    }

    @Override
    public Context createRange() {
        return unknown("Range");
    }
}
