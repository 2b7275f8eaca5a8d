/*
 * A level parameter whose normalized 0 to 1 position maps to decibels along four linear pieces,
 * with finer resolution near the top. The upper half covers -10 to 10 dB, while the lowest
 * sixteenth covers -90 to -60 dB. valueToNormalized and normalizedToValue are exact inverses and
 * meet at the breakpoints -60, -30 and -10 dB, and format shows 0 as minus infinity.
 */
package lorviDex.id;

import lorviDex.format.Format;
import lorviDex.plug.CurvePoint;

public class LevelParam extends RangeParam {

    /**
     * Computed once from whichever instance is constructed first, then shared by every LevelParam.
     */
    private static CurvePoint[] curvePoints;

    public LevelParam(Settings s) {
        super("Level", -100.0f, 10.0f, 1.0f, 1, s);

        step = 0.004f;
        if (curvePoints == null) {
            curvePoints = CurvePoint.forLevel(this);
        }
    }

    @Override
    public final CurvePoint[] getCurvePoints() {
        return curvePoints;
    }

    @Override
    public float valueToNormalized(float decibel) {
        // Inputs are not clamped: -100 dB gives about -0.0208. For example, -45 dB falls in the
        // second piece: (-45 + 60) / 160 + 0.0625 = 0.15625.
        if (decibel < -60.0f) {
            return (decibel + 90.0f) / 480.0f; // 0.0-0.0625
        } else if (decibel < -30.0f) {
            return (decibel + 60.0f) / 160.0f + 0.0625f; // 0.0625-0.25
        } else if (decibel < -10.0f) {
            return (decibel + 30.0f) / 80.0f + 0.25f; // 0.25-0.5
        } else {
            return (decibel + 10.0f) / 40.0f + 0.5f; // 0.5-1.0
        }
    }

    @Override
    public float normalizedToValue(float normalized) {
        // For example, 0.75 gives (0.75 - 0.5) * 40 - 10 = 0 dB.
        if (normalized < 0.0625f) {
            return normalized * 480.0f - 90.0f;
        } else if (normalized < 0.25f) {
            return (normalized - 0.0625f) * 160.0f - 60.0f;
        } else if (normalized < 0.5f) {
            return (normalized - 0.25f) * 80.0f - 30.0f;
        } else {
            return (normalized - 0.5f) * 40.0f - 10.0f;
        }
    }

    @Override
    public String formatWithUnit(float value) {
        // Returns the same text as format, with no unit appended.
        return format(value);
    }

    @Override
    public String format(float value) {
        // A normalized 0 is shown as minus infinity rather than -90; every other position is first
        // converted to decibels.
        if (value == 0) {
            return "-\u221e";
        }

        return Format.format(normalizedToValue(value), 1, true);
    }
}
