package lorviDex.colors;

/**
 * A colour in two brightnesses: lit for an active segment or control, dark for an inactive one.
 */
public final class ColorRange<T> {

    public final T bright;
    public final T dark;

    public ColorRange(T bright, T dark) {
        this.bright = bright;
        this.dark = dark;
    }

    public T get(boolean lit) {
        return lit ? bright : dark;
    }
}
