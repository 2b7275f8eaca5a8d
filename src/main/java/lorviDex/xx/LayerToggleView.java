package lorviDex.xx;

import lorviDex.screen.ScreenManager;
import lorviDex.services.Services;
import lorviDex.element.Element;
import lorviDex.ajf.ColorUtils;
import lorviDex.theme.Table;
import lorviDex.render.Settings;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.channel6.ChannelDef;
import lorviDex.options.OptionItem;
import lorviDex.xf.Background;

/**
 * A view of a toggle option bound to an {@link Integer} value.
 * 
 * The view shows the label of the option over a background whose style, like the text color, follows the selected item.
 */
public final class LayerToggleView
    extends Element
    implements LabelProvider
{
    private final Background background = new Background();
    private final LabelWidget content;

    /* The data source to bind to the view. */
    private Parameter<Integer> valueSource;

    /* Callback to react to value changes. */
    private final ValueListener listener = new ValueListener();

    public LayerToggleView(final ScreenManager screen) {
        this(screen, "");
    }

    /**
     * Create a new toggle view.
     * 
     * @param screen The screen manager.
     * @param label The text of this view.
     */
    public LayerToggleView(final ScreenManager screen, final String label) {
        super(screen);

        content = new LabelWidget(screen, label, 0, 2);
    }

    /**
     * Bind this view to the given option.
     */
    public final void bind(final OptionItem option) {
        Parameter parameter;
        if ((parameter = option.getParameter()) != null) {
            content.bind(parameter);
        }

        valueSource = option.getValueSource();
        if (valueSource != null) {
            valueSource.addListener(listener);
            // Applies the current value at once, so the style matches before any change arrives.
            listener.onValueChanged(valueSource.getValue());
        }
    }

    @Override
    public final String getLabel() {
        return content.getLabel();
    }

    @Override
    public final void unbind() {
        content.unbind();

        if (valueSource != null) {
            // The text is cleared only when a value source was bound.
            content.setText("");
            valueSource.removeListener(listener);
            valueSource = null;
        }
    }

    @Override
    public final void layout() {
        background.setBounds(x, y, width, height);

        // The label is inset by the background padding on every side. For example, width 100 with
        // padding 4 gives a label 92 wide.
        float p = background.padding;
        content.setBounds(x + p, y + p, width - 2 * p, height - 2 * p);
    }

    @Override
    public final void draw(final Settings settings, final float delta) {
        background.draw(settings);
        content.draw(settings, delta);
    }

    @Override
    public final boolean touchDown(final float x_, final float y_, final int pointer) {
        // Returns false, so touches are never consumed here.
        return false;
    }

    @Override
    public final void touchDragged(final float x_, final float y_) {
        // do nothing
    }

    @Override
    public final void touchUp(final float x_, final float y_, final int pointer) {
        // do nothing
    }

    /**
     * Sub-class to provide a callback for the selection index of the {@link #valueSource}.
     */
    final class ValueListener
        implements ParameterListener
    {
        public final void onValueChanged(final Integer v) {
            // The selected value is an index into the colours of the open console (its ChannelDefs).
            // The background style is looked up as the channel name plus " enabled".
            ChannelDef channel = new Services(manager).project.dataSource.mixer.getSlots(0)[v];
            Table.Entry entry = theme.styles.getEntry(channel.name + " enabled");

            background.applyStyle(entry);
            // The alpha is set after the style is applied, so the style's own alpha never shows.
            background.setAlpha(0.0F);

            float color = ColorUtils.encode(entry.getColor("color"));
            content.setColor(color);
        }

        @Override
        public final void dataChanged(final Object oldValue, final Object newVal) {
            onValueChanged((Integer)oldValue);
        }
    }
}
