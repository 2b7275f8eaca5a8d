/*
 * Exposes a graphic EQ whose state is a type choice at binding 0 plus a list of level parameters:
 * 31 band faders at bindings 1 to 31, then a trim at binding 32. declareParams must run before the
 * band-access methods, because it fills both the type field and the bandLevels list they return.
 * The EqBandAccess methods serve that list as both band levels and gains, and reset zeroes it. The
 * drawing, handle and selection methods return fixed values, so no band has a filter node, a
 * handle position or a selected state.
 */
package lorviDex.effects3;

import lorviDex.band.Bone;
import lorviDex.band.FilterNode;
import lorviDex.band.StepBase;
import lorviDex.band.Viewport;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.dynamics2.ParamIds;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.eqview.EqBandAccess;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.audio.Sink;
import lorviDex.params.FloatParam;
import lorviDex.binding.Routing;

import java.util.ArrayList;
import java.util.List;

/**
 * Graphic EQ (GEQ / TruEQ): type selector, 31 band faders and a trim.
 * Type: 0=GEQ, 1=TruEQ.
 */
public final class GraphicEq extends EffectBase implements EqBandAccess
{
    /**
     * Set by declareParams; null until then.
     */
    public Parameter<Integer> type;
    /**
     * Holds 32 entries once declareParams has run. Index i maps to binding i + 1, so index 0 is
     * the 20 band, index 30 the 20k band and index 31 the trim. Running declareParams a second
     * time would append another 32.
     */
    private final List<Parameter<Float>> bandLevels = new ArrayList<>();

    public GraphicEq(EffectHost effectHost)
    {
        super(effectHost);
    }

    @Override
    public final void declareParams()
    {
        // RoutingEntry pairs the stored choice over binding 0, labelled STD and TRU, with a
        // ChoiceParam that shows GEQ and TruEQ.
        this.type = new Routing.RoutingEntry<Integer>(this.stateStore.bindings[0].createChoice(new String[] { "STD", "TRU" }, ""),
                new ChoiceParam("Type", new Choice[] { new Choice("GEQ", 0, 0), new Choice("TruEQ", 1, 1) }));
        bind(ParamIds.TYPE, this.type);

        // 31 band faders
        Parameter fader;
        // Every fader spans -15 to 15 dB with identical settings. Only the label and the binding
        // slot change, and the slot is always one above the fader's list index.
        fader = this.stateStore.bindings[1].createParam(new FloatParam("20", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[2].createParam(new FloatParam("25", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[3].createParam(new FloatParam("31  ", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[4].createParam(new FloatParam("40", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[5].createParam(new FloatParam("50", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[6].createParam(new FloatParam("63", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[7].createParam(new FloatParam("80", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[8].createParam(new FloatParam("100", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[9].createParam(new FloatParam("125", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[10].createParam(new FloatParam("160", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[11].createParam(new FloatParam("200", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[12].createParam(new FloatParam("250", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[13].createParam(new FloatParam("315", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[14].createParam(new FloatParam("400", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[15].createParam(new FloatParam("500", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[16].createParam(new FloatParam("630", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[17].createParam(new FloatParam("800", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[18].createParam(new FloatParam("1k", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[19].createParam(new FloatParam("1k25", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[20].createParam(new FloatParam("1k6", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[21].createParam(new FloatParam("2k", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[22].createParam(new FloatParam("2k5", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[23].createParam(new FloatParam("3k15", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[24].createParam(new FloatParam("4k", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[25].createParam(new FloatParam("5k", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[26].createParam(new FloatParam("6k3", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[27].createParam(new FloatParam("8k", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[28].createParam(new FloatParam("10k", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[29].createParam(new FloatParam("12k5", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[30].createParam(new FloatParam("16k", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        fader = this.stateStore.bindings[31].createParam(new FloatParam("20k", -15, 15, 0.25f, " dB", 1, 0.5f));
        this.bandLevels.add(fader);
        // 32: trim
        fader = this.stateStore.bindings[32].createParam(new FloatParam("Trim", -15, 15, 0.25f, " dB", 1, 0.5f));
        // The trim goes into the same list as the faders, so getBandLevels, getGains and reset all
        // include it as the last entry.
        this.bandLevels.add(fader);

        // The IndexedNode keyed levels receives every entry with an empty key, in list order, with
        // the trim last.
        ModelNode bandsNode = new IndexedNode();
        bandsNode.asItem().key = "levels";
        for (Parameter fader2 : this.bandLevels)
            bandsNode.bind("", fader2);
        addChild(bandsNode, false);
    }

    @Override
    public final String getDisplayName()
    {
        return "GEQ";
    }

    @Override
    public final String getCategory()
    {
        return "EQ";
    }

    @Override
    public final String getPresetId()
    {
        return "wing_fx_geq_sm";
    }

    /**
     * Returns the field itself, and getGains returns the same object, so a change made through
     * either is seen by both.
     */
    @Override
    public final List<Parameter<Float>> getBandLevels()
    {
        return this.bandLevels;
    }

    @Override
    public final FilterNode[] getFilterNodes()
    {
        // Returns a new empty array on each call; this EQ declares no filter nodes.
        return new FilterNode[0];
    }

    @Override
    public final List<Parameter<Float>> getGains()
    {
        return this.bandLevels;
    }

    @Override
    public final Parameter<Boolean> getEnabled()
    {
        // Returns null because no enable switch is declared for this effect.
        return null;
    }

    /**
     * Returns the shared StepBase.DEFAULT array directly rather than a copy.
     */
    @Override
    public final float[] getFrequencies()
    {
        return StepBase.DEFAULT;
    }

    // Resets every fader, trim included, to 0 dB
    @Override
    public final void reset(Object source)
    {
        // Each set call passes this effect as the source.
        for (Parameter level : this.bandLevels)
            level.set(Float.valueOf(0.0F), this);
    }

    @Override
    public final boolean isFixedBands()
    {
        // The band count is fixed by what declareParams adds.
        return true;
    }

    @Override
    public final void resetBand(int index, Object source)
    {
        // Ignores index and resets every entry, so resetting one band zeroes all faders and the
        // trim.
        reset(source);
    }

    @Override
    public final boolean processBlock(Sink context, float[] points, Bone band, int index, boolean selected)
    {
        // Returns false for every band without drawing anything.
        return false;
    }

    @Override
    public final float getHandleX(Viewport viewport, Bone band, int index)
    {
        // Every band's handle sits at 0 here, and getHandleY does the same.
        return 0.0F;
    }

    @Override
    public final float getHandleY(Viewport viewport, Bone band, int index)
    {
        return 0.0F;
    }

    @Override
    public final void onChildChanged(Bone band, int index, Object source)
    {
    }

    @Override
    public final int getSelectedBand()
    {
        // No band selection is kept. getSelectedBand always reports 0, isBandSelected is false for
        // every index, and selectBand does nothing.
        return 0;
    }

    @Override
    public final boolean isBandSelected(int index)
    {
        return false;
    }

    @Override
    public final void selectBand(int index)
    {
    }
}
