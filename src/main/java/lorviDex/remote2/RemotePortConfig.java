package lorviDex.remote2;

import lorviDex.udp.UdpServer;

public final class RemotePortConfig extends UdpServer
{
	public RemotePortConfig()
	{
		// Talks to UDP port 10024 from any free local port.
		super(10024);
	}
}
