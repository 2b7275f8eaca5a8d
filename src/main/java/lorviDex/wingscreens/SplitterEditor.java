package lorviDex.wingscreens;

import lorviDex.expression.ExpressionEditor;
import lorviDex.screen.ScreenManager;

/**
 * The EQ page of a WING strip: the strip's "peq" band with its preamp stages and source view.
 */
public final class SplitterEditor extends ExpressionEditor {

    public SplitterEditor(ScreenManager screen) {
        super(screen);
    }
}
