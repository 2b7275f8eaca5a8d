/*
 * Exposes a source setting as a choice between Off and channel numbers. The constructor creates a
 * parameter at the layout's cfgPathE address, registers it and attaches a SourceOption. That
 * option stores source ids in the parameter and converts them to and from 1-based channel numbers.
 * It does this through ranges built from the mixer's channel types, each mapping consecutive
 * channels to consecutive ids from a fixed base per type id.
 */
package lorviDex.source;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Channel;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlBase;
import lorviDex.device.DeviceContext;
import lorviDex.convert.Context;
import lorviDex.layout3.LayoutCalculator;
import lorviDex.observable.Observables;
import lorviDex.option.OptionBase;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;

import java.util.ArrayList;
import java.util.List;

/** Source selector - maps source ids to channel numbers (0 meaning off).
 * Built from a list of channel ranges, each mapped to a block of source ids. */
public final class SourceSelector extends ControlBase {

    public SourceSelector(DeviceContext ctx) {
        super();
        // An observable array of 31 values, all starting at 0.
        values = Observables.of(new float[31]);
        LayoutCalculator layout = ctx.getLayout();
        Parameter param = ctx.params.create(layout.cfgPathE(), 0);
        ctx.getRegistry().add(param);
        addOption(new SourceOption(param, ctx));
    }

    /** Range of channels mapped to a block of source ids */
    static final class SourceRange extends Channel {
        /** Starting source ID for the channel range */
        public final int sourceStart;

        public SourceRange(int id, int start, int width, int sourceStart) {
            super(null, null, id);
            this.start = start;
            this.width = width;
            this.sourceStart = sourceStart;
        }
    }

    /** Option that selects the source from the channel ranges */
    static final class SourceOption extends OptionBase {
        private final List<SourceRange> entries;
        private final DataSource<?> source;

        public SourceOption(Parameter param, DeviceContext ctx) {
            super(param);
            source = ctx;
            List<Channel> channels = ctx.mixer.getChannelTypes();
            entries = new ArrayList<>();
            for (int i = 0; i < channels.size(); i++) {
                Channel ch = channels.get(i);
                // For example, a type with id 1 starting at channel 16 maps that channel to source
                // id 5000 and the next one to 5001.
                int sourceStart = switch (ch.id) {
                    case 0 -> 4000;
                    case 1 -> 5000;
                    case 3 -> 7000;
                    case 6 -> 10000;
                    case 5 -> 12000;
                    case 4 -> 13000;
                    default -> -1;   // Channel types without sources are skipped
                };
                if (sourceStart >= 0) {
                    entries.add(new SourceRange(ch.id, ch.start, ch.width, sourceStart));
                }
            }
        }

        @Override
        public Context describe() {
            // Choice positions are consecutive, but values are 1-based strip positions: if strip 1
            // has no gate, strip 2 gets position 2 with value 3.
            int totalWidth = source.mixer.getTotalWidth();
            List<Choice> choices = new ArrayList<>();
            int idx = 0;
            choices.add(new Choice("Off", idx++, 0));
            for (int i = 0; i < totalWidth; i++) {
                ChannelStrip cs = source.strips[i];
                if (cs.gate != null) {
                    choices.add(new Choice(cs.toString(), idx++, i + 1));
                }
            }
            return new ChoiceParam("Source", choices.toArray(new Choice[0]));
        }

        @Override
        public Object getValue() {
            // With range start 16 and sourceStart 5000, id 5001 gives 16 + 1 + 1 = 18; ids in no
            // range give 0, which is Off.
            int sourceId = param.getValue().intValue();
            for (SourceRange range : entries) {
                if (sourceId >= range.sourceStart &&
                    sourceId < range.sourceStart + range.width) {
                    int offset = sourceId - range.sourceStart;
                    return range.start + offset + 1;  // +1 to convert 0-based to 1-based
                }
            }
            return 0;
        }

        @Override
        public void setValue(Object newValue, Object source) {
            // newValue must be an Integer; 0 stores 0, and numbers outside every range leave the
            // parameter unchanged.
            int channelId = (Integer) newValue;
            if (channelId == 0) {
                param.setValue(0, this);
                return;
            }
            // Channel 18 becomes 17, which in a range starting at 16 with sourceStart 5000 stores
            // 5001.
            channelId = channelId - 1;  // Convert from 1-based to 0-based
            for (SourceRange range : entries) {
                if (channelId >= range.start &&
                    channelId < range.start + range.width) {
                    int offset = channelId - range.start;
                    param.setValue(range.sourceStart + offset, this);
                    return;
                }
            }
        }
    }

    @Override
    public void update(int val, DataSource<?> source) {
        // The incoming value is raised by one before being written to output.
        output.setValue((val + 1), this);
    }
}
