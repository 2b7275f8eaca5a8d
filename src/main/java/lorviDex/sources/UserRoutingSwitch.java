package lorviDex.sources;

import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.routes.InputGroupOption;
import lorviDex.routes.RangeOption;
import lorviDex.routing13.UserRouting;

import java.util.List;

/**
 * An input group of a console with user routing. A group fed from a block of user inputs names its
 * channels after the sources those user inputs are patched to.
 */
public final class UserRoutingSwitch extends InputGroupOption {

    public UserRoutingSwitch(UserRouting owner, String label, int data,
            Parameter<Parameter<Integer>[]> target) {
        super(owner, label, data, target);
    }

    @Override
    protected String channelLabel(int k) {
        final Parameter<Integer>[] blocks = target == null ? null : target.getValue();
        final Integer value = blocks == null || data >= blocks.length ? null : blocks[data].getValue();
        if (value != null) {
            final List<SourceEntry> entries = ChannelSourceList.entriesFor(CHANNELS);
            if (value >= 0 && value < entries.size() && entries.get(value) instanceof RangeOption) {
                final RangeOption range = (RangeOption) entries.get(value);
                if (ChannelSourceList.USER_IN.equals(range.name)) {
                    final Parameter<Integer> input = ((UserRouting) owner).userInputs[range.offset + k];
                    if (input != null && input.getValue() != null) {
                        return sourceName(input.getValue());
                    }
                }
            }
        }
        return super.channelLabel(k);
    }

    /** The name of a user input source id, e.g. "AES50-A 3". */
    static String sourceName(int id) {
        for (OptionGroup<OptionItem> group : UserRouting.createSources()) {
            final OptionItem item = group.find(id);
            if (item != null) {
                return id == 0 ? item.label : group.name + " " + item.label;
            }
        }
        return String.valueOf(id);
    }
}
