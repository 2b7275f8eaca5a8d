package lorviDex.widget;

import lorviDex.hud.Hud;
import lorviDex.screen.ScreenManager;

/**
 * Finds the title a panel shows from where it sits: {@link #node} stands for the panel's place in
 * the window, and its parent for the window header, which holds the title of the current screen.
 */
public final class TitleHelper {

    /** One level of the chain from a panel up to the window header. */
    public static final class Node {
        public final Node parent;
        private final Hud hud;

        Node(Node parent, Hud hud) {
            this.parent = parent;
            this.hud = hud;
        }

        /** The header's title, or the title above this node; empty when there is none. */
        public String getTitle() {
            if (this.hud != null) {
                return this.hud.getTitle();
            }
            return this.parent != null ? this.parent.getTitle() : "";
        }
    }

    public final Node node;

    public TitleHelper(ScreenManager manager) {
        final Hud hud = manager.host != null ? manager.host.getHud() : null;
        this.node = new Node(new Node(null, hud), null);
    }
}
