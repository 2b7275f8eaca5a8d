/*
 * Returns strings from the string table under baseId. text(i) comes from index i+133. Title,
 * subtitle, footer and caption come from four consecutive indices, starting at 165 when variant is
 * 0 and at 131 otherwise.
 */
package lorviDex.paramtext;

import lorviDex.strings.StringTable;

public final class LabelText extends DelegatingLabels {

    public LabelText(LabelSource store) {
        super(store);
    }

    @Override
    public final String text(int index) {
        return StringTable.get(baseId(), index + 133);
    }

    @Override
    public final String title() {
        return StringTable.get(baseId(), offset());
    }

    /**
     * Example: variant 1 gives title 131, subtitle 132, footer 133 and caption 134.
     */
    private int offset() {
        return variant() == 0 ? 165 : 131;
    }

    @Override
    public final String subtitle() {
        return StringTable.get(baseId(), offset() + 1);
    }

    @Override
    public final String footer() {
        return StringTable.get(baseId(), offset() + 2);
    }

    @Override
    public final String caption() {
        return StringTable.get(baseId(), offset() + 3);
    }
}
