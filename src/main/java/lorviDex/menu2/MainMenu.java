/*
 * Builds the app's main menu and dispatches its item ids. buildMenu fills an Intent with top-level
 * items and submenus. Some items appear only when the project's data source (strip) offers meters,
 * effects, an analyzer or an automix group. onMenuItem maps each chosen id to one of three things:
 * a screen fetched by number from the ScreenManager, a panel or dialog built on the spot, or a
 * direct action such as clearing solo or disconnecting. Several ids first check the pro license
 * and show only a toast when it is missing. buildMenu is final, so subclasses shape the menu only
 * through the overridable hooks.
 */
package lorviDex.menu2;

import lorviDex.about.AboutDialog;
import lorviDex.dialogs.PresetsPanel;
import lorviDex.tools.CopyResetPanel;
import lorviDex.tools.GainAssistPanel;
import lorviDex.tools.SurroundPanel;
import lorviDex.connection.Disconnector;
import lorviDex.services.Services;
import lorviDex.scenes.PresetExporter;
import lorviDex.screen.ScreenManager;
import lorviDex.intent.Intent;
import lorviDex.menubuilder.MeterItems;
import lorviDex.notify.Toaster;
import lorviDex.project2.ProjectSession;

import java.io.IOException;

public class MainMenu extends MenuBase {

    /**
     * Project session used only for disconnecting. It comes from its own Services instance built
     * from the same screen, separate from MenuBase's controllers field.
     */
    private final ProjectSession mixerState;

    public MainMenu(ScreenManager screen) {
        super(screen);
        this.mixerState = new Services(screen).project;
    }

    /**
     * The item ids given here are the ones onMenuItem switches on, so an id changed in one place
     * must change in the other; for example Disconnect is added as 36 and handled by case 36.
     */
    @Override
    public final void buildMenu(Intent intent) {
        intent.addItem(24, "Meters", 10, 0);
        // The Meters item itself is always added; the extra meter items follow only when the strip
        // has a meter.
        if (strip.meter != null) {
            MeterItems.addTo(intent);
        }
        if (strip.effects != null) {
            intent.addItem(23, "FX", 11, 0);
        }
        addSceneItems(intent.addSubmenu("Show", 9, 0));
        Intent routing = intent.addSubmenu("Routing", 12, 0);
        // Hook items are added to Routing before Channel Delay, so a subclass that adds extras and
        // keeps hasChannelDelay true gets its entries added first.
        addExtraItems(routing);
        if (hasChannelDelay()) {
            routing.addItem(56, "Channel Delay", 47, 0);
        }

        intent.addItem(5, "App Setup", 16, 1);

        Intent console = intent.addSubmenu("Console", -1, 2);
        addAutomix(console);

        Intent tools = intent.addSubmenu("Tools", -1, 2);
        tools.addItem(19, "Scribble Strip", 1, 1);
        tools.addItem(46, "Dashboard", 2, 2);
        tools.addItem(59, "MS Channel Links", 48, 2);
        tools.addItem(49, "Mix copy/reset", 40, 2);
        // Feedback detection and Auto EQ both need the strip's analyzer; without one neither item
        // exists, so ids 43 and 57 cannot be chosen from this menu.
        if (strip.analyzer != null) tools.addItem(43, "Fbk Detection", -1, 2);
        if (strip.analyzer != null) tools.addItem(57, "Auto EQ", 36, 2);
        tools.addItem(30, "Clear Solo", 46, 2);
        tools.addItem(61, "Gain Assist", -1, 2);
        tools.addItem(45, "Surround Pan", -1, 2);

        Intent app = intent.addSubmenu("App", -1, 2);
        app.addItem(27, "Layers", -1, 1);
        app.addItem(39, "App Layouts", -1, 1);
        app.addItem(29, "Midi", -1, 1);
        app.addItem(18, "About", -1, 1);
        app.addItem(36, "Disconnect", 45, 1);
    }

    /** Adds the Automix item when the strip provides automix. */
    public void addAutomix(Intent menu) {
        if (strip.automixGroup() != null) {
            menu.addItem(50, "Automix", -1, 0);
        }
    }

    /** Whether the Routing submenu lists Channel Delay. */
    protected boolean hasChannelDelay() { return true; }

