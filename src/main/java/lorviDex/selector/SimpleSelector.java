/*
 * Selector over a plain ValueView whose value label fills the view's height minus the top and
 * bottom padding.
 */
package lorviDex.selector;

import lorviDex.geometry.Insets;
import lorviDex.screen.ScreenManager;
import lorviDex.views.ValueView;

public class SimpleSelector extends BaseSelector<ValueView> {
    public SimpleSelector(ScreenManager screen) {
        this(screen, "");
    }
    public SimpleSelector(ScreenManager screen, String label) {
        super(screen, label, new ValueView(screen, "") {
            @Override
            public final void arrange() {
                final Insets insets = this.getPadding();
                // For example, height 40 with top 4 and bottom 6 places the label at y + 6 with
                // height 30.
                valueLabel.y =  y + insets.bottom;
                valueLabel.height = height - insets.top - insets.bottom;
            }
        });
    }
}
