package lorviDex.split;

import lorviDex.activity.ActivityData;
import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the view of a channel view panel, which shows its activity ({@link ActivityData}, the
 * channel overview) beside the layout; how the view draws it is not part of this build, so the view
 * stays empty.
 */
public final class SplitView extends Element {
    /** The activity shown, or null when the screen manager has none. */
    public final ActivityData activity;

    public SplitView(ScreenManager screen, ActivityData activity) {
        super(screen);
        this.activity = activity;
    }
}
