package lorviDex.menuwidgets;

import lorviDex.buttons.Button;
import lorviDex.intent.Intent;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.ClickListener;
import lorviDex.widget.BaseWidget;

/**
 * Menus shown inside a row.
 */
public final class MenuWidgets {
    private MenuWidgets() {
    }

    /**
     * The items of a row's menu as a row of buttons, shown where the row has room for them; a
     * click tells the {@link #owner} the id of the item.
     */
    public static final class ItemMenu extends BaseWidget {
        public ClickListener owner;
        private float size;

        public ItemMenu(ScreenManager screen, Intent[] items) {
            super(screen);
            for (Intent item : items) {
                Button button = new Button(screen, item.label, item.id);
                button.listener = id -> {
                    if (owner != null) {
                        owner.onClick(id);
                    }
                };
                addChild(button);
            }
        }

        /** The height of the buttons; the row of them is as wide as they need side by side. */
        public void setSize(float size) {
            this.size = size;
            setSize(size * 2.0f * children.size(), size);
        }

        /** Whether the buttons are shown. */
        public boolean isExpanded() {
            return visible && size > 0.0f;
        }

        @Override
        public void layoutChildren() {
            RowContainer row = new RowContainer(Container.CENTER);
            for (int i = 0; i < children.size(); i++) {
                row.add(children.get(i), 1);
            }
            row.build().setBounds(x, y, width, height);
        }
    }
}
