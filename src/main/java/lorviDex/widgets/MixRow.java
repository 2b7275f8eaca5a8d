package lorviDex.widgets;

import lorviDex.channel6.DataSource;
import lorviDex.levels.LevelOption;
import lorviDex.screen.ScreenManager;

/**
 * A row of a mix list: the name of one level option of the mixer (a mix, or a fixed level).
 */
public class MixRow extends ItemRow {
    private final DataSource<?> mixer;
    private LevelOption option;

    public MixRow(ScreenManager context, DataSource<?> mixer) {
        super(context, "");
        this.mixer = mixer;
    }

    /** Shows the option; null shows an empty row. */
    public void bind(LevelOption option) {
        this.option = option;
        title.setText(option == null ? "" : option.toString());
        setEnabled(option == null || option.isAvailable());
    }

    public LevelOption getOption() {
        return option;
    }

    public DataSource<?> getMixer() {
        return mixer;
    }
}
