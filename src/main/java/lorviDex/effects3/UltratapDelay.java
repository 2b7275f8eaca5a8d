/*
 * Declares the Ultratap multi-tap delay: the shared input, then time, repeats, slope, a factor
 * choice, predelay, mode, width, diffusion and two cut filters on slots 0 to 9. The nested Params
 * class later fetches seven of these from an EffectNode by the same string keys. factorValues
 * turns the chosen Factor index into a multiplier. Because of this, the keys and the order of the
 * Factor labels here must stay in step with both of them.
 */
package lorviDex.effects3;

import lorviDex.param.Parameter;
import lorviDex.dynamics2.ParamIds;
import lorviDex.effects.EffectNode;
import lorviDex.params.FloatParam;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class UltratapDelay
        extends EffectBase
{
    /**
     * Multipliers matching the choices of the <code>Factor</code> parameter.
     */
    public static float[] factorValues =
                                         {1/3f, 1/2f, 2/3f, 3/4f, 1/1f, 5/4f, 4/3f, 3/2f, 2/1f};

    public UltratapDelay(EffectHost b)
    {
        super(b);
    }

    @Override
    public void declareParams()
    {
        addParam(ParamIds.INPUT, context.inputParam);
        FloatParam timeParam = new FloatParam("Time", 1, 2000, 1, " ms", 0, 0);
        timeParam.tempoSync = true;
        addParam("t", context.slots[0].bind(timeParam));

        addParam("repeats", context.slots[1].bind(
                new FloatParam("Repeats", 1, 16, 1, "", 0, 0)));
        addParam("slope", context.slots[2].bind(
                new FloatParam("Slope", -6, 6, 0.1f, " dB", 1, 0.5f)));
        // The labels are in the same order as factorValues, so choice index i pairs with
        // factorValues[i]. For example, index 3 ("3/4") gives 0.75 and index 4 ("1") gives 1.0.
        addParam("factor", context.slots[3].bindChoice(
                new String[]{"1/3", "1/2", "2/3", "3/4", "1", "5/4", "4/3", "3/2", "2"}, "Factor", 0.5f));

        addParam("pDly", context.slots[4].bind(new FloatParam("Pre Dly", 0, 500, 1, " ms", 0, 0)));
        addParam(ParamIds.MODE, context.slots[5].bindChoice(new String[]{"MOVE", "JUMP", "FOCUS", "SPREAD"}, "Mode"));
        // Width takes its percentage type from RoomReverb and then has its default set to 0.5. The
        // diffusion percentage two lines down comes from DelayReverbEffect and keeps the default
        // that class gives it.
        RoomReverb.PercentParam widthParam = new RoomReverb.PercentParam("Width");
        widthParam.defaultValue = 0.5f;
        addParam("w", context.slots[6].bind(widthParam));
        addParam("diff", context.slots[7].bind(new DelayReverbEffect.PercentParam("Diffusion")));
        addParam("lc", context.slots[8].bind(new HallReverb.LoCutParam()));
        addParam("hi", context.slots[9].bind(new HallReverb.HiCutParam()));
    }

    @Override
    public String getDisplayName()
    {
        return "Ultratap Delay";
    }

    @Override
    public String getCategory()
    {
        return "Delay";
    }

    @Override
    public String getPresetId()
    {
        return "wing_fx_tap-dl_sm";
    }

    public static final class Params
    {
        public Parameter<Float> repeats;
        public Parameter<Float> time;
        public Parameter<Float> preDelay;
        public Parameter<Integer /*Mode value*/> mode;
        public Parameter<Float> width;
        public Parameter<Float> factor;
        public Parameter<Float> slope;

        /**
         * Each field is looked up by the key that declareParams registered, and mode is fetched as
         * an integer parameter under ParamIds.MODE. A key renamed in declareParams must also be
         * renamed here.
         */
        public Params(EffectNode node)
        {
            repeats = node.findParam("repeats");
            time = node.findParam("t");
            this.preDelay = node.findParam("pDly");
            this.mode = node.findIntParam(ParamIds.MODE);
            this.width = node.findParam("w");
            this.factor = node.findParam("factor");
            this.slope = node.findParam("slope");
        }
    }
}
