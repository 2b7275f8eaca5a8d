package org.dranevik.mixingstation.gdx.desktop;

import lorviDex.platform.DisplayHost;

/**
 * The desktop window the app runs in, as the app's model sees it.
 */
public interface DesktopHost extends DisplayHost {
}
