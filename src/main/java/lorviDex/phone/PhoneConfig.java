package lorviDex.phone;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.layout.Slot;
import lorviDex.pipeline.ChainBuilder;
import lorviDex.pipeline.StageBuilder;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the strips of one channel type of a console whose strips are addressed through a
 * per-type address table: the part builders of the strip (dynamics, gate, FBA, sends ...) read the
 * addresses, the rules of the type and its layout from here. The console family supplies the
 * table, the rules and the layout, and the parts each strip gets.
 */
public abstract class PhoneConfig extends StageBuilder<DataSource<?>> {
    /** The strip being built. */
    public ChannelStrip strip;
    /** Position of the strip being built within its channel type. */
    public int index;
    /** The addresses of the strip's values. */
    public final Addresses params;
    /** Which optional parts the channel type has. */
    public final Rules rules;
    /** How the channel type's strips and sends are laid out. */
    public final Layout layout;
    /** The start of the path of the type's values, such as the group switches. */
    public final String prefix;
    /**
     * The mixer-side values the part builders read: the channel fader switch that the bypass of an
     * odd strip follows ({@code params.BypassFactory}). Which console value that switch is is not
     * known to this build (README, "Stand-ins"), so it is a value of the app alone.
     */
    public final MixerValues mixer = new MixerValues();

    /** The mixer-side values of {@link #mixer}. */
    public static final class MixerValues {
        public final ChannelValues channel = new ChannelValues();
    }

    /** The channel values of {@link MixerValues}. */
    public static final class ChannelValues {
        public final lorviDex.param.Parameter<Boolean> fader = lorviDex.observable.Observables.of(Boolean.FALSE);
    }

    protected PhoneConfig(ChainBuilder<DataSource<?>> parent, Channel channel, Addresses params, Rules rules,
                          Layout layout, String prefix) {
        super(parent, channel);
        this.params = params;
        this.rules = rules;
        this.layout = layout;
        this.prefix = prefix;
    }

    @Override
    public ChannelStrip createInitialState() {
        this.index = this.count;
        return this.strip = super.createInitialState();
    }

    /** The addresses of the values of the strip being built. */
    public interface Addresses {
        /** Index of the strip's block in the console's tables. */
        int base();

        /** A value of a block. */
        String param(int id, int base);

        /** A value of a block at a slot (a band, a send ...). */
        String paramFor(int id, int base, int slot);

        String gainParam();

        String nameParam();

        /** The switch that shows the strip's name on the console. */
        String nameValue();

        String countParam();

        String modelParam();

        String busConfigParam();

        String dcaParam(int group);

        String muteParam(int group);
    }

    /** Which optional parts a strip of the channel type gets. */
    public interface Rules {
        boolean check(PhoneConfig config, int rule);
    }

    /** How the strips of the channel type are laid out. */
    public static class Layout {
        /** The kind of layout: 1 for a plain row of strips, 100 for preamp strips. */
        public final int kind;
        /** Strips of the type. */
        public final int total;
        /** The channel types the strips send to, in send order. */
        public final List<Slot> slots = new ArrayList<>();

        public Layout(int kind, int total) {
            this.kind = kind;
            this.total = total;
        }
    }
}
