/*
 * Holds one input's automixer on, solo, mode and weight parameters, bound under fixed names at
 * addresses derived from the channel index. Its ChannelState answers depend on chairMode, which
 * AmmBank sets from its global mode. In chair mode the index and enabled state return null and the
 * weight is exposed as the level.
 */
package lorviDex.amm;

import lorviDex.bank.GldBankSource;
import lorviDex.bus.Bus;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.mixers2.ChannelState;
import lorviDex.layout.AmmLayout;
import lorviDex.menu.ModelNode;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.select.SelectParameter;

public final class AmmChannel extends ModelNode implements ChannelState {
    final Parameter<Boolean> on, solo;
    final Parameter<Integer> mode;
    /**
     * 65535 is the unassigned value that isActive checks for.
     */
    final Parameter<Integer> sourceId = Observables.of(65535);
    final Parameter<Float> weight;
    /**
     * The curve maps each value to itself.
     */
    final Bus label = new Bus();
    boolean chairMode;

    public AmmChannel(GldBankSource<?> page, AmmLayout n, int index) {
        label.curve = x -> x;
        final ControlRegistry c = page.getRegistry();
        // Index 0 maps to address 4097 and index 1 to 4098.
        this.on = page.params.create(n.basePath() + "/" + (index + 4096 + 1), false);
        c.register(on);
        bind("on", on);
        this.solo = page.params.create(n.basePath() + "/" + n.soloAddress(index), false);
        c.register(solo);
        bind("solo", solo);
        this.mode = new SelectParameter(c, n.basePath() + "/" + n.channelModeAddress(index), 0,
                () -> new ChoiceParam("Mode", new Choice[] {
                        new Choice("Default", 0, 0),
                        new Choice("Chair", 1, 1)
                }));
        c.register(mode);
        bind("mode", mode);
        this.weight = page.params.create(n.basePath() + "/" + n.weightAddress(index), 0f, page.definitions.get("ammWeight"));
        c.register(weight);
        bind("weight", weight);
    }

    @Override public final Parameter<Boolean> getMuteState() { return on; }
    /**
     * Returns null in chair mode and the per-channel mode otherwise; getEnabledState likewise
     * swaps solo for null.
     */
    @Override public final Parameter<Integer> getIndex() { if (chairMode) { return null; } return mode; }
    @Override public final Parameter<Boolean> getEnabledState() { if (chairMode) { return null; } return solo; }
    @Override public final boolean isActive() { return sourceId.getValue() != 65535; }
    /**
     * The pan slot carries sourceId, the channel's assignment value.
     */
    @Override public final Parameter<Integer> getPan() { return sourceId; }

    @Override public final Parameter<Float> getLevelValue() { if (chairMode) { return weight; } return null; }
    @Override public final Bus getMeterSource() { return label; }
}
