/*
 * Something that yields a widget, a category name and a label; FixedPreset wraps a ready widget
 * and forwards the name and label to it.
 */
package lorviDex.presets2;

import lorviDex.binding5.Widget;
import lorviDex.model.Labeled;

public interface Preset extends Labeled {
    Widget getElement();

    String getName();

    final class FixedPreset implements Preset {
        private final Widget widget;

        public FixedPreset(Widget widget) {
            this.widget = widget;
        }

        @Override
        public final Widget getElement() {
            return widget;
        }

        @Override
        public final String getName() {
            // The name comes from the widget's category, unlike the fixed "Presets" of BasePreset.
            return widget.getCategory();
        }

        @Override
        public final String label() {
            return widget.label();
        }
    }
}
