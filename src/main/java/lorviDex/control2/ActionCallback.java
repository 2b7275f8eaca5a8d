/*
 * Callback receiving an action parameter together with an accompanying string.
 */
package lorviDex.control2;

import lorviDex.param.BaseParam;

public interface ActionCallback {
    void onAction(final String desc, final BaseParam action);
}
