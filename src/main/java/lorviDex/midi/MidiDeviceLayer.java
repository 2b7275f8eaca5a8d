/*
 * Collects the surface controls of registered MIDI devices that match a device name (empty means
 * any device) and a controller name, compared exactly or as a prefix, and forwards each addition
 * and removal to its owner. activate subscribes to the registry and replays its current devices,
 * after which each accepted device's control list is watched. Owners read controls to act on every
 * match, and createNode builds the picker that fills deviceName and controllerName.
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

import java.util.ArrayList;
import java.util.List;

final class MidiDeviceLayer extends BaseParam implements MidiControlListener, MidiDeviceListener {
        public String deviceName = "";
        public String controllerName = "";
        /**
         * Matched controls in the order they were reported; each removal takes out one occurrence.
         */
        final List<SurfaceControl> controls = new ArrayList<>();
    private final MidiControlListener owner;
    private final boolean prefixMatch;

    public MidiDeviceLayer(Context host, MidiControlListener owner, boolean prefixMatch) {
            super(null, host);
            this.prefixMatch = prefixMatch;
            this.owner = owner;
            }

            @Override
            public float getValue() {
            return 0;
        }

            @Override
            public void applyFloat(float e, Object sender) {

            }

            @Override
            public boolean isOn() {
            return false;
        }

            @Override
            public String getLabel() {
            if(deviceName.isEmpty())
            return "Midi " + controllerName;
            return "Midi " + deviceName + "/" + controllerName;
        }

            @Override
            public boolean applyRaw(boolean state, Object sender) {
            return false;
        }

            @Override
            public String getValueText() {
            if(controls.isEmpty())
            return "";
            return controls.get(0).name;
        }

            @Override
            public void step(int key) {

        }

    @Override
    public void activate() {
        MidiRegistry midiDevices;
        // Without a registry nothing is collected and the layer stays inactive.
        if ((midiDevices=host.getMidiRegistry()) == null)
            return;
        List<DeviceContext> devices = midiDevices.devices;
        midiDevices.addListener(this);
        for(DeviceContext device : devices)
            onDeviceAdded(device);

        // The layer becomes active only when at least one control matched.
        if(!controls.isEmpty())
            super.activate();
    }

    @Override
    public void reset() {
        MidiRegistry midiDevices;
        if ((midiDevices=host.getMidiRegistry()) != null) {
            midiDevices.removeListener(this);
            // Unsubscribes every device's control list; the owner is not told that the controls
            // were cleared.
            for (DeviceContext device : midiDevices.devices)
                device.controls.removeListener(this);
        }
        controls.clear();
        super.reset();
    }

    // <editor-fold desc="persistence">

    @Override
    public ParamNode createNode() {
        MidiRegistry midiDevices;
        ParamNode baseActionNode = ParamNode.empty();
        if ((midiDevices=host.getMidiRegistry()) == null) return baseActionNode;
        ParamNode midiDevice = ParamNode.of("Midi device");
        midiDevice.tag = "deviceName";
        // Prefix mode offers an Any entry with empty data, which onDeviceAdded treats as any
        // device, and takes the controller prefix as free text. Exact mode instead lists each
        // device's controls under a node tagged controllerName.
        if (prefixMatch) {
            ParamNode any = ParamNode.of("Any");
            any.data = "";
            midiDevice.add(any);
        }
        for(DeviceContext d : midiDevices.devices) {
            ParamNode deviceNode = ParamNode.of(d.name);
            deviceNode.data = d.name;
            midiDevice.add(deviceNode);

            if (prefixMatch) continue;

            deviceNode.tag = "controllerName";
            for(SurfaceControl c : d.controls.items) {
                ParamNode controlNode = ParamNode.of(c.name);
                controlNode.data = c.name;
                deviceNode.add(controlNode);
            }
        }
        baseActionNode.add(midiDevice);
        if (prefixMatch) baseActionNode.add(ParamNode.ofTagged("Controller name (prefix)", "controllerName"));
        return baseActionNode;
    }


    @Override
    public void readConfig(JsonObject config) {
        config.put("controllerName", controllerName);
        config.put("deviceName", deviceName);
    }

    @Override
    public void writeConfig(JsonObject config) {
        // Falls back to the key ctrlNamePrefix, and then to "_", when controllerName is missing;
        // deviceName defaults to empty, which means any device.
        String cName = config.get("controllerName", null);
        if (cName == null)
            cName = config.get("ctrlNamePrefix", "_");
        controllerName = cName;
        deviceName = config.get("deviceName", "");
    }

    // </editor-fold>

    @Override
    public void onDeviceAdded(DeviceContext device) {
        // Devices that do not match are ignored. Calling onDeviceRemoved first drops any earlier
        // subscription and any controls already collected, so a device reported twice is not
        // collected twice.
        if(deviceName.length() != 0 && !device.name.equals(deviceName))
            return;
        onDeviceRemoved(device);
        device.controls.addListener(this);
        for(SurfaceControl control : device.controls.items)
            onControlAdded(control);
    }

    @Override
    public void onDeviceRemoved(DeviceContext device) {
        device.controls.removeListener(this);
        // Every control of the device is forwarded as removed, including ones that never matched,
        // so the owner receives removals for controls it never got.
        for(SurfaceControl control : device.controls.items)
            onControlRemoved(control);
    }

    @Override
    public void onControlAdded(SurfaceControl control) {
        // && binds tighter than ||, so each mode uses only its own test. Example with
        // controllerName "Pad": prefix mode takes "Pad1" and "Pad 2", exact mode only "Pad"; an
        // empty name matches every control in prefix mode.
        if(prefixMatch && control.name.startsWith(controllerName) ||
                !prefixMatch && control.name.equals(controllerName)) {
            controls.add(control);
            owner.onControlAdded(control);
        }
    }

    @Override
    public void onControlRemoved(SurfaceControl control) {
        controls.remove(control);
        owner.onControlRemoved(control);
    }

}
