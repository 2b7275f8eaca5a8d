package lorviDex.mixerbars;

import lorviDex.buttons.Button;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerHost;
import lorviDex.layers.LayerListener;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of buttons, one for each layer of the mixer view; a click shows the layer, and the button
 * of the shown layer is lit. The row is made again when the layers change. The buttons are
 * stacked when the bar stands upright (orientation 1, or taller than wide without one), and the
 * bar then takes the height it is given; lying, it is one button high.
 */
public final class LayerButtonsModel extends BaseWidget implements LayerListener {
    private final LayerHost layers;
    private final List<Button> buttons = new ArrayList<>();
    private final List<Parameter<Boolean>> lit = new ArrayList<>();
    private final ParameterListener<Integer> activeListener = (index, source) -> this.applySelection();

    public LayerButtonsModel(ScreenManager context, LayerHost layers) {
        super(context);
        this.layers = layers;
        if (layers != null) {
            layers.addListener(this);
            layers.getActiveLayerSetting().addListener(this.activeListener);
            this.rebuild();
        }
    }

    private void rebuild() {
        this.removeChildren(this.buttons);
        this.buttons.clear();
        this.lit.clear();
        for (int i = 0; i < this.layers.getLayerCount(); i++) {
            final Layer layer = this.layers.getLayer(i);
            final Button button = new Button(this.screen, layer == null ? "Layer " + (i + 1) : layer.getName(), i);
            final Parameter<Boolean> on = Observables.of(Boolean.FALSE);
            // The button shows the state; a click selects the layer instead of flipping it.
            button.momentary = true;
            button.bind(on);
            button.listener = id -> this.layers.getActiveLayerSetting().setValue(id, this);
            this.lit.add(on);
            this.buttons.add(button);
            this.addChild(button);
        }
        this.applySelection();
        this.invalidate();
    }

    @Override
    public void applySelection() {
        final int active = this.layers.getActiveLayerSetting().getValue();
        for (int i = 0; i < this.lit.size(); i++) {
            this.lit.get(i).setValue(i == active, this);
        }
    }

    @Override
    public void onLayersChanged() {
        this.rebuild();
    }

    @Override
    public void layoutChildren() {
        SidebarModel.stack(this.buttons, this, this.orientation);
    }

    @Override
    protected float contentHeight() {
        return this.orientation == 1 ? -1 : this.orientation == 2 ? Dimens.buttonHeight : 0;
    }

    @Override
    public void release() {
        super.release();
        if (this.layers != null) {
            this.layers.removeListener(this);
            this.layers.getActiveLayerSetting().removeListener(this.activeListener);
        }
    }
}
