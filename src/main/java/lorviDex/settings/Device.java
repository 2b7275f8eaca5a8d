package lorviDex.settings;

import lorviDex.ui.Dimens;

/**
 * Properties of the device the app runs on that change how controls are handled.
 */
public final class Device {
    private Device() {
    }

    /**
     * The pointer travel, in the same units as {@link Dimens#unit}, that moves a control as far as
     * one unit does in normal mode: a fine drag moves a quarter as fast.
     */
    public static float getFineScale() {
        return Dimens.unit * 0.25f;
    }
}
