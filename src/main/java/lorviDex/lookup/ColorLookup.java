package lorviDex.lookup;

import lorviDex.channel6.ChannelDef;
import lorviDex.color.ColorIndex;

import java.util.List;

/**
 * Maps the colours of a console to the palette of a device: entry p of the table is the position,
 * in the device palette, of the console's colour p.
 */
public final class ColorLookup {

    private ColorLookup() {
    }

    /**
     * The device palette position for each console colour, in the console's colour order; a colour
     * the palette lacks maps to position 0.
     */
    public static int[] build(List<ChannelDef> consoleColors, ColorIndex[] palette) {
        final int[] table = new int[consoleColors.size()];
        for (int p = 0; p < table.length; p++) {
            final int color = consoleColors.get(p).color;
            for (int i = 0; i < palette.length; i++) {
                if (palette[i].matches(color)) {
                    table[p] = i;
                    break;
                }
            }
        }
        return table;
    }
}
