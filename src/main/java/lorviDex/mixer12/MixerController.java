/*
 * Builds the parts of a channel strip for one mixer channel. Most create methods first ask the
 * shared GateIndex whether a selector number is supported for this channel. When it is not, they
 * return null, so absent features become null parts. populate adds the optional insert B and AMM
 * entries to a StripModel, and createStep picks the key source for each send. Subclasses reuse
 * these methods and override newModel, build or single parts.
 */
package lorviDex.mixer12;

import lorviDex.layout.AmmLayout;
import lorviDex.amm.AmmChannel;
import lorviDex.bank.GldBankSource;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.channels3.Channel;
import lorviDex.controllers.ChannelController;
import lorviDex.dynamics2.ChannelGroup;
import lorviDex.dynamics2.InsertEffect;
import lorviDex.controls.keys.InsertKeys;
import lorviDex.channel6.DataSource;
import lorviDex.model2.ModelFactory;
import lorviDex.gating.GateIndex;
import lorviDex.qumixer.MixerChannel;
import lorviDex.itemtree.MenuItem;
import lorviDex.dynamics3.DcaGroupFactory;
import lorviDex.dynamics3.DynamicsCompressor;
import lorviDex.dynamics3.EqModel;
import lorviDex.dynamics3.InsertModuleFactory;
import lorviDex.dynamics3.InsertSelectModule;
import lorviDex.dynamics3.MixerViewController;
import lorviDex.mixerstrip.StripModel;
import lorviDex.modules.ChannelSendFactory;
import lorviDex.module.ModuleBase;
import lorviDex.control.BandShape;
import lorviDex.menu.ModelNode;
import lorviDex.send2.SendItemFactory;
import lorviDex.ha.OffsetSlotIds;
import lorviDex.ha.SlotTableIds;
import lorviDex.strips.ChannelStrip;
import lorviDex.hc.TextIds;

public class MixerController extends ChannelController
{
    public MixerController (ChainBuilder<DataSource<? extends MixerChannel>> chain, Channel id,
            GateIndex gates)
    {
        super(chain, id, gates);
    }

    @Override
    public ChannelStrip newModel ()
    {
        return new StripModel();
    }

    @Override
    public ModuleBase<?> createView (String parentKey)
    {
        return new MixerViewController(this, parentKey);
    }

    @Override
    public final SendItemFactory<ChannelController> createStep (Channel id)
    {
        TextIds itemKeys;
        // Text ids are used only when channel id 0 sends to id 7 and textIdsFor returns non-null.
        // Every other case, including a null lookup, keys the send by inputSource.
        if ((channel.id == 0) && (id.id == 7)
                && ((itemKeys = ids.textIdsFor(index)) != null))
        {
            return new ChannelSendFactory(this, id, itemKeys);
        }
        else
            return new ChannelSendFactory(this, id, inputSource);
    }

    @Override
    public final void populate (ChannelStrip model)
    {
        // The cast requires a StripModel, the type newModel returns here.
        final StripModel stripModel = (StripModel) model;

        // insert B
        final InsertSelectModule b_side;
        // Selector 3 gates insert B; MixerStepList lists only the input type for it.
        if (!gates.supports(channel, 3))
            b_side = null;
        else
        {
            final InsertModuleFactory factory = new InsertModuleFactory(this);
            // bSide marks this module as the B insert, unlike the factory in createBus.
            factory.bSide = true;
            b_side = factory.createModule();
        }
        // This is assigned even when null, so StripModel.getOutputs then lists at most insert A.
        stripModel.insert = b_side;
        if (b_side != null)
        {
            final MenuItem item = b_side.getMenuItem();
            // key prefix is read through a typed null reference
            item.key = ((InsertKeys) null).instance.id + "b";
            item.label = "Insert B";
            item.category = 15;
            stripModel.listeners.add(b_side, false);
        }

        // AMM
        if (channel.type == 0)
        {
            final AmmLayout amm = ids.ammConfig();
            if (amm != null)
            {
                // The chain must be a GldBankSource here, or the cast throws.
                final AmmChannel ammChannel = new AmmChannel((GldBankSource) chain, amm, index);
                final MenuItem item = ammChannel.getMenuItem();
                item.key = "amm";
                item.label = "AMM";
                item.category = 23;
                item.setReadOnly(false);
                strip.listeners.add(ammChannel, false);
            }
        }
    }

    @Override
    public final ModelNode createProcessor ()
    {
        SlotTableIds slots;
        // A null slot table means no compressor and yields a null processor.
        if ((slots = (SlotTableIds) ids.compressorSlots(channel, index, subIndex)) == null)
            return null;
        return new DynamicsCompressor(this, strip, slots);
    }

    @Override
    public final BandShape getAutomation ()
    {
        return null;
    }

    @Override
    public ModelNode createRouter ()
    {
        // MixerStepList gives selector 13 no input or aux types, so those channels get no router.
        if (!gates.supports(channel, 13))
            return null;

        final OffsetSlotIds offsets = ids.routerSlots(channel, index, subIndex);
        return new ModelFactory(this, offsets, new EqModel(strip)).build();
    }

    @Override
    public final ChannelGroup createSender ()
    {
        // Selector 9 has the widest type list, including fxSend and stFxSend.
        if (!gates.supports(channel, 9))
            return null;

        final DcaGroupFactory factory = new DcaGroupFactory(this, inputSource);
        return factory.buildGroups();
    }

    @Override
    public final InsertEffect createBus ()
    {
        // Selector 2 gates this insert; here the factory leaves bSide unset.
        if (!gates.supports(channel, 2))
            return null;

        final InsertModuleFactory factory = new InsertModuleFactory(this);
        return factory.createModule();
    }

}
