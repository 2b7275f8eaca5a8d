package lorviDex.sections;

import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.context.Context;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

import java.util.List;

/**
 * The channel types the mixer shows (inputs, aux, FX returns ...), for picking a bank: an item maps
 * to the first strip of its type, and the value is the number of types.
 */
public final class AdditionalSection extends IndexSection {
    private final Parameter<Integer> selected = Observables.create(0);
    private final Parameter<Integer> count = Observables.create(0);
    private MixerBase mixer;

    public AdditionalSection(Context context) {
        super(context);
    }

    @Override
    public final void initialize() {
        mixer = context.getDataSource().mixer;
        count.setValue(mixer.getVisibleChannels().size(), this);
    }

    @Override
    public final Parameter<Boolean> getActiveState() {
        // Channel types have no on state.
        return null;
    }

    @Override
    public final Parameter<Boolean> getSecondaryState() {
        return null;
    }

    @Override
    public final Parameter<Integer> getValueState() {
        return count;
    }

    @Override
    public final Parameter<Integer> getIndexState() {
        return selected;
    }

    @Override
    public final int toGlobalIndex(int index) {
        if (mixer == null) {
            return -1;
        }
        List<Channel> types = mixer.getVisibleChannels();
        return index >= 0 && index < types.size() ? types.get(index).getStart() : -1;
    }

    /**
     * The position of the type that holds the strip; 0 when no shown type holds it.
     */
    @Override
    public final int toLocalIndex(int index) {
        if (mixer == null) {
            return 0;
        }
        int position = mixer.getVisibleChannels().indexOf(mixer.findTypeAt(index));
        return Math.max(position, 0);
    }
}
