package lorviDex.views;

import lorviDex.geometry.Size;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.Padding;
import lorviDex.node.Child;

/**
 * A section of a panel's layout: its content inset by the standard padding, placed by the panel
 * as one of its parts. It is active while it has content.
 */
public class SectionWrapper extends Padding implements Child {

    public SectionWrapper(LayoutNode content) {
        super(content);
    }

    @Override
    public Size getSize() {
        return new Size(getPreferredWidth(), getPreferredHeight());
    }

    @Override
    public boolean isActive() {
        return content != null;
    }
}
