/*
 * Gated reverb with three controls. reset calls initParams with 135, so slots 135 to 137 become
 * pre delay, decay and diffusion.
 */
package lorviDex.effect;

import lorviDex.program.EffectProgram;
import lorviDex.parameter.ParameterFactory;
import lorviDex.taper.Tapers;

public class GatedReverb extends EffectBase {
    public GatedReverb(EffectProgram program) {
        super(program);
    }

    @Override
    public void reset() {
        initParams(135);
    }

    /**
     * Reads startIndex through startIndex + 2. reset and getName3 are left overridable, so a
     * subclass can reuse this layout with another start index while getCategory stays Reverb.
     */
    final void initParams(int startIndex) {
        ParameterFactory preDelay = program.params[startIndex];
        preDelay.taper = Tapers.linear;
        addParam("pDly", preDelay.create("Pre Dly", 0.0f, 200.0f, 1.0f, false, " ms", 0, 0.0f));
        ParameterFactory decay = program.params[startIndex + 1];
        decay.taper = Tapers.linear;
        // The decay control is registered under the key size.
        addParam("size", decay.create("Decay", 200.0f, 800.0f, 10.0f, false, " ms", 0, 0.0f));
        ParameterFactory diffusion = program.params[startIndex + 2];
        diffusion.taper = Tapers.linear;
        addParam("diff", diffusion.create("Diff", 0.0f, 99.0f, 1.0f, false, "", 0, 0.0f));
    }

    @Override
    public String getName3() {
        return "Gated";
    }

    @Override
    public final String getCategory() {
        return "Reverb";
    }
}
