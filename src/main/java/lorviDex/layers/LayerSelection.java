package lorviDex.layers;

import lorviDex.binding4.Binding;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;

import java.util.List;

/**
 * Which layer of a layer manager is shown (-1 the master layer, -2 the bus layer), and a walk
 * through the strips of the shown layer for switching channels layer by layer. The walk starts
 * again from the first strip whenever another layer is shown.
 */
public final class LayerSelection {
    private final LayerHost host;
    /** Position of the last strip walked to within the shown layer; -1 before the first step. */
    private int position = -1;

    public LayerSelection(LayerHost host) {
        this.host = host;
        host.getActiveLayerSetting().addListener((value, source) -> position = -1);
    }

    /** The index of the shown layer. */
    public int getValue() {
        return host.getActiveLayerSetting().getValue();
    }

    /** Shows the layer at index. */
    public void select(int index, Object source) {
        host.getActiveLayerSetting().setValue(index, source);
    }

    public void addListener(ParameterListener<Integer> listener) {
        host.getActiveLayerSetting().addListener(listener);
    }

    public void removeListener(ParameterListener<Integer> listener) {
        host.getActiveLayerSetting().removeListener(listener);
    }

    /** The parameter that holds the index of the shown layer. */
    public Parameter<Integer> getParameter() {
        return host.getActiveLayerSetting();
    }

    /** Whether the shown layer has a strip to walk to. */
    public boolean isActive() {
        Layer layer = host.getActiveLayer();
        if (layer == null) {
            return false;
        }
        for (Binding binding : layer.getBindings()) {
            if (binding.currentIndex() >= 0) {
                return true;
            }
        }
        return false;
    }

    /** The strip index of the next strip of the shown layer, wrapping to the first; -1 if none. */
    public int getNext() {
        return step(1);
    }

    /** The strip index of the previous strip of the shown layer, wrapping to the last; -1 if none. */
    public int getPrevious() {
        return step(-1);
    }

    private int step(int direction) {
        Layer layer = host.getActiveLayer();
        if (layer == null) {
            return -1;
        }
        List<Binding> bindings = layer.getBindings();
        int count = bindings.size();
        int i = position < 0 && direction < 0 ? count : position;
        for (int n = 0; n < count; n++) {
            i = Math.floorMod(i + direction, count);
            int index = bindings.get(i).currentIndex();
            if (index >= 0) {
                position = i;
                return index;
            }
        }
        return -1;
    }
}
