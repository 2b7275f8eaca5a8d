/*
 * Discovers devices by sending the single "/info" header packet that InfoHandler builds.
 * InfoHandler turns each "/info" reply into an Endpoint made from arguments 1 to 3 and the
 * sender's address, and passes it to handle. While paused, handle reports the endpoint as added.
 * Otherwise, the first time only, it attaches a RemoteDeviceName session on the server and reports
 * the endpoint removed.
 */
package lorviDex.remote2;

import lorviDex.device2.Endpoint;
import lorviDex.discovery.PacketDiscovery;
import lorviDex.discovery.ServiceDiscovery;
import lorviDex.message.MessageCodec;
import lorviDex.config.JsonObject;
import lorviDex.message.Message;
import lorviDex.network.NetworkInfo;

import java.net.InetAddress;

public final class RemoteClient extends ServiceDiscovery
{
	public RemoteClient(JsonObject json)
	{
		super(json, new InfoHandler(new RemotePortConfig()));
	}

	@Override public final void handle(Endpoint endpoint)
	{
		Endpoint ep = endpoint;
		RemoteClient tool = this;
		if(tool.paused)
		{
			tool.onServiceAdded(ep);
			return;
		}

		if(!tool.hasError)
		{
			// hasError is set before the removal and is not reset here, so later endpoints are
			// dropped.
			tool.hasError = true;

			ep.channel = new RemoteDeviceName(tool.server);
			tool.onServiceRemoved(ep);
		}
	}

	static final class InfoHandler extends PacketDiscovery
	{
		public InfoHandler(RemotePortConfig create)
		{
			super(create);
		}

		@Override public final void onMessage(Message message, InetAddress address)
		{
			if(message.path.equals("/info"))
			{
				// Argument 0 is unused. A reply with fewer than four arguments throws an index
				// exception here.
				final String type = message.args[1].toString();
				final String name = message.args[2].toString();
				final String id = message.args[3].toString();
				Endpoint endpoint = new Endpoint(name, type, id, new NetworkInfo(address), null);
				handler.handle(endpoint);
			}
		}

		@Override public final byte[][] buildPackets()
		{
			return new byte[][] { MessageCodec.encodeHeader("/info") };
		}
	}
}
