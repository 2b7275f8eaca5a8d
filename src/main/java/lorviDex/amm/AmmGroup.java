/*
 * One automixer group, made of an enabled flag stored at the group's address and the slot list
 * AmmBank assigns to it. The input strips are offered as candidates for those slots.
 */
package lorviDex.amm;

import lorviDex.choice.ChoiceOption;
import lorviDex.bank.GldBankSource;
import lorviDex.mixers2.ChannelState;
import lorviDex.mixers2.StripGroup;
import lorviDex.dynamics2.ParamIds;
import lorviDex.layout.AmmLayout;
import lorviDex.menu.ModelNode;
import lorviDex.param.Parameter;
import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.wrap.ParamWrapper;

import java.util.ArrayList;
import java.util.List;

public final class AmmGroup extends ModelNode implements StripGroup {
    private final Parameter<Boolean> enabled;
    /**
     * AmmBank.distributeChannels replaces this with a view of the bank's slots; it stays empty
     * until then.
     */
    List<? extends ChannelState> channels = new ArrayList<>();
    private final DataSource<?> dataSource;
    private final int index;

    public AmmGroup(GldBankSource<?> em, AmmLayout n, int index) {
        Parameter<Boolean> enabled = em.params.create(n.basePath() + "/" + n.groupAddress(index), false);
        em.getRegistry().register(enabled);
        // The raw parameter is what gets registered, while this wrapper is what gets bound and
        // returned.
        this.enabled = new ParamWrapper(enabled);
        bind(ParamIds.ENABLED, this.enabled);

        this.dataSource = em;
        this.index = index;
    }

    /**
     * Index 0 displays as AMM 1.
     */
    @Override public final String getDisplayName() { return "AMM " + (index + 1); }
    @Override public final Parameter<Boolean> getEnabled() { return enabled; }
    @Override public final List<ChannelState> getMixerList() { return (List) channels; }

    /**
     * The first entry is None with 65535, the value AmmChannelRouter treats as unassigned. Each
     * non-hidden input strip follows, keyed by its target id.
     */
    @Override public final List<ChoiceOption<ChannelStrip>> getMixCandidates() {
        final List<ChoiceOption<ChannelStrip>> candidates = new ArrayList<>();
        candidates.add(ChoiceOption.of(ChannelStrip.create("None"), 65535));
        for(ChannelStrip track: dataSource.getStrips(dataSource.mixer.input)) if(!track.target.hidden) {
                candidates.add(ChoiceOption.of(track, track.target.id));
        }
        return candidates;
    }
}
