package lorviDex.widgets;

import lorviDex.channel6.DataSource;
import lorviDex.editor.BaseEditor;
import lorviDex.model.Engine;
import lorviDex.node.NodeFactory;
import lorviDex.screen.ScreenManager;

/**
 * What a channel module panel reaches of the open project: the mixer data of the session and the
 * node factory of the editor.
 */
public final class ScreenContext {
    public final Manager manager;
    public final Nodes nodes;

    public ScreenContext(ScreenManager screen) {
        final Engine.Session session = screen.engine.getSession();
        this.manager = new Manager(session == null ? null : session.getDataSource());
        final Object editor = screen.engine.getEditor();
        this.nodes = new Nodes(editor instanceof BaseEditor ? ((BaseEditor) editor).view : null);
    }

    /** The session's side. */
    public static final class Manager {
        /** The open mixer's data; null while no mixer is open. */
        public final DataSource<?> dataSource;

        Manager(DataSource<?> dataSource) {
            this.dataSource = dataSource;
        }
    }

    /** The editor's side. */
    public static final class Nodes {
        /** Makes the views of the mixer's parts; null without an open project. */
        public final NodeFactory options;

        Nodes(NodeFactory options) {
            this.options = options;
        }
    }
}
