/*
 * Wakes the wait in goToCue when the action state reports 0 with a null source. It sets the list's
 * dirty flag under its lock and notifies all waiters. CueList's own writes pass itself as source
 * and are ignored.
 */
package lorviDex.cues;

import lorviDex.param.ParameterListener;

final class CueChangeListener implements ParameterListener {
    final CueList cueList;

    CueChangeListener(CueList cueList) {
        this.cueList = cueList;
    }

    @Override
    public final void dataChanged(Object obj, Object src) {
        Integer mode = (Integer) obj;
        if (src == null && mode == 0) {
            synchronized (cueList.lock) {
                cueList.dirty = true;
                cueList.lock.notifyAll();
            }
        }
    }
}
