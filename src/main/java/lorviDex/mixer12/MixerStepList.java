/*
 * Declares which channel types support each numbered selector. Each Selector pairs a number with
 * types from the given mixer layout, and indexNodes turns the list into the lookup that
 * gates.supports queries.
 */
package lorviDex.mixer12;

import lorviDex.channels3.Channel;
import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;
import lorviDex.qumixer.MixerChannel;

import java.util.ArrayList;

public final class MixerStepList extends GateIndex
{
    public MixerStepList (MixerChannel mixer)
    {
        final ArrayList<Selector> branches = new ArrayList<Selector>();
        // On these models the aux type holds the stereo inputs; mix and stMix are the aux mixes.

        branches.add(new Selector(10, new Channel[] { mixer.input }));
        // Selectors 10, 12, 3, 7, 11 and 4 apply to input channels only. Selector 12 is the one
        // FaderStep checks before building its send router.
        branches.add(new Selector(12, new Channel[] { mixer.input }));
        branches.add(new Selector(0, new Channel[] { mixer.input, mixer.aux, mixer.group, mixer.stGroup }));
        branches.add(new Selector(1, new Channel[] { mixer.input, mixer.aux, mixer.group, mixer.stGroup, mixer.stMatrix }));
        // Selector 2, which gates createBus, covers most output types but not aux.
        branches.add(new Selector(2, new Channel[] { mixer.input, mixer.group, mixer.stGroup, mixer.mix, mixer.stMix, mixer.matrix, mixer.stMatrix, mixer.main, mixer.stMain }));
        branches.add(new Selector(3, new Channel[] { mixer.input }));
        branches.add(new Selector(7, new Channel[] { mixer.input }));
        branches.add(new Selector(11, new Channel[] { mixer.input }));
        branches.add(new Selector(6, new Channel[] { mixer.input, mixer.group, mixer.stGroup, mixer.mix, mixer.stMix, mixer.matrix, mixer.stMatrix, mixer.main, mixer.stMain }));
        branches.add(new Selector(8, new Channel[] { mixer.input, mixer.aux, mixer.group, mixer.stGroup, mixer.mix, mixer.stMix, mixer.matrix, mixer.stMatrix, mixer.main, mixer.stMain }));
        // Selectors 13 and 5 cover the group, mix, matrix and main types but not input or aux, so
        // MixerController.createRouter returns null for an input.
        branches.add(new Selector(13, new Channel[] { mixer.group, mixer.stGroup, mixer.mix, mixer.stMix, mixer.matrix, mixer.stMatrix, mixer.main, mixer.stMain }));
        branches.add(new Selector(4, new Channel[] { mixer.input }));
        branches.add(new Selector(5, new Channel[] { mixer.group, mixer.stGroup, mixer.mix, mixer.stMix, mixer.matrix, mixer.stMatrix, mixer.main, mixer.stMain }));
        // Selector 9 is the widest, adding fxSend and stFxSend, and it gates createSender.
        branches.add(new Selector(9, new Channel[] { mixer.input, mixer.aux, mixer.fxSend, mixer.stFxSend,
                mixer.group, mixer.stGroup, mixer.mix, mixer.stMix, mixer.matrix, mixer.stMatrix, mixer.main, mixer.stMain }));

        indexNodes(branches, mixer);
    }
}
