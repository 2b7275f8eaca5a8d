package lorviDex.widget;

import lorviDex.editor.BaseEditor;
import lorviDex.node.NodeFactory;
import lorviDex.screen.ScreenManager;

/**
 * What a strip section cell reaches of the open project to draw its content: the node factory of
 * the editor, which makes the views of the strip's parts.
 */
public final class Renderer {
    public final Context context;

    public Renderer(ScreenManager screen) {
        final Object editor = screen.engine.getEditor();
        this.context = new Context(editor instanceof BaseEditor ? ((BaseEditor) editor).view : null);
    }

    /** The editor's side. */
    public static final class Context {
        /** Makes the views of the strip's parts; null without an open project. */
        public final NodeFactory nodes;

        Context(NodeFactory nodes) {
            this.nodes = nodes;
        }
    }
}
