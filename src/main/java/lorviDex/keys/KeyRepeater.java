package lorviDex.keys;

import com.badlogic.gdx.Input.Keys;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows the keys that are held down and tells its listener of every key pressed, with whether
 * Shift and Ctrl (or Cmd) are held with it. A key held down is told once, not repeated.
 */
public final class KeyRepeater {

    public interface Listener {
        /** A key was pressed; true if it was used. */
        boolean onKey(int keyCode, boolean shift, boolean ctrl);
    }

    private final Listener listener;
    private final Set<Integer> held = new HashSet<>();

    public KeyRepeater(Listener listener) {
        this.listener = listener;
    }

    /** A key went down: the listener hears of it unless it is a modifier or already held. */
    public synchronized boolean keyDown(int keyCode) {
        if (!held.add(keyCode) || isModifier(keyCode)) {
            return false;
        }
        final boolean shift = held.contains(Keys.SHIFT_LEFT) || held.contains(Keys.SHIFT_RIGHT);
        final boolean ctrl = held.contains(Keys.CONTROL_LEFT) || held.contains(Keys.CONTROL_RIGHT) || held.contains(Keys.SYM);
        return listener.onKey(keyCode, shift, ctrl);
    }

    public synchronized void keyUp(int keyCode) {
        held.remove(keyCode);
    }

    /** Forgets the held keys, e.g. when the window loses the focus. */
    public synchronized void reset() {
        held.clear();
    }

    private static boolean isModifier(int keyCode) {
        return keyCode == Keys.SHIFT_LEFT || keyCode == Keys.SHIFT_RIGHT || keyCode == Keys.CONTROL_LEFT
                || keyCode == Keys.CONTROL_RIGHT || keyCode == Keys.SYM;
    }
}
