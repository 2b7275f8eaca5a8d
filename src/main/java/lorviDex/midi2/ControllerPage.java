/*
 * Edits one control of one MIDI device. The page stores only the device id and control index, and
 * saveState and restoreState write and read them under the same keys. onShow uses them to find the
 * device in the project's registry and the control in its list. It then picks an editor by the
 * control's concrete type and shows it. onHide disposes that editor. onBackPressed can stop the
 * user from leaving when another control in the same list has the same name.
 */
package lorviDex.midi2;

import lorviDex.dialog.ConfirmDialog;
import lorviDex.activity.Activity;
import lorviDex.notify.Toast;
import lorviDex.aft.ButtonEditor;
import lorviDex.aft.ControllerEditor;
import lorviDex.aft.FaderEditor;
import lorviDex.aft.KnobEditor;
import lorviDex.afu.PadEditor;
import lorviDex.config.JsonObject;
import lorviDex.widget.ButtonControl;
import lorviDex.widget.FaderControl;
import lorviDex.widget.KnobControl;
import lorviDex.surface.SurfaceControl;
import lorviDex.tx.PadControl;
import lorviDex.surface.ControlList;
import lorviDex.registry.MidiRegistry;
import lorviDex.ui.DeviceContext;
import lorviDex.state.GameState;
import lorviDex.project2.ProjectSession;

public final class ControllerPage extends Activity {
    private int controllerIndex;
    private String devId;
    private ControlList controllers;
    private SurfaceControl controller;
    private ControllerEditor editor;
    /**
     * Set only from the Yes choice of the duplicate-name dialog, so later back presses skip the
     * duplicate check and leave normally.
     */
    private boolean confirmed = false;

    public ControllerPage(GameState project, String deviceId, int index) {
        super(project, 37);
        controllerIndex = index;
        devId = deviceId;
    }

    @Override
    public final boolean onBackPressed() {
        // The scan compares by reference, so the control never matches itself; for example, two
        // faders both named "Fader 1" trigger the warning, while a unique name passes straight
        // through.
        if (!confirmed && controller != null) {
            ControlList list = controllers;
            SurfaceControl current = controller;
            boolean exists = false;
            for (Object item : list.items) {
                SurfaceControl existing = (SurfaceControl) item;
                if (existing != current && existing.name.equals(current.name)) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                ConfirmDialog dialog = new ConfirmDialog(screen);
                dialog.setTitle("Warning");
                dialog.setMessage("Controller name is already in use!\nContinue?");
                dialog.setPositive("Yes", choice -> {
                    confirmed = true;
                    screen.goBack();
                });
                dialog.setNegative("No", null);
                dialog.show();
                // True consumes the back press while the dialog is open; leaving then happens only
                // through the Yes callback.
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void restoreState(JsonObject data) {
        // Reads the keys that saveState writes, so a page rebuilt from saved state reopens the
        // same control.
        controllerIndex = data.get("controllerIndex", controllerIndex);
        devId = data.get("devId", devId);
    }

    @Override
    public final void onShow() {
        screen.setTitle("Midi Controller");
        ProjectSession project = (ProjectSession) model;
        MidiRegistry registry = project.getMidiRegistry();
        // Without a device id or a registered device there is nothing to edit, so the page leaves
        // before touching the control list.
        if (devId == null) {
            screen.goBack();
            return;
        }
        DeviceContext device = registry.findDevice(devId);
        if (device == null) {
            screen.goBack();
            return;
        }
        controllers = device.controls;
        // A null result means the index does not name a control of this device.
        controller = controllers.get(controllerIndex);
        if (controller == null) {
            Toast.show(screen, "Unknown controller: " + controllerIndex, 0);
            screen.onBackPressed();
            return;
        }
        SurfaceControl current = controller;
        ControllerEditor created;
        // Only these four control types get an editor; any other type leaves created as null,
        // which shows the "No settings" toast and goes back.
        if (current instanceof FaderControl) {
            created = new FaderEditor(screen);
        } else if (current instanceof KnobControl) {
            created = new KnobEditor(screen);
        } else if (current instanceof ButtonControl) {
            created = new ButtonEditor(screen);
        } else if (current instanceof PadControl) {
            created = new PadEditor(screen);
        } else {
            created = null;
        }
        editor = created;
        if (editor == null) {
            Toast.show(screen, "No settings for this controller", 0);
            screen.goBack();
            return;
        }
        screen.setSubtitle("Edit " + controller.name);
        // The control is handed to the editor before the editor becomes the screen content.
        editor.setController(controller);
        screen.setContent(editor);
    }

    @Override
    public final void onHide() {
        // onShow builds a new editor each time, so the old one is disposed and cleared here.
        if (editor != null) {
            editor.dispose();
            editor = null;
        }
    }

    @Override
    public final void saveState(JsonObject data) {
        data.put("controllerIndex", controllerIndex);
        data.put("devId", devId);
    }
}
