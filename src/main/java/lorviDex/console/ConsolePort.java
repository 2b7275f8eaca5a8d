package lorviDex.console;

import lorviDex.udp.UdpServer;

public final class ConsolePort extends UdpServer {

    /**
     * Every instance binds the fixed UDP port 10023.
     */
    public ConsolePort () {
        super(10023);
    }
}
