package lorviDex.surface;

/**
 * Told which control was touched on the device, while an editor asks to find a control that way.
 */
public interface ControllerSelectListener {
    void selectController(SurfaceControl control);
}
