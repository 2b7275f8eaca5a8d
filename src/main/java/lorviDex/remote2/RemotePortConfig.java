package lorviDex.remote2;

import lorviDex.udp.UdpServer;

public final class RemotePortConfig extends UdpServer
{
	public RemotePortConfig()
	{
		// Listens on UDP port 10024.
		super(10024);
	}
}
