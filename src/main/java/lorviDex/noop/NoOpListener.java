/*
 * Callback whose onComplete does nothing, for callers that must pass a Callback but need no
 * reaction.
 */
package lorviDex.noop;

import lorviDex.callback.Callback;

public final class NoOpListener implements Callback {

   @Override public final void onComplete() {}

}
