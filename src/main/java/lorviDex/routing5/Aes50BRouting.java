/*
 * Screen for the AES50-B routing page, registered under id 109, whose panel starts at choice block
 * 6.
 */
package lorviDex.routing5;

import lorviDex.state.GameState;

public final class Aes50BRouting extends Aes50Routing {

    public Aes50BRouting(final GameState root) {
        super(root, 109);
    }

    @Override
    protected final String label() {
        return "B";
    }

    @Override
    protected final void bindPanel(Aes50Panel panel) {
        // Offset 6 binds the six columns to choice groups 6 to 11, right after those of port A.
        panel.loadRouting( dataSource, 6 );
    }
}
