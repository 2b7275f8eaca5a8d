package lorviDex.widgetfactory;

import lorviDex.screen.ScreenManager;
import lorviDex.util.Registry;
import lorviDex.element.Element;
import lorviDex.table.Table;
import lorviDex.config.ConfigException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Widget factory.
 * <p>
 * Registers specific filters for widgets, allowing to
 * dynamically assign factory for all widget types.
 */
public final class WidgetRegistry {
    public final List<WidgetEntry> entries = new ArrayList<WidgetEntry>();
    static final CharSequence commentMarker = "pass-comment";

    /**
     * Assigns filter to specified component names.
     */
    public final void register(String pName, Registry.Filter<Element, ScreenManager, Table.Row> f) throws ConfigException {
        final Pattern pattern = Pattern.compile(pName);

        for (final WidgetEntry entry : entries) {
            if (pattern.matcher(entry.componentName).matches()) {
                // A second factory for the same entry is rejected, so the order of registration
                // never decides which one wins.
                if (entry.factory != null)
                    throw new ConfigException();

                entry.factory = f;
            }
        }
    }
}
