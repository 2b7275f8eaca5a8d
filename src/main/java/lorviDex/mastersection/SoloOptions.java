/*
 * Solo settings node whose only selectable option is the model held in selected, which is null
 * until assigned.
 */
package lorviDex.mastersection;

import lorviDex.menu.ModelNode;
import lorviDex.selection.Selectable;

public final class SoloOptions extends ModelNode implements Selectable {
  public SelectOption selected;

  @Override
  public final SelectOption[] getOptions() {
    return new SelectOption[]{selected};
  }
}
