package lorviDex.dimens;

import lorviDex.ui.ClickListener;

/**
 * Told when a part of an editor panel is clicked, such as the apply button of a settings panel or
 * a slot of the rack an effect editor was opened from.
 */
public interface LayoutBounds extends ClickListener {
}
