/*
 * Builds three DynamicEq bands over the shared stateStore, gives each its own bus state carrying
 * one shared gain curve, and adds them in order under an IndexedNode keyed bands.
 */
package lorviDex.effects3;

import lorviDex.control.BandControl;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;
import lorviDex.gate.dyneq.DynamicEq;
import lorviDex.menu.IndexedNode;
import lorviDex.menu.ModelNode;

public final class TripleDeq extends EffectBase
{
    public DynamicEq[] bands;

    public TripleDeq(EffectHost moduleContext)
    {
        super(moduleContext);
    }

    @Override
    public final void declareParams()
    {
        ModelNode bandsNode = new IndexedNode();
        bandsNode.asItem().key = "bands";
        this.bands = new DynamicEq[3];

        // Logarithmic display curve shared by all bands
        BandControl gainCurve = f -> (float) (20.0 * Math.log10(1f + f / 2048f));

        // For i = 0, 1, 2 the band gets i * 9 = 0, 9, 18 and getState(i << 1) = 0, 2, 4. The curve
        // maps f = 2048 to 20·log10(2) ≈ 6.02 and f = 0 to 0.
        for (int i = 0; i < 3; ++i)
        {
            DynamicEq band = new DynamicEq(this.stateStore, this.stateStore.specs, i * 9, null);
            // Replaces whatever state the DynamicEq constructor set, before the curve is attached.
            band.state = this.stateStore.getState(i << 1);
            band.state.curve = gainCurve;
            this.bands[i] = band;
            bandsNode.addChild(band, false);
        }

        addChild(bandsNode, false);
    }

    @Override
    public final String getDisplayName()
    {
        return "Triple DEQ";
    }

    @Override
    public final String getCategory()
    {
        return "Dynamics";
    }

    @Override
    public final String getPresetId()
    {
        return "wing_fx_deq_sm";
    }
}
