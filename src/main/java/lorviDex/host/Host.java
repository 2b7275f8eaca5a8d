package lorviDex.host;

import lorviDex.action3.ActionEditor;
import lorviDex.activity.Activity;
import lorviDex.appsettings.SaveLoadMenuPage;
import lorviDex.channel16.LayersOverviewPage;
import lorviDex.customlayout.LayoutEditScreen;
import lorviDex.customlayout.LayoutScreen;
import lorviDex.customlayout.LayoutsPage;
import lorviDex.customlayout.UiItemScreen;
import lorviDex.fxui.EffectRacksPage;
import lorviDex.fxui.FxRackPage;
import lorviDex.linkui.ChannelLinkPage;
import lorviDex.linkui.ChannelLinksPage;
import lorviDex.meter.MeterModule;
import lorviDex.midi2.ControllerPage;
import lorviDex.midi2.ControllersPage;
import lorviDex.midi2.MidiDevicesPage;
import lorviDex.midi2.MonitorPage;
import lorviDex.mixer10.InsertPage;
import lorviDex.mixer10.LimiterPage;
import lorviDex.mixer10.MainPage;
import lorviDex.mixer10.OverviewPage;
import lorviDex.mixer10.PeqPage;
import lorviDex.mixer10.SendsPage;
import lorviDex.mixer10.SignalGenScreen;
import lorviDex.playback2.PlayerScreen;
import lorviDex.preferences.AppSetupActivity;
import lorviDex.routing17.MatrixRoutingScreen;
import lorviDex.routing17.SourceRoutingScreen;
import lorviDex.state.GameState;

/**
 * Makes the activities of a mixer family, by id, for the engine. A family's factory overrides
 * {@link #createActivity} for its own ids and leaves the others to this one, which makes the
 * activities every family shares.
 */
public class Host {

    protected final GameState<?> state;
    /** The same engine, under the name some factories use. */
    protected final GameState<?> gameState;
    private int slotIndex;

    public Host(GameState<?> state) {
        this.state = state;
        this.gameState = state;
    }

    public final GameState<?> getState() {
        return state;
    }

    /**
     * A new activity of the id, or null if no family makes one of that id. The ids are those the
     * code opens them under (the menus, the channel overview, the view actions).
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity<?, ?, ?>> T createActivity(int id) {
        switch (id) {
            case 8:
                return (T) new OverviewPage(state, getSlotIndex());
            case 11:
                return (T) new PeqPage(state, getSlotIndex());
            case 13:
                return (T) new SendsPage(state, getSlotIndex());
            case 14:
                return (T) new MainPage(state, getSlotIndex());
            case 15:
                return (T) new AppSetupActivity(state);
            case 18:
                return (T) new SaveLoadMenuPage(state);
            case 19:
                return (T) new LayersOverviewPage(state);
            case 25:
                return (T) new EffectRacksPage(state);
            case 26:
                return (T) new FxRackPage(state);
            case 29:
                return (T) new SourceRoutingScreen(state.host.getScreenManager());
            case 30:
                return (T) new LayoutScreen(state);
            case 31:
                return (T) new LayoutsPage(state);
            case 32:
                return (T) new LayoutEditScreen(state);
            // Made by id only when the activity stack brings them back; their saved state then
            // names the item or action they edit.
            case 33:
                return (T) new UiItemScreen(state, null, null);
            case 34:
                return (T) new ActionEditor(state, null);
            case 36:
                return (T) new ControllersPage(state, null);
            case 37:
                return (T) new ControllerPage(state, null, 0);
            case 42:
                return (T) new MidiDevicesPage(state);
            case 51:
                return (T) new MeterModule(state);
            case 61:
                // One strip per signal generator of the console; where this build knows none of
                // them, the page says so instead of showing nothing.
                return (T) (state.getSession().getDataSource().getSlots().length == 0
                        ? new MissingPage(state, id, "Signal Generator") : new SignalGenScreen(state.host.getScreenManager()));
            case 62:
                return (T) new ChannelLinksPage(state);
            case 63:
                return (T) new ChannelLinkPage(state);
            case 64:
                return (T) new MatrixRoutingScreen(state.host.getScreenManager());
            case 67:
                return (T) new PlayerScreen(state.host.getScreenManager());
            case 68:
                return (T) new InsertPage(state, getSlotIndex());
            case 70:
                return (T) new MonitorPage(state);
            case 72:
                return (T) new LimiterPage(state, getSlotIndex());
            // Pages the menus open whose contents are not part of this build.
            case 24:
                return (T) new MissingPage(state, id, "Scribble Strip");
            case 35:
                return (T) new MissingPage(state, id, "Offline Scenes");
            case 38:
                return (T) new MissingPage(state, id, "Dashboard");
            case 39:
                return (T) new MissingPage(state, id, "Fbk Detection");
            case 46:
                return (T) new MissingPage(state, id, "Channel Delay");
            case 47:
                return (T) new MissingPage(state, id, "Auto EQ");
            case 57:
                return (T) new MissingPage(state, id, "Scenes");
            case 71:
                return (T) new MissingPage(state, id, "Automix");
            // Pages whose classes are left out of the build (pom.xml's excludes), as the parts
            // they need are not in this build.
            case 73:
                return (T) new MissingPage(state, id, "Talkback");
            default:
                return null;
        }
    }

    /** The slot (e.g. the channel) that slot-based activities made now are bound to. */
    public final int getSlotIndex() {
        return slotIndex;
    }

    /** The same as {@link #getSlotIndex}, under the name some factories use. */
    public final int getOptions() {
        return slotIndex;
    }

    /** The same as {@link #getSlotIndex}, under the name some factories use. */
    public final int nextSlot() {
        return slotIndex;
    }

    public final void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }
}
