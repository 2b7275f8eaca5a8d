/*
 * Holds host-wide state in static fields. setup installs the host as the context, builds the
 * message handler from the host's target, sets the slot provider and registers five slots, and
 * then takes the session.
 */
package lorviDex.host;

import lorviDex.messaging.MessageHandler;
import lorviDex.platform.Host;
import lorviDex.platform.HostContext;
import lorviDex.registry.SlotRegistry;
import lorviDex.model.Engine.Session;

public final class Bootstrap {
   public static HostContext context;
   public static Session session;


    public static void setup(Host host) {
        // a previously installed context is handed to the new host first
        if (context != null) {
            host.takeOver(context);
        }
        handler = new MessageHandler(host.getHandlerTarget());
        context = host;
        SlotRegistry.provider = host.getSlotProvider();
        // Each pair is passed to SlotRegistry.register as given, after the provider has been
        // assigned.
        SlotRegistry.register(0, 4);
        SlotRegistry.register(1, 2);
        SlotRegistry.register(2, 2);
        SlotRegistry.register(3, 1);
        SlotRegistry.register(4, 3);
        session = host.getSession();
    }

    public static MessageHandler handler;
    public static final ResourceLoader ResourceLoader = lorviDex.host.ResourceLoader.shared;
}
