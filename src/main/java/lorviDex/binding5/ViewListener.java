/*
 * Callback for a view event, passed the widget container it concerns.
 */
package lorviDex.binding5;

public interface ViewListener {

    public void onViewEvent(WidgetContainer view);
}
