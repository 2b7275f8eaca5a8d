package lorviDex.bus;

import lorviDex.channel6.DataSource;
import lorviDex.strips.ChannelStrip;
import lorviDex.ui.ClickListener;

/**
 * A panel of a strip whose items are picked by touching them: it is bound to a strip, reports a
 * click under the index it was given, and follows a touch from press to release.
 */
public interface Selectable extends Bindable {

    void bind(ChannelStrip strip, DataSource<?> source);

    /** The index reported to the click listener. */
    void setClickIndex(int index);

    void setClickListener(ClickListener listener);

    /** A touch went down at the point; true when the panel takes the touch. */
    boolean onTouchDown(float x, float y, int pointer);

    void onTouchMove(float x, float y);

    void onTouchUp(float x, float y, int pointer);
}
