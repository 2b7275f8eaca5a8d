package lorviDex.mixer10;

import lorviDex.activity.ActivityData;
import lorviDex.state.GameState;

/**
 * A page of a console's editor that shows one part of the strip at its slot (overview, sends,
 * an effect or processing section); the editor opens the pages by their kind.
 */
public abstract class PageBase extends ActivityData {

    public PageBase(GameState<?> state, int kind) {
        super(state, kind);
    }

    /** The bit of the strip section the page shows; 0 for pages that show no single section. */
    protected int getMaxValue() {
        return 0;
    }
}
