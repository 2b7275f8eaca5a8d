/*
 * Declares eight controls in slots 0 to 7: a three-way speed choice, two rate ranges and five
 * percentage controls borrowed from RoomReverb and DelayReverbEffect.
 */
package lorviDex.effects3;

import lorviDex.params.ExpFloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class RotarySpeaker extends EffectBase {

    public RotarySpeaker(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        // The choice offers STOP, SLOW and FAST in that order.
        add("spdCtl", host.params[0].createFloatChoice(new String[]{"STOP", "SLOW", "FAST"}, "Speed", 0f));
        // The two rates meet at 4 Hz: Lo Speed tops out there and Hi Speed starts there, with Hi
        // Speed shown to one decimal.
        add("loSpeed", host.params[1].create(new ExpFloatParam("Lo Speed", 0.1f, 4f, 50f, " Hz", 2, 0f)));
        add("hiSpeed", host.params[2].create(new ExpFloatParam("Hi Speed", 4f, 10f, 50f, " Hz", 1, 0f)));
        // Balance uses RoomReverb's signed -100 to 100 % type, while the other four use
        // DelayReverbEffect's.
        add("bal", host.params[3].create(new RoomReverb.PercentParam("Balance")));
        add("mix", host.params[4].create(new DelayReverbEffect.PercentParam("Mix")));
        add("distance", host.params[5].create(new DelayReverbEffect.PercentParam("Distance")));
        add("drumAccel", host.params[6].create(new DelayReverbEffect.PercentParam("Drum Accel.")));
        add("hornAccel", host.params[7].create(new DelayReverbEffect.PercentParam("Horn Accel.")));
    }

    @Override
    public final String getDisplayName() {
        return "Rotary Speaker";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_rotary_sm";
    }
}
