/*
 * Supplies the parameter scales for one source channel strip. Each create method builds a fresh
 * Context that sets the range, step, unit and label of one control, and the gate controls reuse
 * the attack, release and threshold factories. The constructor adds two extra parameters: a
 * floored dB level under "oscLvl" and a six-entry mode choice under "oscType". The delay scale
 * depends on the device's temperature setting, and the width and offset queries answer per
 * panorama value.
 */
package lorviDex.channel3;

import lorviDex.band.Bone;
import lorviDex.band.ParamProvider;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.device.DeviceContext;
import lorviDex.ranges.FloatRange;
import lorviDex.routing.RoutingSpec;
import lorviDex.ranges.SegmentedRange.Range;
import lorviDex.convert.Context;
import lorviDex.scale.ScaleMark;
import lorviDex.settings.TemperatureSettings;

public class SourceModule extends RoutingSpec implements ParamProvider {
    public SourceModule(DeviceContext context) {
        super(context);
        // plugin is an inherited field, set here to this same object.
        plugin = this;
        // Uses the byte constructor of FloorLevelParam, which passes 0 to DbScale;
        // createLevelScale uses the no-argument form instead.
        extraParams.put("oscLvl", new FloorLevelParam((byte) 0));

        // Each Choice repeats its position as both numeric arguments, 0 through 5.
        extraParams.put("oscType", new ChoiceParam(
                "Mode"
                , new Choice[]{
                new Choice("Pink", 0, 0)
                , new Choice("White", 1, 1)

                , new Choice("100 Hz", 2, 2)
                , new Choice("1 kHz", 3, 3)
                , new Choice("10 kHz", 4, 4)
                , new Choice("Var", 5, 5)
        }));
    }

    /**
     * This method is not final, so GainSource can replace it with a coarser 3 dB step.
     */
    @Override public Context createLevel() { return new FloatRange(0, 60, 0.5f, " dB", 0, "Gain", 0); }

    @Override public final Context createGain() {
        // The anonymous subclass exists only to supply ScaleMark.defaultsFor marks for this ±12 dB
        // range.
        return new FloatRange(-12, 12, 0.2f, " dB", 1, "Gain", 0.5f) {
            @Override public final ScaleMark[] getMarks() {
                return ScaleMark.defaultsFor(this);
            }
        };
    }

    @Override
    public final Context createDelay() {
        // DelayTimeParam keeps this temperature parameter and rereads it on each conversion. At 20
        // degrees the speed is 331 + 12 = 343 m/s, so 10 ms maps to 3.43 m.
        TemperatureSettings settings = device.services.get(TemperatureSettings.class);
        return new DelayTimeParam(settings.temperature);
    }

    @Override
    public final Context createMeter() {
        // Returns null, as do createSidechain, createFilter, createSend and createKnee, so callers
        // get no Context for these controls.
        return null;
    }

    @Override
    public final Context createSidechain() {
        return null;
    }

    @Override
    public final Context createPan() {
        // This FloatRange call omits the decimals argument that the other calls pass.
        return new FloatRange(-1, 1, 0.05f, "", "Pan", 0.5f){
            @Override
            public final int getDisplayMode() {
                return 1;
            }
        };
    }

    @Override
    public final Context createThreshold() {
        return new FloatRange(-80, 0, 0.2f, " dB", 1, "Thr", 1);
    }

    @Override
    public final Context createRange() {
        return new FloatRange(0, 60, 0.2f, " dB", 1, "Range", 0);
    }

    @Override
    public final Context createAttack() {
        // The step grows with the time: 0.1 below 1, 0.5 up to 100 and 5 up to 300, which gives
        // fine control at short attacks.
        return new EnvelopeTimeParam(new Range[]{
                new Range(0.1f, 1, 0.1f)
                , new Range(1, 100, 0.5f)
                , new Range(100, 300, 5)
        }, "Attack");
    }

    @Override
    public final Context createHold() {
        // Hold starts at 0 rather than 0.1, and a fourth segment with step 50 extends it to 5000.
        return new EnvelopeTimeParam(new Range[]{
                new Range(0, 1, 0.1f)
                , new Range(1, 100, 1)
                , new Range(100, 500, 5)
                , new Range(500, 5e3f, 50)
        }, "Hold");
    }

    @Override
    public final Context createRelease() {
        // Release starts at 50 and has no fine segment below 1, unlike attack and hold.
        return new EnvelopeTimeParam(new Range[]{
                new Range(50, 100, 1)
                , new Range(100, 500, 5)
                , new Range(500, 3e3f, 50)
        }, "Release");
    }

    @Override
    public final Context createFilter() {
        return null;
    }

    @Override
    public final Context createGateAttack() {
        // Each gate factory returns a new object with the same settings as its compressor
        // counterpart, so the two controls never share an instance.
        return createAttack();
    }

    @Override
    public final Context createMakeupGain() {
        return new FloatRange(0, 20, 0.2f, " dB", 1, "Gain", 0);
    }

    @Override
    public final Context createSend() {
        return null;
    }

    @Override
    public final Context createKnee() {
        return null;
    }

    @Override
    public final Context createRatio() {
        // The 1–2 segment uses step 0.001 for fine low ratios, and the 20–100 segment reaches 100,
        // which RatioParam shows as Inf:1.
        return new RatioParam(new Range[]{
                new Range(1, 2, 0.001f)
                , new Range(2, 5, 0.1f)
                , new Range(5, 20, 0.5f)
                , new Range(20, 100, 10)
        }, "Ratio");
    }

    @Override
    public final Context createGateRelease() {
        return createRelease();
    }

    @Override
    public final Context createGateThreshold() {
        return createThreshold();
    }

    @Override
    public final Context createLevelScale() {
        return new FloorLevelParam();
    }

    @Override
    public final Context createLowCut() {
        // Low cut spans only 20 to 700 with step 200, unlike the full 20–20000 default that
        // createFreq uses.
        return new FrequencyParam(20, 700, 200, "Lowcut");
    }

    @Override
    public final Context createFreq() {
        return new FrequencyParam("Freq");
    }

    @Override
    public final Context createEqGain() {
        return new EqGainParam();
    }

    @Override
    public final Context createEqQ() {
        return new QParam();
    }

    @Override
    public final Context createTrim() {
        return new FloatRange(-40, 20, 0.2f, " dB", 1, "Trim", 0.66666657f);
    }

    @Override
    public final float getWidth(int panorama, Bone bone, int index, float f) {
        // Width is 0.9 for panorama 4 or 5 and 0.7 for every other value.
        if (panorama != 4 && panorama != 5) {
            return 0.7f;
        }
        return 0.9f;
    }

    @Override
    public final float getOffset(int panorama) {
        // The offset is +0.08 for 4, -0.08 for 5 and 0 otherwise, which mirrors the two panorama
        // values that get the wider width.
        if (panorama == 4) {
            return 0.08f;
        } else if (panorama == 5) {
            return -0.08f;
        }
        return 0;
    }

    @Override
    public final int getFilterType(Bone bone, int index) {
        // Returns 0 whatever the bone and index are.
        return 0;
    }
}
