package lorviDex.font;

import lorviDex.ui.Dimens;

/**
 * Text sizes of the app that are not part of the general dimensions.
 */
public final class Fonts {
    /** Size of small print such as the labels of a fader scale. */
    public static float smallSize = 0.7f * Dimens.textSize;

    private Fonts() {
    }

    /** Recomputes the sizes after the UI scale changed. */
    public static void update() {
        smallSize = 0.7f * Dimens.textSize;
    }
}
