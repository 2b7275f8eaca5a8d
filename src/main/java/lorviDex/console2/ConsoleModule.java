/*
 * Adds three console actions to the default registry. getActions lists them by key and findAction
 * turns the same key into an action object, so each key given to an ActionEntry must match a case
 * in the switch; other keys fall through to the default registry.
 */
package lorviDex.console2;

import lorviDex.action2.ShowAction;
import lorviDex.context.Context;
import lorviDex.mixer6.AutomixToggle;
import lorviDex.mixer6.LegacyChannelPath;
import lorviDex.param.BaseParam;
import lorviDex.registry.ActionEntry;
import lorviDex.registry.ActionList;
import lorviDex.registry.DefaultActionRegistry;

public final class ConsoleModule extends DefaultActionRegistry {

   public ConsoleModule(Context host) {
      super(host);
   }

   @Override
   public BaseParam findAction(String protocol) {
      return switch (protocol) {
         // A new action object is made on every lookup.
         case "show" -> new ShowAction(host);
         case "automix" -> new AutomixToggle(host);
         case "monitor" -> new LegacyChannelPath(host);
         default -> super.findAction(protocol);
      };
   }

   @Override
   public ActionList getActions() {
      ActionList list = super.getActions();
      //@formatter:off
      list.add(new ActionEntry("Snapshot", "Console", "show"));
      list.add(new ActionEntry("Automix", "Console", "automix"));
      list.add(new ActionEntry("Monitor", "Console", "monitor"));
      //@formatter:on

      return list;
   }
}
