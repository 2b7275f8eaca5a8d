package lorviDex.containers;

import lorviDex.layout.LayoutNode;
import lorviDex.layout.LinearContainer;
import lorviDex.windows.Host;

/**
 * The content of an editor panel: its panels one below the other, the given space apart, filling
 * the width of the window the editor shows in ({@link #owner}).
 */
public final class ModuleLayout extends LinearContainer {
    /** The window the panels show in. */
    public Host owner;

    public ModuleLayout(float spacing) {
        super(FILL, spacing);
    }

    public void addPanel(LayoutNode panel) {
        add(panel);
    }
}
