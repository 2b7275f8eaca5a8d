package lorviDex.mixcopy;

import lorviDex.channel6.DataSource;
import lorviDex.choice.ChoiceOption;
import lorviDex.levels.CopyResult;
import lorviDex.observable.Observables;
import lorviDex.send2.SendItem;
import lorviDex.send2.Signal;
import lorviDex.strips.ChannelStrip;

/**
 * The copy of one mix of a mixer onto another: finds the mixes and the values of each strip
 * towards them. The plan is also the source of the values it writes.
 */
public final class CopyPlan {
    public final Mixes mixes;

    public CopyPlan(DataSource<?> source) {
        this.mixes = new Mixes(source);
    }

    /** A result whose only value is a fixed level, such as 0 dB or the lowest level. */
    public static CopyResult fixedLevel(ChannelStrip strip, float level) {
        return new CopyResult(Observables.of(level), null, null, null);
    }

    /** The mixes of the mixer and the strips that send to them. */
    public static final class Mixes {
        private final DataSource<?> source;
        /** Every strip of the mixer. */
        public final ChannelStrip[] channels;

        Mixes(DataSource<?> source) {
            this.source = source;
            this.channels = source.strips;
        }

        /** The strip of the mix with the id of the mixer's mix choices; null for none. */
        public ChannelStrip channelAt(int id) {
            for (ChoiceOption<?> option : source.choices) {
                if (option.index == id && option.value instanceof ChannelStrip) {
                    return (ChannelStrip) option.value;
                }
            }
            return null;
        }

        /**
         * The values of a strip towards the mix with the id: its send for a mix id of 0 or more,
         * its main fader for -1. Pan and tap are left out when asked.
         */
        public CopyResult resolveSend(ChannelStrip strip, int id, boolean withoutPan, boolean withoutTap) {
            final Signal signal = source.findSignal(strip, id);
            if (signal == null) {
                return CopyResult.EMPTY;
            }
            CopyResult.Tap tap = null;
            if (id >= 0 && !withoutTap) {
                final SendItem send = source.findSend(strip, id);
                if (send != null && send.tapAutomation != null) {
                    tap = new CopyResult.Tap(send.tapAutomation);
                }
            }
            return new CopyResult(signal.level, tap, withoutPan ? null : signal.pan, signal.on);
        }
    }
}
