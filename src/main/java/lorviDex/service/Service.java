package lorviDex.service;

import lorviDex.channel6.DataSource;
import lorviDex.menu.EventDispatcher;

import java.io.IOException;

/**
 * A service the app offers to other programs (such as the OSC API): it is started and stopped with
 * the app's settings and bound to the mixer that is connected.
 */
public interface Service {

    /** Short key of the service in the settings. */
    String id();

    /** Name of the service as the settings show it. */
    String name();

    void start() throws IOException;

    void stop();

    /** Binds the service to the connected mixer and the dispatcher of its value changes. */
    void bind(DataSource<?> source, EventDispatcher dispatcher);

    /** The mixer's session was opened. */
    void onOpened();

    /** The mixer's session was closed. */
    void onClosed();
}
