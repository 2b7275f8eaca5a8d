package lorviDex.mixlayout;

/**
 * How the home screen's mixer list is shown: the brand that is opened and how far the list is
 * scrolled. It outlives the list widget, which is built again whenever the list changes, so the
 * rebuilt list shows the same place.
 */
public class MixerLayout {
    /** The id of the opened brand, or -1 when none is open. */
    public int openBrand = -1;
    /** How far the list is scrolled, in pixels. */
    public float scroll;
}
