/*
 * Pairs a component name and its doc text with an optional factory; create returns null until
 * WidgetRegistry.register assigns a factory.
 */
package lorviDex.widgetfactory;

import lorviDex.screen.ScreenManager;
import lorviDex.element.Element;
import lorviDex.util.Registry;
import lorviDex.table.Table;

/**
 * Single widget factory entry descriptor class.
 */
public final class WidgetEntry {
    public final String componentName, comment;
    /**
     * Set at most once per entry, because a second matching registration makes register throw
     * ConfigException.
     */
    protected Registry.Filter<Element, ScreenManager, Table.Row> factory;

    public WidgetEntry(String name, String doc) {
        this.componentName = name;
        this.comment = doc;
    }

    public final Element create(ScreenManager screen, Table.Row row) {
        if(factory != null)
            return factory.get(screen, row);
        
        return null;
    }
}
