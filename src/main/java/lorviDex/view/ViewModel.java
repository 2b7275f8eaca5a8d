package lorviDex.view;

import lorviDex.strips.RouteTarget;

/**
 * What the mixing views of a console model share: the strip that is selected (the first strip
 * until another is selected).
 */
public class ViewModel {
    /** The target of the selected strip. */
    public RouteTarget selected = new RouteTarget(0, null);

    public void select(RouteTarget target) {
        this.selected = target;
    }
}
