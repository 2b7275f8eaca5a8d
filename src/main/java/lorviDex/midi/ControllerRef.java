/*
 * Resolves a MIDI device and one of its surface controls from stored uids, or from positional
 * indexes that are then turned into uids, and keeps the result in controlRef. activate registers
 * with the registry. refreshController finds the device and listens to its control list, and
 * refreshControlRef finds the control and dispatches only when the resolved control changes.
 * Device removals and control additions and removals re-run the lookup, so controlRef follows the
 * registry.
 */
package lorviDex.midi;

import lorviDex.config.JsonObject;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.surface.SurfaceControl;
import lorviDex.ui.DeviceContext;
import lorviDex.registry.MidiControlListener;
import lorviDex.registry.MidiDeviceListener;
import lorviDex.registry.MidiRegistry;
import lorviDex.context.Context;

import java.util.List;

public final class ControllerRef extends BaseParam implements MidiControlListener, MidiDeviceListener {

    /**
     * Positional indexes; at 0 or more they take precedence over the uids and overwrite them
     * whenever the lookup runs.
     */
    @Deprecated private int controllerIdx = -1;
    @Deprecated private int midiDeviceIdx = -1;
    public String controllerUid;
    public String midiDeviceUid;
    MidiRegistry midiDevice;
    DeviceContext controller;
    SurfaceControl controlRef;

    public ControllerRef(Context host) {
        super(null, host);
    }

    @Override
    public void onRelease() {
        if(controllerIdx >= 0)
            controllerIdx++;
    }

    @Override
    public float getValue() {
        return 0;
    }

    @Override
    public void applyFloat(float earlyOut, Object sender) {

    }

    @Override
    public boolean isOn() {
        return false;
    }

    @Override
    public void step(int key) {

    }

    @Override
    public Object getExtra() { return controlRef; }

    @Override
    public String getLabel() {
        if(controlRef == null) return "Ref action";
        return  "Ref to " + controlRef.name;
    }

    @Override
    public String getValueText() {
        if(controlRef == null) return "";
        return controlRef.name;
    }

    @Override
    public String getVarName() {
        return "Controller";
    }

    @Override
    public void reset() {
        if(midiDevice != null)
            midiDevice.removeListener(this);
        if(controller != null)
            controller.controls.removeListener(this);
        super.reset();
    }

    @Override
    public void activate() {
        // Without a registry nothing is resolved and the reference is not marked active.
        if((midiDevice=host.getMidiRegistry()) == null) return;
        midiDevice.addListener(this);
        refreshController();
        setActive(true);
    }

    private void refreshController() {
        // The previous device is unsubscribed first, so switching devices leaves a single
        // listener.
        if(controller != null)
            controller.controls.removeListener(this);

        // legacy
        if (midiDeviceIdx >= 0) {
            List<DeviceContext> devices = midiDevice.devices;
            // An out-of-range index returns without touching controlRef.
            if(midiDeviceIdx < 0 || midiDeviceIdx >= devices.size())
                return;
            controller = devices.get(midiDeviceIdx);
            midiDeviceUid = controller.uid;
        } else controller = midiDevice.findDevice(midiDeviceUid);

        if(controller == null) {
            // Losing the device clears controlRef, dispatching only if a control had been set.
            if(controlRef != null) {
                controlRef = null;
                dispatch(true,true,this, 0);
            }
            return;
        }

        controller.controls.addListener(this);
        refreshControlRef();
    }

    private void refreshControlRef() {
        SurfaceControl oldControl = controlRef;

        // legacy
        if (controllerIdx >= 0) {
            List<SurfaceControl> controls = controller.controls.items;
            if(controllerIdx < 0 || controllerIdx >= controls.size())
                return;
            controlRef = controls.get(controllerIdx);
            controllerUid = controlRef.getUid();
        } else controlRef = controller.controls.findControl(controllerUid);

        // Dispatches only on an actual change, so repeated lookups that find the same control stay
        // silent.
        if(controlRef == oldControl)
            return;
        dispatch(true,true,this, 0);
    }

    @Override
    public boolean applyRaw(boolean state, Object sender) {
        return false;
    }

    @Override
    public ParamNode createNode() {
        return null;
    }

    // <editor-fold desc="pointers">

    @Override
    public void writeConfig(JsonObject config) {
        // A missing controllerUid becomes null, while the indexes and midiDeviceUid keep their
        // current values when their keys are missing; readConfig writes back only the two uids.
        controllerUid = config.get("controllerUid", null);
        controllerIdx = config.get("controllerIdx", controllerIdx);
        midiDeviceIdx = config.get("midiDevice", midiDeviceIdx);
        midiDeviceUid = config.get("midiDeviceUid", midiDeviceUid);
    }

    @Override
    public void readConfig(JsonObject config) {
        config.put("controllerUid", controllerUid);
        config.put("midiDeviceUid", midiDeviceUid);
    }

    /**
     * A device that appears after activation does not trigger a lookup.
     */
    @Override
    public void onDeviceAdded(DeviceContext device) {

    }

    @Override
    public void onDeviceRemoved(DeviceContext device) {
        refreshController();
    }

    @Override
    public void onControlAdded(SurfaceControl control) {
        // Looks again only when nothing is resolved, so an existing reference is not replaced by a
        // newly added control.
        if(controlRef == null)
            refreshControlRef();
    }

    @Override
    public void onControlRemoved(SurfaceControl control) {
        // Any removal re-runs the lookup, since the removed control may be the referenced one;
        // refreshControlRef dispatches only if the result differs.
        if(control != null)
            refreshControlRef();
    }

    // </editor-fold>

}
