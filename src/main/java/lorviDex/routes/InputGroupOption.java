package lorviDex.routes;

import lorviDex.choice.Choice;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.routing13.RoutingBase;
import lorviDex.sources.SourceEntry;

/**
 * The eight channels of one input group ("InGrp n") as routing choices. The group's channels take
 * the values 1 + data * 8 onwards and are named after the channels of the block that is routed to
 * the group; the names follow the block parameter and the set of block parameters (which the
 * input/playback switch replaces).
 */
public class InputGroupOption extends OptionGroup<OptionItem> {

    public static final int CHANNELS = 8;

    protected final RoutingBase owner;
    protected final int data;
    protected final Parameter<Parameter<Integer>[]> target;
    private Parameter<Integer> block;

    private final ParameterListener<Integer> blockListener = (value, source) -> changed();

    public InputGroupOption(RoutingBase owner, String label, int data,
            Parameter<Parameter<Integer>[]> target) {
        super(label, data);
        this.owner = owner;
        this.data = data;
        this.target = target;
        for (int k = 0; k < CHANNELS; k++) {
            items.add(new OptionItem(1 + data * CHANNELS + k, ""));
        }
        if (target != null) {
            target.addListener((blocks, source) -> {
                attach(blocks);
                changed();
            });
            attach(target.getValue());
        }
        relabel();
    }

    /** The group's channels as choices: their names, positions and values. */
    public Choice[] getItems() {
        final Choice[] choices = new Choice[items.size()];
        for (int k = 0; k < choices.length; k++) {
            choices[k] = new Choice(items.get(k).label, k, items.get(k).id);
        }
        return choices;
    }

    /** The index of this group's block in the target's array. */
    protected int blockIndex() {
        return data;
    }

    /** The name of the group's channel k (0 to 7). */
    protected String channelLabel(int k) {
        final Integer value = block == null ? null : block.getValue();
        final SourceEntry entry = value == null ? null : BlockOption.blockAt(value, CHANNELS);
        return entry != null ? entry.label(k) : name + " " + (k + 1);
    }

    private void attach(Parameter<Integer>[] blocks) {
        if (block != null) {
            block.removeListener(blockListener);
        }
        final int index = blockIndex();
        block = blocks != null && index < blocks.length ? blocks[index] : null;
        if (block != null) {
            block.addListener(blockListener);
        }
    }

    /** Names the channels again and has the owner tell its listeners. */
    protected final void changed() {
        relabel();
        owner.refresh();
    }

    private void relabel() {
        for (int k = 0; k < items.size(); k++) {
            items.get(k).label = channelLabel(k);
        }
    }
}
