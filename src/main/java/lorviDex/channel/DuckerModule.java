/*
 * A channel module named Ducker whose panel is a GatePanel pointed at the strip's DUCKER
 * parameter. bind loads that parameter from the data source, and resolveState and load both return
 * the strip's DUCKER child cast to Control.
 */
package lorviDex.channel;

import lorviDex.panel.GatePanel;
import lorviDex.control.Control;
import lorviDex.channel6.DataSource;
import lorviDex.dynamics2.ParamIds;
import lorviDex.modules.ChannelModuleBase;
import lorviDex.modules.ModulePanel;
import lorviDex.state.GameState;
import lorviDex.strips.ChannelStrip;

public final class DuckerModule extends ChannelModuleBase {
    public DuckerModule(GameState gameState, int slot) {
        super(gameState, slot, (byte) 0);
    }

    @Override
    public final String getName() {
        return "Ducker";
    }

    @Override
    public final ModulePanel createPanel() {
        return new GatePanel(host) {
            @Override
            public final void bind(ChannelStrip strip, DataSource<?> source) {
                loadSource(ParamIds.DUCKER, null, strip, source);
            }

            @Override
            public final Control resolveState(ChannelStrip strip) {
                return (Control) strip.listeners.child(ParamIds.DUCKER);
            }

            @Override
            public final Object load(ChannelStrip strip) {
                // Delegating keeps load and resolveState returning the same object.
                return resolveState(strip);
            }
        };
    }
}
