package org.dranevik.touchbase;

/**
 * Listens to events coming from UPDD
 */
public interface TouchBaseEvent {
    /**
     * Coordinates, type and pressure are passed on as the native side sends them.
     */
    void onTouchEvent(int x, int y, int type, int pressure);
}
