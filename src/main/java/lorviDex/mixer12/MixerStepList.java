package lorviDex.mixer12;

import lorviDex.channels3.Channel;
import lorviDex.gating.GateIndex;
import lorviDex.gating.Selector;
import lorviDex.qumixer.MixerChannel;

import java.util.ArrayList;

/**
 * Maps each selector number to the channel kinds that support it. MixerStepFactory passes this to
 * its controllers as their gates, so every gates.supports check is answered from these lists.
 */
public final class MixerStepList extends GateIndex
{
    public MixerStepList (MixerChannel mixer)
    {
        final ArrayList<Selector> branches = new ArrayList<Selector>();

        branches.add(new Selector(10, new Channel[] { mixer.input }));
        branches.add(new Selector(12, new Channel[] { mixer.input }));
        branches.add(new Selector(0, new Channel[] { mixer.input, mixer.stereoInput, mixer.group, mixer.stereoGroup }));
        branches.add(new Selector(1, new Channel[] { mixer.input, mixer.stereoInput, mixer.group, mixer.stereoGroup, mixer.stereoMatrix }));
        branches.add(new Selector(2, new Channel[] { mixer.input, mixer.group, mixer.stereoGroup, mixer.aux, mixer.stereoAux, mixer.matrix, mixer.stereoMatrix, mixer.main, mixer.stereoMain }));
        // Selector 3 gates insert B in MixerController, and only mono inputs have it.
        branches.add(new Selector(3, new Channel[] { mixer.input }));
        branches.add(new Selector(7, new Channel[] { mixer.input }));
        branches.add(new Selector(11, new Channel[] { mixer.input }));
        branches.add(new Selector(6, new Channel[] { mixer.input, mixer.group, mixer.stereoGroup, mixer.aux, mixer.stereoAux, mixer.matrix, mixer.stereoMatrix, mixer.main, mixer.stereoMain }));
        branches.add(new Selector(8, new Channel[] { mixer.input, mixer.stereoInput, mixer.group, mixer.stereoGroup, mixer.aux, mixer.stereoAux, mixer.matrix, mixer.stereoMatrix, mixer.main, mixer.stereoMain }));
        // Selector 13 gates the router. Input channels are left out, so they never get one.
        branches.add(new Selector(13, new Channel[] { mixer.group, mixer.stereoGroup, mixer.aux, mixer.stereoAux, mixer.matrix, mixer.stereoMatrix, mixer.main, mixer.stereoMain }));
        branches.add(new Selector(4, new Channel[] { mixer.input }));
        branches.add(new Selector(5, new Channel[] { mixer.group, mixer.stereoGroup, mixer.aux, mixer.stereoAux, mixer.matrix, mixer.stereoMatrix, mixer.main, mixer.stereoMain }));
        branches.add(new Selector(9, new Channel[] { mixer.input, mixer.stereoInput, mixer.fxSend, mixer.stereoFxSend,
                mixer.group, mixer.stereoGroup, mixer.aux, mixer.stereoAux, mixer.matrix, mixer.stereoMatrix, mixer.main, mixer.stereoMain }));

        // Indexing runs once, after every selector is in the list. A channel kind missing from a
        // selector's list is unsupported for that selector.
        indexNodes(branches, mixer);
    }
}
