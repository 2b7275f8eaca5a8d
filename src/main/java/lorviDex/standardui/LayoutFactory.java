/*
 * Picks the container for an effect node's editor from the node's runtime type, testing dynamics,
 * composite and simple effects in that order, so the first matching type wins.
 */
package lorviDex.standardui;

import lorviDex.dynamics.DynamicsEffect;
import lorviDex.effects.EffectNode;
import lorviDex.effecttypes.CompositeEffect;
import lorviDex.effecttypes.SimpleEffect;
import lorviDex.layout.DefaultLayout;
import lorviDex.layout.Container;
import lorviDex.layoutfactory.BaseLayoutFactory;
import lorviDex.screen.ScreenManager;
import lorviDex.standardpanels.CompositeEffectLayout;
import lorviDex.standardpanels.DynamicsLayout;
import lorviDex.standardpanels.FramedLayout;
import lorviDex.standardpanels.SimpleEffectLayout;

public final class LayoutFactory extends BaseLayoutFactory {

   @Override public final Container createLayout(EffectNode effectNode, ScreenManager pager) {
      // A dynamics effect gets its layout with no FramedLayout around it; every other result below
      // is framed.
      if (effectNode instanceof DynamicsEffect) return new DynamicsLayout(pager);
      if (effectNode instanceof CompositeEffect) return new FramedLayout(pager, new CompositeEffectLayout(pager));
      if (effectNode instanceof SimpleEffect) return new FramedLayout(pager, new SimpleEffectLayout(pager));
      // Other effect types are passed to the base factory. If it returns null, DefaultLayout is
      // used, so this method never returns null.
      Container assetSlot = super.createLayout(effectNode, pager);
      if (assetSlot == null) assetSlot = new DefaultLayout(pager);
      return new FramedLayout(pager, assetSlot);
   }

}
