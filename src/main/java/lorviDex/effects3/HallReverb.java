/*
 * Declares the hall reverb's mode plus eleven controls, bound in order to stateStore bindings 0
 * through 10. Also defines the nested parameter classes it uses, several of which GatedReverb
 * reuses. Each nested class fixes a name and range in its constructor. The frequency classes
 * convert the parameter value with toValue and format it as a frequency for both full and short
 * display.
 */
package lorviDex.effects3;

import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.format.Format;
import lorviDex.params.ExpFloatParam;
import lorviDex.params.FloatParam;
import lorviDex.spec.FrequencyParam;

public final class HallReverb extends EffectBase
{

    public HallReverb(EffectHost effectHost)
    {
        super(effectHost);
    }

    @Override
    public final void declareParams()
    {
        bind(ParamIds.MODE, this.stateStore.mode);
        bind("pDly", this.stateStore.bindings[0].createParam(new PredelayParam()));
        bind("size", this.stateStore.bindings[1].createParam(new FloatParam("Size", 2, 100, 1, "", 0, 0)));
        // Decay spans 0.2 to 5 s. The tempoSync flag is set before binding so the bound
        // parameter carries it.
        ExpFloatParam decaySpec = new ExpFloatParam("Decay", 0.2f, 5, 100, " s", 2, 0);
        decaySpec.tempoSync = true;
        bind("decay", this.stateStore.bindings[2].createParam(decaySpec));
        // The bass multiplier is exponential between 0.5 and 2.
        bind("bassMult", this.stateStore.bindings[3].createParam(
                new ExpFloatParam("Bass Mult.", 0.5f, 2, 50, "", 1, 0)));
        bind("damping", this.stateStore.bindings[4].createParam(new DampingParam()));
        bind("lc", this.stateStore.bindings[5].createParam(new LoCutParam()));
        bind("hi", this.stateStore.bindings[6].createParam(new HiCutParam()));
        bind("shape", this.stateStore.bindings[7].createParam(new ShapeParam()));
        bind("spread", this.stateStore.bindings[8].createParam(new SpreadParam()));
        bind("diff", this.stateStore.bindings[9].createParam(new DiffusionParam()));
        bind("modSpd", this.stateStore.bindings[10].createParam(new ModSpeedParam()));
    }

    @Override
    public final String getDisplayName()
    {
        return "Hall Reverb";
    }

    @Override
    public final String getCategory()
    {
        return "Reverb";
    }

    @Override
    public final String getPresetId()
    {
        return "wing_fx_ambi_sm";
    }

    public static final class ModSpeedParam extends FloatParam
    {
        public ModSpeedParam()
        {
            super("Mod speed", 0, 100, 1, "", 0, 0);
        }
    }

    /**
     * Spread here is 0 to 50, while GatedReverb declares its own Spread from 0 to 100.
     */
    public static final class SpreadParam extends FloatParam
    {
        public SpreadParam()
        {
            super("Spread", 0, 50, 1, "", 0, 0);
        }
    }

    /**
     * Shape runs from 0 to 250, the widest of the nested plain ranges.
     */
    public static final class ShapeParam extends FloatParam
    {
        public ShapeParam()
        {
            super("Shape", 0, 250, 5, "", 0, 0);
        }
    }

    /**
     * Diffusion runs from 1 to 30 and is reused by GatedReverb.
     */
    public static final class DiffusionParam extends FloatParam
    {
        public DiffusionParam()
        {
            super("Diffusion", 1, 30, 1, "", 0, 0);
        }
    }

    /**
     * Damping spans 1,000 to 20,000 on a FrequencyParam. Its short and full display texts are
     * identical because formatDisplayShort delegates to formatDisplay.
     */
    public static final class DampingParam extends FrequencyParam
    {
        public DampingParam()
        {
            super(1_000, 20_000, 50, "Damping");
        }

        @Override
        public final String formatDisplay(float dbVal)
        {
            return Format.formatFrequency(toValue(dbVal));
        }

        @Override
        public final String formatDisplayShort(float dbVal)
        {
            return formatDisplay(dbVal);
        }
    }

    public static final class LoCutParam extends FrequencyParam
    {
        public LoCutParam()
        {
            this("Lo-Cut");
        }

        /**
         * Lets callers replace the Lo-Cut label while keeping the 20 to 400 range; the no-argument
         * constructor forwards Lo-Cut here.
         */
        public LoCutParam(String name)
        {
            super(20, 400, 50, name);
        }

        @Override
        public final String formatDisplay(float dbVal)
        {
            return Format.formatFrequency(toValue(dbVal));
        }

        @Override
        public final String formatDisplayShort(float dbVal)
        {
            return formatDisplay(dbVal);
        }
    }

    public static final class HiCutParam extends FrequencyParam
    {
        public HiCutParam()
        {
            this("Hi-Cut");
            // Runs after the named constructor, so only HiCutParam() overrides the default with 1.
            // HiCutParam(name), as used by GatedReverb, keeps whatever FrequencyParam assigned.
            defaultValue = 1;
        }

        public HiCutParam(String name)
        {
            // Both constructors share the 200 to 20,000 range set here.
            super(200, 20_000, 50, name);
        }

        @Override
        public final String formatDisplay(float dbVal)
        {
            return Format.formatFrequency(toValue(dbVal));
        }

        @Override
        public final String formatDisplayShort(float dbVal)
        {
            return formatDisplay(dbVal);
        }
    }

    public static final class PredelayParam extends FloatParam
    {
        /**
         * Predelay spans 0 to 200 ms and is reused by GatedReverb.
         */
        public PredelayParam()
        {
            super("Predelay", 0, 200, 1, " ms", 0, 0);
        }
    }
}
