/*
 * Shows one section cell with an enable indicator over a content element, both bound to the
 * strip's first EQ band. The constructor gets its content from the overridable createChainContent
 * hook, so a subclass changes only the content and the band it binds. bind hides the cell when the
 * feature check fails or eq1 is absent. Otherwise it binds the indicator to the band's enable
 * parameter and the content to the whole strip. layout fills the tab frame and insets the content,
 * and draw paints tabs, then content, then the indicator on top.
 */
package lorviDex.strip2;

import lorviDex.bus.Bindable;
import lorviDex.strips.ChannelStrip;
import lorviDex.channel6.DataSource;
import lorviDex.element.Element;
import lorviDex.indicator.IndicatorWidget;
import lorviDex.node.NodeFactory;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;

public class ChainView<T extends Element & Bindable> extends DeviceView {
    protected final IndicatorWidget chainField;
    protected final T chainContent;

    public ChainView(ScreenManager contentView, SectionType type) {
        super(contentView, type);
        chainField = new IndicatorWidget(contentView, type.label);
        // This hook runs inside the ChainView constructor, before any subclass field initializers,
        // so an override must not read fields declared in its own class.
        chainContent = createChainContent();
        addChild(this.chainContent);
        addChild(this.chainField);
    }

    protected T createChainContent() {
        NodeFactory nodeFactory = this.renderer.context.nodes;

        return (T) NodeFactory.createComparison(this.screenManager, 2);
    }

    @Override
    public void bind(ChannelStrip patch, DataSource<?> dataSource) {
        // checkFeature has already hidden the cell, so only the early return is needed.
        if (!checkFeature(patch)) {
            return;
        }

        if (patch.eq1 == null) {
            setVisible(false);
            return;
        }
        this.chainField.bind(patch.eq1.getEnabled());
        ((Bindable) this.chainContent).bind(patch, dataSource);
        setVisible(true);
    }

    @Override
    public final void layout() {
        this.tabs.setBounds(this.x, this.y, this.width, this.height);
        float paddingLeft = this.tabs.getPadding();
        // Padding is removed on both sides: with padding 4 in a 100-wide cell, the content starts
        // at x + 4 and is 92 wide.
        float paddingRight = paddingLeft * 2;
        this.chainContent.setBounds(this.x + paddingLeft, this.y + paddingLeft, this.width - paddingRight, this.height - paddingRight);
        // Only places the indicator in the top-left corner; painting happens in draw.
        drawContent(this.chainField);
    }

    @Override
    public final void draw(Settings settings, float delay) {
        if (!this.visible) {
            return;
        }
        this.tabs.draw(settings, delay);
        this.chainContent.draw(settings, delay);
        this.chainField.draw(settings, delay);
    }
}
