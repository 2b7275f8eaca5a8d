package lorviDex.views;

import lorviDex.element.Element;
import lorviDex.knob.KnobWidget;
import lorviDex.layout.Container;
import lorviDex.layout.GridContainer;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls of an effect: a row of choice selectors at the top and a grid of knobs below.
 * Subclasses make their controls with {@link #selector} and {@link #knob}.
 */
public class EffectView extends BaseWidget {

    private final List<Element> selectors = new ArrayList<>();
    private final List<Element> knobs = new ArrayList<>();

    public EffectView(ScreenManager context) {
        super(context);
    }

    protected final ChoiceSelector selector(String label) {
        ChoiceSelector selector = addChild(new ChoiceSelector(context, label));
        selector.setHeight(Dimens.itemHeight);
        selectors.add(selector);
        return selector;
    }

    protected final KnobWidget knob(String label) {
        KnobWidget knob = addChild(new KnobWidget(context));
        knob.setLabel(label);
        knobs.add(knob);
        return knob;
    }

    @Override
    public void layoutChildren() {
        LinearContainer column = new LinearContainer(Container.FILL, Dimens.gap);
        if (!selectors.isEmpty()) {
            RowContainer row = new RowContainer(Container.FILL, Dimens.gap);
            row.mode = 1;
            for (Element selector : selectors) {
                row.add(selector);
            }
            row.setHeight(Dimens.itemHeight);
            column.add(row);
        }
        if (!knobs.isEmpty()) {
            int columns = Math.max(1, Math.min(knobs.size(), Math.round(width / Math.max(1.0f, Dimens.knobW * 1.2f))));
            GridContainer grid = new GridContainer(columns, Dimens.gap);
            for (Element knob : knobs) {
                grid.add(knob);
            }
            column.add(grid, 1.0f);
        }
        column.setBounds(x, y, width, height);
    }
}
