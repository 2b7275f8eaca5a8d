/*
 * Host adapter wrapping a MusicTribeConsole delegate. It supplies ViewFactory for both actions and
 * the registry, and PanelFactory for panels. It also extends the base section list with the
 * selection and channel-index sections, unless the device reports limited capabilities.
 */
package lorviDex.consolehost;

import lorviDex.appviews.ViewFactory;
import lorviDex.consolepanels.PanelFactory;
import lorviDex.act.SectionIndexMapper;
import lorviDex.act.SelectionProvider;
import lorviDex.appactions.AppActions;
import lorviDex.sections.Section;
import lorviDex.node.NodeFactory;
import lorviDex.tribeconsole.MusicTribeConsole;
import lorviDex.registry.ActionRegistry;
import lorviDex.context.Context;
import lorviDex.state.GameState;
import lorviDex.model4.HostAdapter;

import java.util.List;

/**
 * Host configuration that adds the console sections and panels.
 */
public final class ScreenFactory extends HostAdapter {

    public ScreenFactory() {
        super(new MusicTribeConsole());
    }

    @Override
    public final AppActions createView(Context context) {
        return new ViewFactory(context);
    }

    @Override
    public final List<Section> createSections(Context context) {
        List<Section> sections = super.createSections(context);

        // Skip the extra sections when the device is limited
        if (context.getDevice().capabilities.limited) {
            return sections;
        }

        // The new sections are appended after the base sections, with selection first and channel
        // mapping second.
        sections.add(new SelectionProvider(context));
        sections.add(new SectionIndexMapper(context));

        return sections;
    }

    @Override
    public final NodeFactory createPanel(GameState parent) {
        // The delegate's capabilities are passed as PanelFactory's second constructor argument.
        return new PanelFactory(parent, delegate.getCapabilities());
    }

    @Override
    public final ActionRegistry createRegistry(Context context) {
        // Each call builds a new ViewFactory through createView, so the registry and the view
        // factory are separate instances.
        return createView(context);
    }
}
