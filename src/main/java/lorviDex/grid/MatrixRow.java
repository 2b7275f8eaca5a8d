package lorviDex.grid;

import lorviDex.options.LinkBase;
import lorviDex.routing.DeviceConfig;
import lorviDex.selection.RowBase;

/**
 * A row of a matrix grid: one link of the matrix, marked at the column of what it takes.
 */
public class MatrixRow extends RowBase {

    public MatrixRow(DeviceConfig link) {
        super((LinkBase) link);
    }
}
