/*
 * Defines the "show" action, which builds a menu of slot commands for slot list 1 and lets a
 * stored "type" value override the chosen action code. Dispatch, labels and config handling come
 * from SlotAction.
 */
package lorviDex.action2;

import lorviDex.context.Context;
import lorviDex.channel6.DataSource;
import lorviDex.config.JsonObject;
import lorviDex.param.ParamNode;
import lorviDex.slots.SlotList;

public final class ShowAction extends SlotAction {
  public ShowAction(Context context) {
    super("show", context);
  }

  @Override
  public final ParamNode createNode() {
    ParamNode node = ParamNode.empty();
    DataSource dataSource;
    // The menu is filled only when the data source has a slot registry that reports ready;
    // otherwise an empty node is returned.
    if ((dataSource = super.host.getDataSource()).slots != null && dataSource.slots.isReady()) {
      SlotList list;
      ParamNode actionNode = ParamNode.of((list = dataSource.slots.getList(1)).getTitle());
      actionNode.tag = "action";
      actionNode.filter = 1;
      addSlotOptions(actionNode, 1, list.getItems());
      node.add(actionNode);
    }

    return node;
  }

  @Override
  public final void writeConfig(JsonObject jsonObject) {
    super.writeConfig(jsonObject);
    int type;
    // -1 means the key is absent, so the code read from "action" by the superclass is kept.
    if ((type = jsonObject.getInt("type", -1)) != -1) {
      super.action = type;
    }

  }
}
