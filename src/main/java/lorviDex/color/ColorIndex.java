package lorviDex.color;

/**
 * One colour of a device with a fixed palette, given as the app's colour id it stands for, and a
 * second id it also stands for where a console has that colour instead.
 */
public final class ColorIndex {
    public final int color;
    public final int alternative;

    public ColorIndex(int color) {
        this(color, color);
    }

    public ColorIndex(int color, int alternative) {
        this.color = color;
        this.alternative = alternative;
    }

    public boolean matches(int color) {
        return color == this.color || color == this.alternative;
    }
}
