/*
 * Console session on a given UDP server whose remote request is a bare "/xremotenfb" header packet
 * built by MessageCodec.encodeHeader.
 */
package lorviDex.remote2;

import lorviDex.console.ConsoleSession;
import lorviDex.message.MessageCodec;
import lorviDex.udp.UdpServer;

public final class RemoteDeviceName extends ConsoleSession
{
	public RemoteDeviceName(UdpServer server)
	{
		super(server);
	}

	@Override public final byte[] buildRemoteRequest()
	{
		return MessageCodec.encodeHeader("/xremotenfb");
	}
}
