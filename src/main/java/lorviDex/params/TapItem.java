/*
 * A send control whose converter is a two-entry "Tap" choice built from send positions.
 */
package lorviDex.params;

import lorviDex.choice.ChoiceParam;
import lorviDex.convert.Context;
import lorviDex.send2.SendControl;
import lorviDex.send2.SendPosition;
import lorviDex.conversion.Convertible;

public final class TapItem extends SendControl implements Convertible {
    public TapItem(int index) {
        super(index);
    }

    @Override
    public final Context getConverter() {
        // A new ChoiceParam is built on each call, with the positions from fromIndex(4, 1) and
        // fromIndex(5, 0).
        return new ChoiceParam("Tap", new SendPosition[] {
                SendPosition.fromIndex(4, 1),
                SendPosition.fromIndex(5, 0)
        });
    }
}