    /**
     * Public and not final, so a subclass can replace the Show submenu contents; both items it
     * adds are pro-only in onMenuItem.
     */
    public void addSceneItems(Intent menu) {
        menu.addItem(60, "MS Scenes", 3, 0);
        menu.addItem(58, "Mix Presets", 42, 0);
    }

    /** Hook for extra items in the Routing submenu. */
    protected void addExtraItems(Intent menu) {}

    /**
     * Returns true when the id belongs to this menu, including pro-gated ids that were refused
     * with a toast, and false for any other id.
     */
    @Override
    public boolean onMenuItem(int id) {
        switch (id) {
            case 18:
                new AboutDialog(context).show();
                return true;
            case 23:
                context.setActivity(context.getActivity(25));
                return true;
            case 24:
                context.setActivity(context.getActivity(51));
                return true;
            case 28:
                context.setActivity(context.getActivity(67));
                return true;
            case 31:
                context.setActivity(context.getActivity(57));
                return true;
            case 30:
                strip.soloState.clear();
                return true;
            case 3:
                context.setActivity(controllers.license.createScreen(53));
                return true;
            case 5:
                context.setActivity(context.getActivity(15));
                return true;
            case 26:
                context.setActivity(context.getActivity(29));
                return true;
            case 34:
                context.setActivity(context.getActivity(35));
                return true;
            case 56:
                context.setActivity(context.getActivity(46));
                return true;
            case 20:
                context.setActivity(context.getActivity(64));
                return true;
            case 61:
                new GainAssistPanel(context, strip).show();
                return true;
            case 36:
                // Disconnect uses the session from this class's own Services, not
                // controllers.project.
                Disconnector.run(context, mixerState);
                return true;
            case 19:
                context.setActivity(context.getActivity(24));
                return true;
            case 27:
                context.setActivity(context.getActivity(19));
                return true;
            case 46:
                // Pro gate used by several cases below: without a pro license the toast is shown
                // and true is returned, so the item counts as handled and nothing opens.
                if (!controllers.license.isPro()) { Toaster.show(context, "Only available in pro version", 0); return true; }
                context.setActivity(context.getActivity(38));
                return true;
            case 45:
                new SurroundPanel(context, strip).show();
                return true;
            case 39:
                if (!controllers.license.isPro()) { Toaster.show(context, "Only available in pro version", 0); return true; }
                context.setActivity(context.getActivity(31));
                return true;
            case 49:
                new CopyResetPanel(context, strip).show();
                return true;
            case 50:
                context.setActivity(context.getActivity(71));
                return true;
            case 43:
                if (!controllers.license.isPro()) { Toaster.show(context, "Only available in pro version", 0); return true; }
                context.setActivity(context.getActivity(39));
                return true;
            case 29:
                if (!controllers.license.isPro()) { Toaster.show(context, "Only available in pro version", 0); return true; }
                context.setActivity(context.getActivity(42));
                return true;
            case 58:
                if (!controllers.license.isPro()) { Toaster.show(context, "Only available in pro version", 0); return true; }
                // If loading presets throws IOException, no panel is shown, a message says so and
                // the item still counts as handled.
                try {
                    PresetsPanel.Loader source = new PresetsPanel.Loader(controllers.project.store, strip);
                    new PresetsPanel(context, strip, controllers.license, source, true).show();
                } catch (IOException e) { Toaster.show(context, "Could not open Mix Presets", 0); }
                return true;
            case 60:
                if (!controllers.license.isPro()) { Toaster.show(context, "Only available in pro version", 0); return true; }
                // Same handling as Mix Presets: an IOException while building the exporter's
                // source shows a toast instead of the panel.
                try {
                    PresetExporter.Source es = new PresetExporter.Source(controllers.project.store, strip);
                    new PresetExporter(context, strip, es).show();
                } catch (IOException e) { Toaster.show(context, "Could not open MS Scenes", 0); }
                return true;
            case 57:
                if (!controllers.license.isPro()) { Toaster.show(context, "Only available in pro version", 0); return true; }
                context.setActivity(context.getActivity(47));
                return true;
            case 59:
                if (!controllers.license.isPro()) { Toaster.show(context, "Only available in pro version", 0); return true; }
                context.setActivity(context.getActivity(62));
                return true;
            default:
                return false;
        }
    }
}
