package lorviDex.consolesettings;

import lorviDex.activity.Activity;
import lorviDex.host.Host;
import lorviDex.host.MissingPage;
import lorviDex.routing5.Aes50ARouting;
import lorviDex.routing5.Aes50BRouting;
import lorviDex.routing5.AuxOutRouting;
import lorviDex.routing5.CardXlrRouting;
import lorviDex.routing5.InputBlockRouting;
import lorviDex.routing5.InputRouting;
import lorviDex.routing5.MainOutRouting;
import lorviDex.routing5.UltranetRouting;
import lorviDex.routingui.RoutingInputPage;
import lorviDex.routingui.RoutingOutputPage;
import lorviDex.state.GameState;

/**
 * The activity factory of the X32/M32 family: its routing pages (input matrix, the output tabs,
 * input blocks, user routing) and, as stand-ins, the pages its menu opens whose contents are not
 * part of this build; every other id falls back to the shared activities.
 */
public final class ConsoleSettingsModel extends Host {

    public ConsoleSettingsModel(GameState<?> state) {
        super(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Activity<?, ?, ?>> T createActivity(int id) {
        switch (id) {
            case 29:
                return (T) new InputRouting(state);
            case 105:
                return (T) new MainOutRouting(state);
            case 106:
                return (T) new AuxOutRouting(state);
            case 107:
                return (T) new CardXlrRouting(state);
            case 108:
                return (T) new Aes50ARouting(state);
            case 109:
                return (T) new Aes50BRouting(state);
            case 110:
                return (T) new UltranetRouting(state);
            case 116:
                return (T) new InputBlockRouting(state);
            case 129:
                return (T) new RoutingInputPage(state);
            case 130:
                return (T) new RoutingOutputPage(state);
            // The names are those of the menu items and setup tabs that open them.
            case 65:
                return (T) new MissingPage(state, id, "Monitor");
            // The console's USB player is no track of this build's data, so the shared player
            // page would only go back.
            case 67:
                return (T) new MissingPage(state, id, "USB Player");
            case 104:
                return (T) new MissingPage(state, id, "Automix");
            case 111:
                return (T) new MissingPage(state, id, "Cue");
            case 113:
                return (T) new MissingPage(state, id, "Snippets");
            case 114:
                return (T) new MissingPage(state, id, "Safes");
            case 120:
                return (T) new MissingPage(state, id, "Output Delay");
            case 123:
                return (T) new MissingPage(state, id, "XLive");
            case 125:
                return (T) new MissingPage(state, id, "General");
            case 126:
                return (T) new MissingPage(state, id, "Headamps");
            default:
                return super.createActivity(id);
        }
    }
}
