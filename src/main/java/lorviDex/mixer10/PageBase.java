package lorviDex.mixer10;

import lorviDex.activity.ActivityData;
import lorviDex.config.JsonObject;
import lorviDex.state.GameState;

/**
 * A page of a console's editor that shows one part of the strip at its slot (overview, sends,
 * an effect or processing section); the editor opens the pages by their kind.
 */
public abstract class PageBase extends ActivityData {

    public PageBase(GameState<?> state, int kind) {
        super(state, kind);
    }

    /** The parameters the page is opened with (e.g. which of the strip's inserts); by default its arguments. */
    public void setParams(int... params) {
        super.setArgs(params);
    }

    public int[] getParams() {
        return super.getArgs();
    }

    @Override
    public void setArgs(int... args) {
        setParams(args);
    }

    @Override
    public int[] getArgs() {
        return getParams();
    }

    /** Takes up the state the page saved; by default nothing. */
    public void load(JsonObject data) {
    }

    @Override
    public void loadState(JsonObject data) {
        load(data);
    }

    /** The bit of the strip section the page shows; 0 for pages that show no single section. */
    protected int getMaxValue() {
        return 0;
    }
}
