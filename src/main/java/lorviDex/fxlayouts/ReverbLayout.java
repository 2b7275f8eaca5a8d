package lorviDex.fxlayouts;

import lorviDex.screen.ScreenManager;

/**
 * The effect layout shared by the WING's hall, room, chamber, plate, concert and ambience reverbs:
 * a grid of two rows sized by the reverb's number of values.
 */
public final class ReverbLayout extends ParamGridLayout {

    public ReverbLayout(ScreenManager screen, int count) {
        super(screen, count);
    }
}
