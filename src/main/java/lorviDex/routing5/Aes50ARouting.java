/*
 * Screen for the AES50-A routing page, registered under id 108, whose panel starts at choice block
 * 0.
 */
package lorviDex.routing5;

import lorviDex.state.GameState;

public final class Aes50ARouting extends Aes50Routing {

    public Aes50ARouting(final GameState root) {
        super(root, 108);
    }

    @Override
    protected final String label() {
        return "A";
    }

    @Override
    protected final void bindPanel(Aes50Panel panel) {
        // Offset 0 binds the six columns to choice groups 0 to 5.
        panel.loadRouting( dataSource, 0 );
    }
}
