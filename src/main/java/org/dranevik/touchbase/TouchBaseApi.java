/*
 * Loads a native library from the classpath, then on a daemon thread starts the native event
 * source. The thread polls every 300 ms until the source reports a connection and then registers
 * for digitizer events. Loading happens in the constructor before the thread starts, so the native
 * methods are bound before they are called.
 */
package org.dranevik.touchbase;

import lorviDex.touch.TouchBaseListener;
import lorviDex.natives.NativeLoader;

import java.io.File;
import java.io.IOException;

/**
 * Loads the natives and provides access to the associated methods
 */
public class TouchBaseApi {

    private final static NativeLoader loader = new NativeLoader("libtouchbase.dylib", "/org/dranevik/touchbase/");
    private final TouchBaseEvent eventListener;
    /**
     * Only an interrupt of the polling thread clears this flag; nothing else stops the wait loop.
     */
    private boolean retrying = true;

    public TouchBaseApi(TouchBaseListener eventListener) throws IOException {
        loader.load();
        this.eventListener = eventListener;

        Thread connectThread = new Thread(this::connectAndRegister, "UPDDConnect");
        connectThread.setDaemon(true);
        connectThread.start();
    }

    void connectAndRegister() {
        start(eventListener);

        while (retrying && !isConnected()) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                retrying = false;
                Thread.currentThread().interrupt();
            }
        }

        // Checked again because the loop also exits on interrupt without a connection.
        if (isConnected()) {
            registerDigitizerEvents();
        }
    }

    public static boolean isLoaded() {
        return loader.loaded;
    }

    public static boolean isInstalled() {
        return new File("/Library/Application Support/UPDD").exists();
    }

    public static native boolean isConnected();

    public static native void start(TouchBaseEvent eventListener);

    public static native void registerDigitizerEvents();
}
