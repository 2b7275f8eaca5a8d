/*
 * Contract for a source of widget entries tied to a layout: it creates a panel factory from a
 * context, adds, removes and resets entries, and tests whether elements overlap a rectangle at rx,
 * ry with the given width and height.
 */
package lorviDex.binding5;

import lorviDex.config.ConfigException;
import lorviDex.context.Context;
import lorviDex.element.Element;
import lorviDex.layout5.Layout;
import lorviDex.presets2.ElementFactory;

import java.util.List;

public interface ViewSource {
    
    public ElementFactory createPanel(Context ctx);
    
    public Layout getLayout();
    
    public List<Widget> getEntries();
    
    public void removeEntry(Widget entry);
    
    public void reset();
    
    public void addEntry(Widget entry) throws ConfigException;
    
    public boolean intersects(List<Element> items, float rx, float ry , float width , float height);
}
