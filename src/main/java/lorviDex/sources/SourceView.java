package lorviDex.sources;

import lorviDex.channel6.DataSource;
import lorviDex.element.Element;
import lorviDex.screen.ScreenManager;

/**
 * Stand-in: the source panel beside an EQ editor; what it lists is not known in this build, so it
 * keeps the mixer it is set to, takes no space and shows nothing.
 */
public final class SourceView extends Element {
    private DataSource<?> source;

    public SourceView(ScreenManager context) {
        super(context);
        setVisible(false);
    }

    public void setSource(DataSource<?> source) {
        this.source = source;
    }

    public DataSource<?> getSource() {
        return source;
    }

    /** Stays hidden: there is nothing to show. */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(false);
    }
}
