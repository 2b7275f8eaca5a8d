/*
 * A unitless filter Q range from 0.5 to 16 in steps of 0.1.
 */
package lorviDex.channel3;

import lorviDex.ranges.FloatRange;

public final class QParam extends FloatRange {
    public QParam() {
        this("Q");
    }

    public QParam(String label) {
        super(0.5f, 16, 0.1f, "", 1, label, 0.3f);
    }
}
