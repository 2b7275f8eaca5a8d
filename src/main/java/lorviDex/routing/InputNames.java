package lorviDex.routing;

import lorviDex.channel6.DataSource;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.options.OptionSource;
import lorviDex.param.Parameter;
import lorviDex.strips.ChannelStrip;

/**
 * The names of the inputs of the group an input link of a strip currently points at.
 */
public final class InputNames {
    private InputNames() {
    }

    /**
     * The input choices of one link of a strip (0 the main input, 1 the alternative one), read from
     * the group the link selects; a plain number while the group is unknown.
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

        /** The group the link selects, or null. */
        @SuppressWarnings("rawtypes")
        public OptionGroup<OptionItem> selectedGroup() {
            final OptionSource options = this.source == null ? null : this.source.optionSource();
            if (options == null || this.strip == null || this.strip.config == null) {
                return null;
            }
            final LinkBase[] links = this.strip.config.getLinks();
            if (this.link >= links.length) {
                return null;
            }
            final Parameter groupParam = links[this.link].typeParam();
            final Object value = groupParam == null ? null : groupParam.getValue();
            final GroupList<OptionItem> groups = options.getGroups(0);
            if (!(value instanceof Number) || groups == null) {
                return null;
            }
            // The alternative link counts "off" as its first group.
            final int index = ((Number) value).intValue() - (this.link > 0 ? 1 : 0);
            return index >= 0 && index < groups.size() ? groups.get(index) : null;
        }

        @Override
        public Context getConverter() {
            final OptionGroup<OptionItem> group = this.selectedGroup();
            if (group == null) {
                return null;
            }
            final Choice[] choices = new Choice[group.items.size()];
            for (int i = 0; i < choices.length; i++) {
                final OptionItem item = group.items.get(i);
                choices[i] = new Choice(OptionItem.labelOf(item, group), i, item.id);
            }
            return new ChoiceParam(group.name, choices);
        }
    }
}
