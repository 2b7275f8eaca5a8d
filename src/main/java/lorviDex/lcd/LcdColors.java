/*
 * Keeps an LCD's per-strip colors in step with the values of the first action record.
 * updateFromTracks maps up to eight values through a color table to color bytes and sets a dirty
 * flag when any byte changes. When the flag is set and the device output is ready, flush sends
 * every current color in one sysex frame and clears the flag. The flag is shared between the two
 * paths under this object's lock. initialize must build colorTable before updates arrive, since
 * both paths index it.
 */
package lorviDex.lcd;

import lorviDex.action.ActionList;
import lorviDex.action.ActionRecord;
import lorviDex.color.ColorIndex;
import lorviDex.surface.SurfaceControl;
import lorviDex.context.Context;
import lorviDex.ui.DeviceContext;
import lorviDex.device.SysexBuffer;
import lorviDex.config.JsonObject;
import lorviDex.lookup.ColorLookup;
import lorviDex.param.Parameter;
import lorviDex.sink.FrameSink;

import java.util.Arrays;

public final class LcdColors extends SurfaceControl implements FrameSink {
    private final int lcdId;
    private int[] colorTable;
    /**
     * Holds the last color byte stored for each strip. It is set to -1 after initialize or reset,
     * so the next update marks the frame dirty for any strip whose color is not -1.
     */
    private final int[] lastValues = new int[8];
    private boolean dirty;

    public LcdColors(Context context, DeviceContext handler, int lcdId) {
        super(context, handler);
        index = -1;
        title = "LCD Colors";
        this.lcdId = lcdId;
    }

    @Override
    public final boolean handleMessage(int dataType, int d1, int d2) {
        return false;
    }

    @Override
    public final String getType() {
        return "lcd-colors";
    }

    @Override
    public final void initRecords() {
        // updateFromTracks and flush read this record back as records.get(0), so it has to stay
        // the first record.
        int[] indices = {2, 4};
        records.add(new ActionRecord("main", "Color", 500, indices, 2));
    }

    @Override
    public final void initialize() {
        colorTable = ColorLookup.build(Arrays.asList(context.getDataSource().mixer.getSlots(0)),
            new ColorIndex[] {
                new ColorIndex(5),
                new ColorIndex(0),
                new ColorIndex(1),
                new ColorIndex(4, 9),
                new ColorIndex(2),
                new ColorIndex(10, 8),
                new ColorIndex(7, 11),
                new ColorIndex(3)
            });
        Arrays.fill(lastValues, -1);
        super.initialize();
    }

    @Override
    public final Parameter<?> getParameter() {
        return null;
    }

    @Override
    public final void onValueChanged(Object value, int trackIndex) {
        updateFromTracks();
    }

    @Override
    public final void reset() {
        Arrays.fill(lastValues, -1);
        super.reset();
    }

    @Override
    public final void updateFromTracks() {
        ActionList actionList = records.get(0).items;
        int count = Math.min(8, actionList.size());
        boolean changed = false;
        for (int i = 0; i < count; i++) {
            // Scales the value onto the table's index range and truncates. With an 8-entry table,
            // 0.5 gives (int)(0.5 * 7) = 3.
            int raw = (int) (actionList.get(i).getValue() * (colorTable.length - 1));
            byte color = lookupColor(raw);
            // Every strip's byte is stored even after a change is found, so lastValues stays
            // complete for the next comparison.
            if (lastValues[i] != color) {
                changed = true;
            }
            lastValues[i] = color;
        }
        if (changed) {
            synchronized (this) {
                dirty = true;
            }
        }
    }

    private byte lookupColor(int index) {
        // An index outside the table, such as one from a value of -1 or 2, falls back to entry 0
        // instead of throwing.
        if (index < 0 || index >= colorTable.length) {
            index = 0;
        }
        return (byte) colorTable[index];
    }

    @Override
    public final void readState(JsonObject json) {
    }

    @Override
    public final void setValue(int value) {
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void flush() {
        SysexBuffer buf;
        synchronized (this) {
            // The flag is cleared only once a send will happen. A missing device or an unready
            // buffer leaves it set, so a later flush retries.
            if (device == null || !dirty) {
                return;
            }
            buf = device.output;
            if (buf == null || !buf.isReady()) {
                return;
            }
            dirty = false;
        }
        // one color byte per strip, written at offsets 6..13 of the sysex frame
        byte[] msg = {
            (byte) 0xF0, 0x00, 0x00, 0x66, (byte) lcdId,
            0x72, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, (byte) 0xF7
        };
        ActionList actionList = records.get(0).items;
        int count = Math.min(8, actionList.size());
        // Colors are recomputed from the current values, not taken from lastValues. Strips beyond
        // count keep zero bytes in the frame.
        for (int i = 0; i < count; i++) {
            int raw = (int) (actionList.get(i).getValue() * (colorTable.length - 1));
            msg[i + 6] = lookupColor(raw);
        }
        buf.send(msg);
    }
}
