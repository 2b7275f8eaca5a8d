package lorviDex.registry;

import lorviDex.surface.SurfaceControl;

/**
 * Hears the controls that a MIDI device gains and loses.
 */
public interface MidiControlListener {
    void onControlAdded(SurfaceControl control);

    void onControlRemoved(SurfaceControl control);
}
