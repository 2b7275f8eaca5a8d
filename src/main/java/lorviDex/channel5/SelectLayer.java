/*
 * Action that moves the layer host's current layer: to a fixed layer, or to the next or previous
 * one. A fixed layer is held only while pressed: a press selects it and a release goes back to
 * lastValue. lastValue is updated from changes made by others whose value differs from this
 * action's layer. activate wires the listener and seeds lastValue from the current layer.
 */
package lorviDex.channel5;

import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.binding2.BindingBase;
import lorviDex.config.JsonObject;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerHost;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.context.Context;

public final class SelectLayer extends BaseParam implements ParameterListener {

    /**
     * The last layer seen that differs from this action's own layer, restored on release.
     */
    private int lastValue = 0;
    private Parameter<Integer> layerValue;
    // -128 selects the next layer, -127 the previous one
    public int layer = -128;
    private LayerHost layerList;

    public SelectLayer(Context host) {
        super("selectLayer", host);
    }

    @Override
    public void onRelease() {
        if(layer < 0) return;
    }

    @Override
    public String getLabel() {
        if (layer == -128) return "Next Layer";
        if (layer == -127) return "Prev. Layer";
        // Falls back to the number when there is no host or the index is out of range; layer 4
        // with only 3 layers shows "Layer 5".
        if (layerList == null || layer < 0 || layer >= layerList.getCount()) return "Layer " + (layer + 1);
        Layer relative = layerList.getLayer(layer);
        if (relative == null) return "Layer " + (layer + 1);
        return relative.getName();
    }

    @Override
    public void activate() {
        layerList = host.getLayerHost();
        layerValue = layerList.getLayerValue();
        layerValue.addListener(this);
        // Region is null here, so the call is not ignored; it seeds lastValue and dispatches the
        // current state.
        onValueChanged(layerValue.getValue(), null);
        super.activate();
    }

    @Override
    public void reset() {
        super.reset();
        if (layerValue != null) {
            layerValue.removeListener(this);
            layerValue = null;
        }
    }

    @Override
    public ParamNode createNode() {
        ParamNode root = ParamNode.empty();
        ParamNode layers = ParamNode.of("Layer");
        layers.tag = "id";
        root.add(layers);
        ParamNode previous = ParamNode.of("Previous").setData(-127);
        previous.filter = 1;
        layers.add(previous);
        ParamNode next = ParamNode.of("Next").setData(-128);
        next.filter = 1;
        layers.add(next);

        // Thirty-two fixed entries with data 0 to 31, after the previous (-127) and next (-128)
        // entries.
        for (int i = 0; i < 32; i++) {
            ParamNode entry = ParamNode.of("Layer " + (i+1)).setData(i);
            entry.filter = 1;
            layers.add(entry);
        }
        return root;
    }

    @Override
    public float getValue() { return 0F; }

    @Override
    public float getNormalized() { return 0F; }

    @Override
    public String getValueText() { return BindingBase.onOff(isOn()); }

    @Override
    public void readConfig(JsonObject bundle) {
        bundle.put("id", layer);
    }

    @Override
    public void writeConfig(JsonObject bundle) {
        // A missing "id" key keeps the current layer.
        layer = bundle.getInt("id", layer);
    }

    @Override
    public final boolean isOn() {
        // Stays off until activate has set the parameter.
        if(layerValue == null) return false;
        int value = layer;
        if(value == -128 || value == -127) return false;
        Integer active = layerValue.getValue();
        return active == value;
    }

    @Override
    public void step(int direction) { }

    @Override
    public boolean applyRaw(boolean power, Object source) {
        // Next and previous act only on a press; a release does nothing for them.
        if(layer == -127) {
            if(power) layerList.selectPrevious(this);
            return false;
        }
        if(layer == -128) {
            if(power) layerList.selectNext(this);
            return false;
        }
        // With layer 2 active and this action's layer 5, a press selects 5; lastValue stays 2
        // because the change is made by this action, so the release goes back to 2.
        if(power) layerValue.setValue(layer, this);
        else {
            layerValue.setValue(lastValue, this);
        }
        return false;
    }

    @Override
    public void applyFloat(float normalized, Object source) { }

    @Override
    public void applyNormalized(float value, Object source) { }

    private void onValueChanged(Integer newValue, Object region) {
        // Changes made by this action itself are ignored: lastValue keeps the layer from before
        // the press, and nothing is dispatched.
        if (region == this) return;
        if (newValue != layer) {
            lastValue = newValue;
        }
        dispatch(true, true, region, 0);
    }

    @Override
    public final void dataChanged(Object parameter, Object region) {
        onValueChanged((Integer) parameter, region);
    }
}
