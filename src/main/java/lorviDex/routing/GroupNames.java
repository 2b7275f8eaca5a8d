package lorviDex.routing;

import java.util.ArrayList;
import java.util.List;

import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.options.GroupList;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.strips.ChannelStrip;

/**
 * The names of the input groups a strip's source can come from, as the console's routing choices
 * list them.
 */
public final class GroupNames {
    /** The name of the choice that leaves an alternative input unused. */
    public static final String OFF = "OFF";

    private GroupNames() {
    }

    /**
     * The group names for one input link of a strip (0 the main input, 1 the alternative one); the
     * alternative input can also be off.
     */
    public static final class Lookup implements Convertible {
        public final DataSource<?> source;
        public final ChannelStrip strip;
        public final int link;

        public Lookup(DataSource<?> source, ChannelStrip strip, int link) {
            this.source = source;
            this.strip = strip;
            this.link = link;
        }

        /** The group names of a link of the strip the builder is building, on its mixer. */
        public Lookup(lorviDex.pipeline.StageBuilder<?> builder, ChannelStrip strip, int link) {
            this(builder.node, strip, link);
        }

        /** The group names in choice order. */
        public String[] names() {
            final List<String> names = new ArrayList<>();
            if (this.link > 0) {
                names.add(OFF);
            }
            final OptionSource options = this.source == null ? null : this.source.optionSource();
            final GroupList<OptionItem> groups = options == null ? null : options.getGroups(0);
            if (groups != null) {
                for (OptionGroup<OptionItem> group : groups) {
                    names.add(group.name);
                }
            }
            return names.toArray(new String[0]);
        }

        @Override
        public Context getConverter() {
            return new ChoiceParam("Group", Choice.fromLabels(this.names()));
        }
    }
}
