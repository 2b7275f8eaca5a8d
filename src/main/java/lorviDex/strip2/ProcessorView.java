/*
 * Base for dynamics-style cells: a content element from createContent beside a curve canvas inside
 * the tab frame, with a title indicator in the top-left corner. The constructor calls createTitle
 * and createContent before any subclass field is initialized, so overrides must not depend on
 * subclass fields. Subclasses find their control in bind and pass it to bindProcessor. The content
 * draws in the regular pass; the canvas and title draw in the overlay pass, above everything else.
 */
package lorviDex.strip2;

import lorviDex.bus.Bindable;
import lorviDex.canvas.Canvas;
import lorviDex.strips.ChannelStrip;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.element.Element;
import lorviDex.indicator.IndicatorWidget;
import lorviDex.layout.Viewport;
import lorviDex.layout.Frame;
import lorviDex.layout.Scale;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.ui.Dimens;

public abstract class ProcessorView<T extends Element & Bindable> extends DeviceView {
    final Canvas processorCanvas;
    final IndicatorWidget titleField;
    private final T contentView;

    public ProcessorView(ScreenManager contentView, SectionType type) {
        super(contentView, type);
        this.titleField = new IndicatorWidget(this.screenManager, createTitle());
        this.processorCanvas = new Canvas(contentView);
        // Curve line width is 0.4 of the base size unit.
        this.processorCanvas.setLineWidth(Dimens.baseSize * 0.4f);
        this.contentView = createContent();
        addChild(this.contentView);
        addChild(this.processorCanvas);
        addChild(this.titleField);
    }

    protected abstract T createContent();

    protected abstract String createTitle();

    @Override
    public final void layout() {
        Viewport contentPane = new Viewport(Dimens.gap);
        // Resets the content's scale to 1 on each layout.
        new Scale(1.0f).apply(this.contentView);
        contentPane.main = this.contentView;
        // The canvas is placed as side content, and the content element, as main, takes the
        // remaining space.
        contentPane.setSideContent(this.processorCanvas);
        new Frame(null, this.tabs, contentPane.build()).build().setBounds(this.x, this.y, this.width, this.height);
        drawContent(this.titleField);
    }

    @Override
    public final void draw(Settings settings, float delay) {
        if (!this.visible) {
            return;
        }
        this.tabs.draw(settings, delay);
        this.contentView.draw(settings, delay);
    }

    @Override
    public final void drawOverlay(Settings settings) {
        if (!this.visible) {
            return;
        }
        this.processorCanvas.draw(settings, 1.0f);
        this.titleField.draw(settings, 1.0f);
    }

    /**
     * The control must be non-null, since its enable parameter is read. This binds the content to
     * the whole strip, the curve to the control and the title to the control's enable, then shows
     * the cell.
     */
    public final void bindProcessor(Control control, ChannelStrip patch, DataSource<?> dataSource) {
        ((Bindable) this.contentView).bind(patch, dataSource);
        this.processorCanvas.setCurve(control);
        this.titleField.bind(control.getEnabled());
        setVisible(true);
    }
}
