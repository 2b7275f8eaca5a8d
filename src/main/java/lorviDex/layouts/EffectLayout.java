package lorviDex.layouts;

import lorviDex.screen.ScreenManager;

/**
 * The layout of the controls on an effect page of the X32/M32 family: the controls in rows of a
 * fixed number, from top to bottom. Each effect type with a layout of its own extends it.
 */
public class EffectLayout extends PanelLayout {

    public EffectLayout(ScreenManager screen) {
        super(screen);
    }

    protected EffectLayout(ScreenManager screen, int perRow) {
        super(screen, perRow);
    }
}
