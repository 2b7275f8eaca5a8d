package lorviDex.console;

import lorviDex.udp.UdpServer;

public final class ConsolePort extends UdpServer {

    /**
     * Every instance talks to the console on UDP port 10023; the local port is any free one.
     */
    public ConsolePort () {
        super(10023);
    }
}
