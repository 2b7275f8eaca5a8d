package lorviDex.core;

import com.badlogic.gdx.AbstractGraphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * Graphics of one native window as the window code reads it: its GL binding, the size of its
 * frame buffer (the viewport) and the physical width of the monitor it is on.
 */
public abstract class BaseGraphics extends AbstractGraphics {

    /** The GL 2.0 functions of the window. */
    public abstract GL20 getGl();

    /** Width of the frame buffer in pixels. */
    public abstract int getViewportWidth();

    /** Height of the frame buffer in pixels. */
    public abstract int getViewportHeight();

    /** Pixels per inch across the monitor the window is on. */
    public abstract float getPhysicalWidth();

    @Override
    public GL20 getGL20() {
        return getGl();
    }

    @Override
    public int getBackBufferWidth() {
        return getViewportWidth();
    }

    @Override
    public int getBackBufferHeight() {
        return getViewportHeight();
    }
}
