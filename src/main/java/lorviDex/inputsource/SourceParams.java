package lorviDex.inputsource;

import lorviDex.adapter.ParameterAdapter;
import lorviDex.convert.Context;
import lorviDex.param.Parameter;
import lorviDex.routing.GroupNames;

/**
 * Parameters of a strip's input source.
 */
public final class SourceParams {
    private SourceParams() {
    }

    /**
     * The input group of a source as the position of its name among the group names; the console
     * stores the name. A name that is not among them reads as 0.
     */
    public static final class GroupParameter extends ParameterAdapter<String, Integer> {
        private final GroupNames.Lookup names;

        public GroupParameter(Parameter<String> group, GroupNames.Lookup names) {
            super(group);
            this.names = names;
        }

        @Override
        public Integer convertFrom(String value) {
            final String[] all = this.names.names();
            for (int i = 0; i < all.length; i++) {
                if (all[i].equals(value)) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public String convertTo(Integer value) {
            final String[] all = this.names.names();
            if (value == null || value < 0 || value >= all.length) {
                return this.wrapped.getValue();
            }
            return all[value];
        }

        @Override
        public Context getContext() {
            return this.names.getConverter();
        }
    }
}
