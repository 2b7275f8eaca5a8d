package lorviDex.holder;

import lorviDex.editor.BaseEditor;
import lorviDex.node.NodeFactory;
import lorviDex.screen.ScreenManager;

/**
 * What the widgets of a window need from the open project: the node factory of the editor, which
 * makes the views of the mixer's parts.
 */
public final class WidgetHolder {
    public final Widgets widget;

    public WidgetHolder(ScreenManager screen) {
        final Object editor = screen.engine.getEditor();
        this.widget = new Widgets(editor instanceof BaseEditor ? ((BaseEditor) editor).view : null);
    }

    /** The parts that make widgets. */
    public static final class Widgets {
        /** Makes the views of the mixer's parts; null without an open project. */
        public final NodeFactory factory;

        Widgets(NodeFactory factory) {
            this.factory = factory;
        }
    }
}
