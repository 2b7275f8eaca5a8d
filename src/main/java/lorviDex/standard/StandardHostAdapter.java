/*
 * HostAdapter subclass, built for id 10 in HostAdapter.create, that wraps a fixed desk model
 * delegate and returns a MainDeviceDefinition built from the given game state as its panel.
 */
package lorviDex.standard;

import lorviDex.model4.HostAdapter;
import lorviDex.node.NodeFactory;
import lorviDex.ahdesk.AllenHeathDesk;
import lorviDex.standardui.MainDeviceDefinition;
import lorviDex.state.GameState;

public final class StandardHostAdapter extends HostAdapter {

   public StandardHostAdapter() {
      super(new AllenHeathDesk());
   }

   @Override public final NodeFactory createPanel(GameState amxExpressionReference) {
      return new MainDeviceDefinition(amxExpressionReference);
   }

}
