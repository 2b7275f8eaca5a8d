package lorviDex.state;

import lorviDex.help.HelpInfo;

/**
 * A setup entry a mixer reports: its values, each a named item with a meter point.
 */
public class SettingEntry {
    private final Value[] values;

    public SettingEntry(Value... values) {
        this.values = values;
    }

    public Value[] getValues() {
        return values;
    }

    /** One value of the entry. */
    public static class Value {
        public final String name;
        private final HelpInfo help;

        public Value(String name, HelpInfo help) {
            this.name = name;
            this.help = help;
        }

        /** The meter point of the value. */
        public HelpInfo getHelp() {
            return help;
        }
    }
}
