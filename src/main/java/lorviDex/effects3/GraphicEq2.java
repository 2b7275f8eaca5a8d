/*
 * Declares a twelve-slot graphic equaliser: a mix control in host slot 0, an overall gain in slot
 * 1, and ten band gains in slots 2 to 11, each labelled by its band frequency from 31 to 16k. It
 * binds no bus, unlike the reverbs in this package. The gain and every band share the same -12 to
 * +12 dB range with one decimal shown.
 */
package lorviDex.effects3;

import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class GraphicEq2 extends EffectBase {

    public GraphicEq2(EffectHost host) {
        super(host);
    }

    @Override
    public final void declareParams() {
        // Mix reaches 125 %, past a full 100 %, and is the only control here shown with no
        // decimals.
        add("mix", host.params[0].create(new FloatParam("Mix", 0f, 125f, 1f, " %", 0, 0f)));
        add("gain", host.params[1].create(new FloatParam("Gain", -12f, 12f, 0.1f, " dB", 1, 0f)));
        // Band keys and host slots rise together, from g31 in slot 2 to g16k in slot 11.
        add("g31", host.params[2].create(new FloatParam("31", -12f, 12f, 0.1f, " dB", 1, 0f)));
        add("g63", host.params[3].create(new FloatParam("63", -12f, 12f, 0.1f, " dB", 1, 0f)));
        add("g125", host.params[4].create(new FloatParam("125", -12f, 12f, 0.1f, " dB", 1, 0f)));
        add("g250", host.params[5].create(new FloatParam("250", -12f, 12f, 0.1f, " dB", 1, 0f)));
        add("g500", host.params[6].create(new FloatParam("500", -12f, 12f, 0.1f, " dB", 1, 0f)));
        add("g1k", host.params[7].create(new FloatParam("1k", -12f, 12f, 0.1f, " dB", 1, 0f)));
        add("g2k", host.params[8].create(new FloatParam("2k", -12f, 12f, 0.1f, " dB", 1, 0f)));
        add("g4k", host.params[9].create(new FloatParam("4k", -12f, 12f, 0.1f, " dB", 1, 0f)));
        add("g8k", host.params[10].create(new FloatParam("8k", -12f, 12f, 0.1f, " dB", 1, 0f)));
        add("g16k", host.params[11].create(new FloatParam("16k", -12f, 12f, 0.1f, " dB", 1, 0f)));
    }

    @Override
    public final String getDisplayName() {
        return "Pia";
    }

    @Override
    public final String getCategory() {
        return "EQ";
    }

    @Override
    public final String getPresetId() {
        return "wing_fx_pia_sm";
    }
}
