/*
 * Lays widgets out inside one inner panel: the public constructor adds a header for each titled
 * section and then widgets for the section's enabled items, and every add or addChild call is
 * redirected into that panel. layoutChildren places the visible children in rows that wrap, using
 * a gap of three Dimens.padding units. It then stretches the panel over the widget's bounds.
 */
package lorviDex.mixer4;

import lorviDex.blocks.FullWidthElement;
import lorviDex.ui.Dimens;
import lorviDex.element.Element;
import lorviDex.geometry.Size;
import lorviDex.headers.SectionHeader;
import lorviDex.items.Item;
import lorviDex.items.ItemGroup;
import lorviDex.widget.BaseWidget;
import lorviDex.panels.Panel;
import lorviDex.panels.PanelBase;
import lorviDex.screen.ScreenManager;

import java.util.List;

public final class MixItemLayout extends BaseWidget
{
    private final PanelBase itemsPanel = new Panel(this.screen);

    private MixItemLayout(ScreenManager screenManager)
    {
        super(screenManager);
        // super.addChild is needed here because addChild is overridden to put elements into itemsPanel.
        super.addChild(this.itemsPanel);
    }

    /**
     * Sections with a null title get no header, and items whose isEnabled is false get no widget.
     */
    public MixItemLayout(ScreenManager screenManager, List<? extends ItemGroup> sections)
    {
        this(screenManager);
        for (ItemGroup section : sections) {
            if (section.title != null) {
                add(new SectionHeader(screenManager, section.title));
            }
            for (Item item : section.items) {
                if (item.isEnabled()) add(item.createWidget(screenManager));
            }
        }
    }

    public final void add(Element element)
    {
        this.itemsPanel.addChild(element);
    }

    /**
     * Redirects to the inner panel, so layoutChildren sees every child added through either
     * method.
     */
    @Override
    public final <T extends Element> T addChild(T child)
    {
        return this.itemsPanel.addChild(child);
    }

    // Full-width elements take a row of their own; other items flow left to right and wrap.
    @Override
    public final void layoutChildren()
    {
        // Trace with padding 12, left 0 and width 300: leftStart is 12 and rightLimit 312. Items
        // 100 wide end at nextX 124 and then 236; a third would reach 348 and wraps.
        float padding = Dimens.padding * 3.0F;
        float leftStart;
        float x = leftStart = this.left + padding;
        float y = this.top + padding;
        float rightLimit = leftStart + this.width;
        float rowMaxHeight = 0.0F;

        List items = this.itemsPanel.children;
        int count = items.size();
        int rowItems = 0;
        for (int i = 0; i < count; i++)
        {
            Element item = (Element) items.get(i);
            if (!item.isVisible())
            {
                continue;
            }
            else if (item instanceof FullWidthElement)
            {
                float headerHeight = item.getPreferredSize().height;
                // Ends a started row first, so the full-width element starts below that row's
                // tallest item.
                if (rowItems > 0)
                {
                    y += rowMaxHeight + padding;
                    rowMaxHeight = 0.0F;
                }
                item.setBounds(leftStart, y, this.width, headerHeight);
                y += headerHeight + padding;
                x = leftStart;
                rowItems = 0;
            }
            else
            {
                rowItems++;
                Size size = item.getPreferredSize();
                float itemWidth = size.width;
                // A width of -1 means fill: with width 300 and padding 12 the item gets 288, and
                // 12+288+12 equals rightLimit, so it fits on a row by itself.
                if (itemWidth == -1.0F) {
                    itemWidth = this.width - padding;
                }
                float nextX = x + itemWidth + padding;
                if (nextX > rightLimit) {
                    y += rowMaxHeight + padding;
                    rowMaxHeight = 0.0F;
                    // The wrapped item is the first of the new row, so the count restarts at 1.
                    rowItems = 1;
                    x = leftStart;
                    nextX = leftStart + itemWidth + padding;
                }
                item.setBounds(x, y, itemWidth, size.height);
                x = nextX;
                rowMaxHeight = Math.max(size.height, rowMaxHeight);
            }
        }
        // The inner panel covers the whole widget; children keep the bounds set above.
        this.itemsPanel.setBounds(this.left, this.top, this.width, this.height);
    }
}
