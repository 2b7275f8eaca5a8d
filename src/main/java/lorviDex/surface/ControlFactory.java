package lorviDex.surface;

import lorviDex.context.Context;
import lorviDex.tx.PadControl;
import lorviDex.ui.DeviceContext;
import lorviDex.widget.ButtonControl;
import lorviDex.widget.FaderControl;
import lorviDex.widget.KnobControl;

/**
 * Makes the controls a user adds to a MIDI device, by control type code ({@link SurfaceControl#FADER}
 * and the others). A new control answers control change 0 (a pad note 0) until the user sets its
 * event.
 */
public final class ControlFactory {
    private final Context context;
    private final DeviceContext device;

    public ControlFactory(Context context, DeviceContext device) {
        this.context = context;
        this.device = device;
    }

    /** A new control of the type, its banks ready for actions; null for a type the user cannot make. */
    public SurfaceControl create(int kind) {
        final SurfaceControl control;
        switch (kind) {
            case SurfaceControl.FADER:
                control = new FaderControl(context, device, 0, "Fader");
                break;
            case SurfaceControl.ROTARY:
                control = new KnobControl(context, device, 0, "Rotary");
                break;
            case SurfaceControl.BUTTON:
                control = new ButtonControl(context, device, 0, -1, "Button", "Button");
                break;
            case SurfaceControl.PAD:
                control = new PadControl(context, device, 0, "Pad");
                break;
            default:
                return null;
        }
        control.initialize();
        return control;
    }
}
