/*
 * A host that maps activity type numbers to this console's pages and modules and falls back to the
 * base Host for any other number. Before the switch it checks the session's data source. Routing
 * pages 202, 203 and 211 need a MAIN route, and page 207 needs a ChannelControls service. When
 * these are absent, a MissingPage labelled Routing or Console Setup is returned instead. Modules
 * 13 and 212 receive the host's current slot index.
 */
package lorviDex.processor;

import lorviDex.channel6.DataSource;
import lorviDex.controls.ChannelControls;
import lorviDex.host.Host;
import lorviDex.host.MissingPage;
import lorviDex.channel.ChannelLibrary;
import lorviDex.channel.DuckerModule;
import lorviDex.channel.QuDriveSetupModule;
import lorviDex.activity.Activity;
import lorviDex.mixer.MixerPowerPage;
import lorviDex.qudrive.MultitrackPage;
import lorviDex.qudrive.QuDrivePlayerPage;
import lorviDex.qudrive.QuDriveSetupPage;
import lorviDex.qudrive.RecorderPage;
import lorviDex.routing.OutputRoutingPage;
import lorviDex.routing.SetupRoutingPage;
import lorviDex.routing.SnakeRoutingPage;
import lorviDex.routing.UsbRoutingPage;
import lorviDex.routetypes.RouteType;
import lorviDex.state.GameState;

public final class ProcessorFactory extends Host {
    public ProcessorFactory(GameState gameState) {
        super(gameState);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends Activity<?, ?, ?>> T createActivity(int type) {
        // The Qu's routing sections and PAFL controls are made by its connection, which is not
        // part of this build: without them these pages say so instead of failing to open.
        final DataSource<?> mixer = gameState.getSession().getDataSource();
        // 206 (SnakeRoutingPage) is not in this check, so it opens even without a MAIN route.
        if ((type == 202 || type == 203 || type == 211) && mixer.routes.get(RouteType.MAIN) == null) {
            return (T) new MissingPage(gameState, type, "Routing");
        }
        if (type == 207 && mixer.services.get(ChannelControls.class) == null) {
            return (T) new MissingPage(gameState, type, "Console Setup");
        }
        // Each case builds a new instance, so every call returns a fresh activity.
        switch (type) {
            case 104:
                return (T) new ChannelLibrary(gameState);
            case 13:
                return (T) new QuDriveSetupModule(gameState, getSlotIndex());
            case 202:
                return (T) new UsbRoutingPage(gameState);
            case 203:
                return (T) new OutputRoutingPage(gameState);
            case 211:
                return (T) new SetupRoutingPage(gameState);
            case 206:
                return (T) new SnakeRoutingPage(gameState);
            case 201:
                return (T) new QuDrivePlayerPage(gameState);
            case 209:
                return (T) new RecorderPage(gameState);
            case 208:
                return (T) new QuDriveSetupPage(gameState);
            case 207:
                return (T) new MixerPowerPage(gameState);
            case 205:
                return (T) new MultitrackPage(gameState);
            case 212:
                return (T) new DuckerModule(gameState, getSlotIndex());
        }
        // Numbers with no case here, such as 73 and 61 from the setup list, are handled by the
        // base Host.
        return super.createActivity(type);
    }
}
