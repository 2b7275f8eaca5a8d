package lorviDex.routing;

import lorviDex.dynamics2.InsertEffect;
import lorviDex.options.GroupList;
import lorviDex.options.LinkBase;
import lorviDex.options.OptionGroup;
import lorviDex.options.OptionItem;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.util.Pair;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows where an insert is routed: the names of the options its send slots point at, as its slot
 * menu lists them ("None" where a slot points at none); it follows the slots' values.
 */
public class RouteSlots extends BaseWidget implements ParameterListener<Object> {
    private final LabelWidget label;
    private final List<Parameter> watched = new ArrayList<>();
    private InsertEffect insert;

    public RouteSlots(ScreenManager context) {
        super(context);
        this.label = addChild(new LabelWidget(context, ""));
    }

    @SuppressWarnings("unchecked")
    public void bind(InsertEffect insert) {
        unbind();
        this.insert = insert;
        for (LinkBase link : insert.getSlots()) {
            for (Parameter parameter : new Parameter[] {link.indexParam(), link.typeParam()}) {
                if (parameter != null) {
                    parameter.addListener(this);
                    watched.add(parameter);
                }
            }
        }
        update();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void unbind() {
        for (Parameter parameter : watched) {
            parameter.removeListener(this);
        }
        watched.clear();
        insert = null;
    }

    @Override
    public void dataChanged(Object value, Object source) {
        update();
    }

    private void update() {
        if (insert == null) {
            return;
        }
        final GroupList<OptionItem> menu = insert.getSlotMenu();
        final StringBuilder text = new StringBuilder();
        for (LinkBase link : insert.getSlots()) {
            final Pair<Integer, Integer> target = LinkBase.toPair(link);
            final Pair<OptionGroup<OptionItem>, OptionItem> match = link.typeParam() != null
                    ? menu.find(target.first, target.second) : menu.findUnit(target.second);
            text.append(text.length() == 0 ? "" : ", ").append(match == null || match.second == null ? "None" : match.second.label);
        }
        label.setText(text.toString());
    }

    @Override
    protected float contentWidth() {
        return label.getPreferredWidth();
    }

    @Override
    protected float contentHeight() {
        return label.getPreferredHeight();
    }

    @Override
    public void layoutChildren() {
        label.setBounds(x, y, width, height);
    }

    @Override
    public void dispose() {
        unbind();
        super.dispose();
    }
}
