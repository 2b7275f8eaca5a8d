/*
 * Binds this setting to the binding of a surface control that a MidiDeviceLayer finds by exact
 * device and controller name. The first control the layer reports is kept; its binding, if any, is
 * wrapped with createBinding and bound, and the setting is active only when that succeeds.
 * Removing that control unbinds it, and reset clears the kept control so that a later activate can
 * bind again.
 */
package lorviDex.midi;

import lorviDex.param.Parameter;
import lorviDex.config.JsonObject;
import lorviDex.binding2.BoundParam;
import lorviDex.channel5.SettingBase;
import lorviDex.param.ParamNode;
import lorviDex.surface.SurfaceControl;
import lorviDex.registry.MidiControlListener;
import lorviDex.context.Context;

public final class MidiCtrlRef extends SettingBase implements MidiControlListener {

    private final MidiDeviceLayer layer;
    private SurfaceControl boundControl;

    public MidiCtrlRef(Context host) {
        super("midiCtrlRef", host);
        layer = new MidiDeviceLayer(host, this, false);
    }

    @Override
    public void activate() {
        layer.activate();
        super.activate();
    }

    @Override
    public void reset() {
        boundControl = null;
        layer.reset();
        super.reset();
    }

    @Override
    public String getLabel() {
        return layer.getLabel();
    }

    @Override
    public ParamNode createNode() {
        return layer.createNode();
    }

    // <editor-fold desc="persistence">

    @Override
    public void readConfig(JsonObject config) {
        layer.readConfig(config);
    }

    @Override
    public void writeConfig(JsonObject config) {
        layer.writeConfig(config);
    }

    @Override
    public void onControlAdded(SurfaceControl control) {
        // Later matches are ignored while a control is held, even after its removal has unbound
        // it, until reset.
        if (boundControl != null)
            return;
        boundControl = control;
        Parameter bind = control.getBinding();
        if(bind == null) {
            // A control without a binding leaves the setting inactive, but the control stays held.
            setActive(false);
            return;
        }
        BoundParam self = createBinding(bind);
        if(self == null) {
            setActive(false);
            return;
        }
        binding = self;
        self.bind(bind);
        setActive(true);
    }

    @Override
    public void onControlRemoved(SurfaceControl control) {
        if(control != boundControl)
            return;
        binding.unbind();
    }
    // </editor-fold>

}
