package lorviDex.scroll;

/**
 * A widget holding a scrolling list that lets its owner place and scroll the rows.
 */
public interface ScrollListener {

    void setMargins(int top, int bottom, int left, int right);

    /**
     * Scrolls so that the row is offset below the top, plus the padding.
     */
    void scrollTo(int index, int offset, int padding);

    void layoutRows(int topPad, int horizontalPad, int footerPad, int rightPad);
}
