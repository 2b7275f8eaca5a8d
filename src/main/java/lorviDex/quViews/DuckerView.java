package lorviDex.quViews;

import lorviDex.bus.Bindable;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.ParamIds;
import lorviDex.element.Element;
import lorviDex.menu.Menu;
import lorviDex.param.Parameter;
import lorviDex.screen.ScreenManager;
import lorviDex.section.SectionType;
import lorviDex.strip2.ChainView;
import lorviDex.strips.ChannelStrip;

/**
 * The ducker cell of a strip: the ducker's graph with its on switch in the corner. Strips without
 * a ducker hide the cell.
 *
 * @param <T> the graph
 */
public class DuckerView<T extends Element & Bindable> extends ChainView<T> {

    public DuckerView(ScreenManager screen, SectionType type) {
        super(screen, type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(ChannelStrip patch, DataSource<?> dataSource) {
        if (!checkFeature(patch)) {
            return;
        }
        final Menu ducker = patch.listeners.child(ParamIds.DUCKER);
        if (ducker == null) {
            setVisible(false);
            return;
        }
        final Parameter<?> on = ducker.getValue();
        if (on != null && on.getValue() instanceof Boolean) {
            this.chainField.bind((Parameter<Boolean>) on);
        } else {
            this.chainField.unbind();
        }
        this.chainContent.bind(patch, dataSource);
        setVisible(true);
    }
}
