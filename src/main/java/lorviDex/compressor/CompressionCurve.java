/*
 * Configures a compression curve on the CurveGraph base: a line with color string "0,0,0" and
 * width 1, a fixed offset and scale, and axes split into seven paired ranges.
 */
package lorviDex.compressor;

public final class CompressionCurve extends lorviDex.graph.CurveGraph {
    public CompressionCurve(lorviDex.screen.ScreenManager screenManager) {
        super(screenManager);

        new lorviDex.widget.Services(screenManager);
        setColor("0,0,0");
        setLineWidth(1.0f);

        // These inherited fields are set after super(screenManager) returns. The Axes below pairs
        // its two arrays by index: seven contiguous input ranges running from -20 to 9 against
        // seven contiguous ranges running from 227 to 313, each with step 1. So the second input
        // range, -10 to -7, lines up with 237 to 248.
        curveOffset = -0.19f;
        curveScale = 1.6f;
        // input level ranges and the matching positions on the curve
        axes = new Axes(
                new lorviDex.scale.Scale.Range[]{
                        new lorviDex.scale.Scale.Range(-20.0f, -10.0f, 1.0f),
                        new lorviDex.scale.Scale.Range(-10.0f, -7.0f, 1.0f),
                        new lorviDex.scale.Scale.Range(-7.0f, -5.0f, 1.0f),
                        new lorviDex.scale.Scale.Range(-5.0f, -3.0f, 1.0f),
                        new lorviDex.scale.Scale.Range(-3.0f, -1.0f, 1.0f),
                        new lorviDex.scale.Scale.Range(-1.0f, 0.0f, 1.0f),
                        new lorviDex.scale.Scale.Range(0.0f, 9.0f, 1.0f)
                }
                , new lorviDex.scale.Scale.Range[]{
                new lorviDex.scale.Scale.Range(227.0f, 237.0f, 1.0f),
                new lorviDex.scale.Scale.Range(237.0f, 248.0f, 1.0f),
                new lorviDex.scale.Scale.Range(248.0f, 257.0f, 1.0f),
                new lorviDex.scale.Scale.Range(257.0f, 268.0f, 1.0f),
                new lorviDex.scale.Scale.Range(268.0f, 283.0f, 1.0f),
                new lorviDex.scale.Scale.Range(283.0f, 292.0f, 1.0f),
                new lorviDex.scale.Scale.Range(292.0f, 313.0f, 1.0f)});
    }
}
