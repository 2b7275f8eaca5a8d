/*
 * Declares twelve phaser controls in host slots 0 to 11. Most are registered under string keys
 * with add. The three envelope times in slots 6 to 8 are instead bound to the attack, hold and
 * release ids from ParamIds.DynamicsParam.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class Phaser extends EffectBase {

    public Phaser(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        // Speed spans two decades, 0.05 Hz to 5 Hz, with two decimals shown.
        add("speed", host.params[0].create(new ExpFloatParam("Speed", 0.05f, 5f, 200f, " Hz", 2, 0f)));
        // Phase spans 0 to 180 with no unit shown.
        add("phase", host.params[1].create(new FloatParam("Phase", 0f, 180f, 1f, "", 0, 0f)));
        // Wave is centred on zero, from -50 to 50.
        add("wave", host.params[2].create(new FloatParam("Wave", -50f, 50f, 1f, "", 0, 0f)));
        add("range", host.params[3].create(new FloatParam("Range", 2f, 98f, 1f, " %", 0, 0f)));
        add("depth", host.params[4].create(new FloatParam("Depth", 0f, 100f, 1f, " %", 0, 0f)));
        // Env. Mod is signed, from -100 to 100 %, and is followed by the three envelope times
        // bound by id rather than by key.
        add("envMod", host.params[5].create(new FloatParam("Env. Mod", -100f, 100f, 1f, " %", 0, 0f)));
        bind(((ParamIds.DynamicsParam) null).attack, host.params[6].create(new ExpFloatParam("Attack", 10f, 1000f, 200f, " ms", 0, 0f)));
        // Hold reaches 2000 ms, twice the 1000 ms top of attack and release.
        bind(((ParamIds.DynamicsParam) null).hold, host.params[7].create(new ExpFloatParam("Hold", 10f, 2000f, 200f, " ms", 0, 0f)));
        bind(((ParamIds.DynamicsParam) null).release, host.params[8].create(new ExpFloatParam("Release", 10f, 1000f, 200f, " ms", 0, 0f)));
        add("mix", host.params[9].create(new FloatParam("Mix", 0f, 100f, 1f, " %", 0, 0f)));
        // Stages runs 2 to 12 with no decimals shown, so it displays as a whole count.
        add("stages", host.params[10].create(new FloatParam("Stages", 2f, 12f, 1f, "", 0, 0f)));
        add("reso", host.params[11].create(new FloatParam("Reso.", 0f, 80f, 1f, "", 0, 0f)));
    }

    @Override
    public final String getDisplayName() {
        return "Phaser";
    }

    @Override
    public final String getCategory() {
        return "Modulation";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_phaser_sm";
    }
}
