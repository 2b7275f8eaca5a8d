/*
 * Colour and border-width values read by the grid's drawing and layout code.
 */
package lorviDex.selection;

public final class GridStyle {
    public float color;
    public float disabledColor;
    public float borderColor;
    public float backgroundColor;
    public float backgroundBColor;
    public float borderWidth;
}
