/*
 * A ChannelState for one AMM slot. It forwards queries to the channel picked by its selection, or
 * to an empty NullChannelState when the selection is out of range; isActive and getPan answer from
 * the selection itself.
 */
package lorviDex.amm;

import lorviDex.bus.Bus;
import lorviDex.mixers2.ChannelState;
import lorviDex.mixers2.ChannelState.NullChannelState;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

import java.util.List;

public final class AmmChannelRouter implements ChannelState {
    final AmmBank bank;
    ChannelState delegate = new NullChannelState();
    final Parameter<Integer> selection = Observables.of(65535);
    public AmmChannelRouter(AmmBank bank) {
        this.bank = bank;
        // The selection is an index into the bank's channels, read at the moment it changes.
        // 65535, or any value outside 0 to size minus 1, falls back to a fresh NullChannelState.
        selection.addListener((v, p) -> {
            final List<AmmChannel> channels = bank.channels;
            if (v >= 0 && v < channels.size()) {
                delegate = channels.get(v);
            } else {
                delegate = new NullChannelState();
            }
        });
    }

    @Override public final Parameter<Boolean> getMuteState() { return delegate.getMuteState(); }
    @Override public final Parameter<Integer> getIndex() { return delegate.getIndex(); }
    @Override public final Parameter<Boolean> getEnabledState() { return delegate.getEnabledState(); }
    /**
     * Decided by the selection alone, so an out-of-range value other than 65535 still counts as
     * active.
     */
    @Override public final boolean isActive() { return selection.getValue() != 65535; }
    @Override public final Parameter<Integer> getPan() { return selection; }

    @Override public final Parameter<Float> getLevelValue() { return delegate.getLevelValue(); }
    @Override public final Bus getMeterSource() { return delegate.getMeterSource(); }
}
