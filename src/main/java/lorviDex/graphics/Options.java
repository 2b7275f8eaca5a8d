package lorviDex.graphics;

/**
 * How a screen is drawn: whether the frame is cleared first and with which colour.
 */
public final class Options {

    public boolean clear = true;
    public float red, green, blue;
    public float alpha = 1f;

    public Options() {
    }

    public Options(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
