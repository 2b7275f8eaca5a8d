/*
 * Treats six channel groups of the mixer as one continuous run of view positions and converts
 * between those positions and global channel indices. initialize must run first: it fetches the
 * frame, the channel controls and the groups, then hands off to the base. The state getters expose
 * the controls' mute, solo and level and the frame's selection.
 */
package lorviDex.act;

import lorviDex.param.Parameter;
import lorviDex.channel6.ChannelControls;
import lorviDex.channel6.DataSource;
import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;
import lorviDex.channels3.ChannelList;
import lorviDex.sections.ChannelSection;
import lorviDex.context.Context;
import lorviDex.app.Frame;

import java.util.ArrayList;

/**
 * Section that maps between its own indices and global channel indices.
 */
public final class SectionIndexMapper extends ChannelSection {

    private ChannelList mixers;
    private ChannelControls top;
    private Frame channelState;

    public SectionIndexMapper(Context context) {
        super(context);
    }

    @Override
    public final void initialize() {
        channelState = context.getFrame();

        DataSource strip = context.getDataSource();
        top = strip.channelControls;
        MixerBase groups = strip.mixer;

        // The add order fixes the view order: input positions come first and main positions last.
        ArrayList group = new ArrayList<>();
        group.add(groups.input);
        group.add(groups.aux);
        group.add(groups.fxReturn);
        group.add(groups.mix);
        group.add(groups.matrix);
        group.add(groups.main);

        mixers = new ChannelList(group);

        super.initialize();
    }

    @Override
    public final Parameter<Boolean> getActiveState() {
        return top.getMuteState();
    }

    @Override
    public final Parameter<Boolean> getSecondaryState() {
        return top.getSoloState();
    }

    @Override
    public final Parameter<Integer> getValueState() {
        return top.getLevelSource();
    }

    @Override
    public final Parameter<Integer> getIndexState() {
        return this.channelState.selection;
    }

    @Override
    public final int toGlobalIndex(int viewIndex) {
        ChannelList view = this.mixers;
        int index = viewIndex;

        // Walks the groups, subtracting each width until the remainder falls inside one group.
        // Example: input has width 4 at start 0 and aux has width 2 at start 10; view 5 becomes
        // 5-4=1, which is below 2, giving 10+1=11. A position past every group returns -1.
        for (Channel mixer : view.channels) {
            if (index >= mixer.width) {
                index -= mixer.width;
            } else {
                // mixer includes viewIndex
                return mixer.start + index;
            }
        }

        return -1;
    }

    @Override
    public final int toLocalIndex(int globalIndex) {
        ChannelList list = this.mixers;
        int channelIndex = globalIndex;
        int viewIndex = 0;

        // Inverse walk: each group that does not contain the global index adds its full width.
        // With the same example, global 11 lies outside input [0,4), so 4 is added; it then falls
        // in aux, giving 4+(11-10)=5. A global index in no group returns 0, not -1.
        for (Channel mixer : list.channels) {
            if (channelIndex < mixer.start || channelIndex >= mixer.start + mixer.width) {
                // Not found yet, skip this mixer
                viewIndex += mixer.width;
            } else {
                // Found the mixer
                viewIndex += channelIndex - mixer.start;
                return viewIndex;
            }
        }
        return 0;
    }
}
