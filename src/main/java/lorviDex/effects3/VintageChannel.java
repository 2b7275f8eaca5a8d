/*
 * Assembles a vintage channel strip from three modules instead of flat parameters: a compressor,
 * an EQ and a level stage. Each module wraps an anonymous BaseChannelStrip over the same host
 * context. Each strip names the host slot that holds its on switch and the host bus, if any, that
 * holds its state, and returns fixed answers for band selection. declareParams creates the modules
 * in order, gives each one a key, registers it with addModule and keeps it in a public field where
 * other code can reach it.
 */
package lorviDex.effects3;

import lorviDex.control.BandControl;
import lorviDex.gate.GateCompressor;
import lorviDex.gate.GateLevel;
import lorviDex.channelstrip.BaseChannelStrip;
import lorviDex.eq.EqModule;
import lorviDex.param.Parameter;
import lorviDex.bus.Bus;
import lorviDex.control.ViewModel;
import lorviDex.host.EffectBase;
import lorviDex.effect.EffectHost;

public final class VintageChannel
    extends EffectBase
{
    /**
     * These three fields are assigned only in declareParams and stay null until it has run.
     */
    public GateCompressor compressor;
    public EqModule eq;
    public GateLevel level;

    public VintageChannel(EffectHost b)
    {
        super(b);
    }

    @Override
    public void declareParams()
    {
        // The compressor's strip takes its on switch from slot 5 and its state from bus 0. It has
        // no level parameter, reports index 0, and isBandSelected returns false for every index.
        compressor = new GateCompressor(new BaseChannelStrip(context)
        {
            @Override
            public void selectBand(int id)
            {
            }

            @Override
            public Parameter<Boolean> getOn()
            {
                // Reads its on state from slot 5 through a choice binding with no labels over 0
                // and 1. The EQ strip below binds the same slot 5, so both modules read one
                // switch.
                return VintageChannel.this.context.slots[5].bindChoice(null, 0, 1);
            }

            @Override
            public Parameter<Float> getLevel()
            {
                return null;
            }

            @Override
            public Bus createState()
            {
                return VintageChannel.this.context.getBus(0);
            }

            @Override
            public int getSelectedBand()
            {
                return 0;
            }

            @Override
            public boolean isBandSelected(int index)
            {
                return false;
            }
        })
        {
            // The compressor's control is replaced by a plain ViewModel, and the level stage below
            // does the same.
            @Override
            public BandControl createControl()
            {
                return new ViewModel();
            }
        };
        // Each module gets its own key ("comp", "eq" or "level") on its item before it is
        // registered with addModule.
        compressor.asItem().key = "comp";
        addModule(compressor, false);

        // The EQ strip returns null for trim, state, level and model, so unlike the other two
        // strips it requests no host bus. The 6 is passed unchanged to EqModule.
        eq = new EqModule(
                new BaseChannelStrip(
                        context)
                {
                    @Override
                    public Parameter<Float> getTrim()
                    {
                        return null;
                    }

                    @Override
                    public Bus createState()
                    {
                        return null;
                    }


                    @Override
                    public Parameter<Float> getLevel()
                    {
                        return null;
                    }

                    @Override
                    public Parameter<Integer> getModelParam()
                    {
                        return null;
                    }

                    @Override
                    public Parameter<Boolean> getOn()
                    {
                        return VintageChannel.this.context.slots[5].bindChoice(null, 0, 1);
                    }

                    @Override
                    public int getSelectedBand()
                    {
                        return 0;
                    }

                    @Override
                    public boolean isBandSelected(int index)
                    {
                        return false;
                    }

                    @Override
                    public void selectBand(int id)
                    {
                    }
                }
                , 6);
        eq.asItem().key = "eq";
        addModule(eq, false);

        // The level stage takes its state from bus 2 and its on switch from slot 25, and passes 22
        // to GateLevel. None of the three strips requests bus 1.
        level = new GateLevel(new BaseChannelStrip(context)
        {
            @Override
            public Parameter<Float> getLevel()
            {
                return null;
            }

            @Override
            public Bus createState()
            {
                return VintageChannel.this.context.getBus(2);
            }

            @Override
            public Parameter<Boolean> getOn()
            {
                return VintageChannel.this.context.slots[25].bindChoice(null, 0, 1);
            }

            @Override
            public int getSelectedBand()
            {
                return 0;
            }

            @Override
            public boolean isBandSelected(int index)
            {
                return false;
            }

            @Override
            public void selectBand(int id)
            {
            }
        }
            , 22)
        {
            @Override
            public BandControl createControl()
            {
                return new ViewModel();
            }
        };
        level.asItem().key = "level";
        addModule(level, false);
    }

    @Override
    public String getPresetId()
    {
        return "wing_fx_ch_vintage_sm";
    }

    @Override
    public String getDisplayName()
    {
        return "Vintage Channel";
    }

    @Override
    public String getCategory()
    {
        return "Misc";
    }
}
