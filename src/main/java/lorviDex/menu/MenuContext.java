/*
 * Bundles the data source, observable model, root dispatcher and style sheet. It also defines
 * ModelMenu, which mirrors the model's item list as child menus. ModelMenu registers as a model
 * observer on its first acquire and unregisters on its last release. While it holds no reference,
 * reading its children rebuilds them. Each item becomes a ScopedNode keyed by its index, holding
 * an InfoNode and a MembersItem keyed "idca".
 */
package lorviDex.menu;

import lorviDex.channel6.DataSource;
import lorviDex.model.ItemModel;
import lorviDex.model.ObservableModel;
import lorviDex.worker.StyleSheet;

import java.util.List;

public final class MenuContext {
   public final DataSource<?> source;
   public final ObservableModel model;
   public final EventDispatcher menu;
   final StyleSheet theme;

   public MenuContext(DataSource<?> source, ObservableModel model, EventDispatcher menu, StyleSheet theme) {
      this.source = source;
      this.model = model;
      this.menu = menu;
      this.theme = theme;
   }

   /**
    * <p>
    * Exposes children as directly bound to child {@link ItemModel}s.
    * </p><p>
    * This menu rebuilds its children on-the-fly by listening to the {@link ObservableModel}.
    * </p>
    */
   public static final class ModelMenu extends RefCountedMenu implements ObservableModel.ModelObserver {

      private final ObservableModel model;
      private final DataSource<?>   source;

      public ModelMenu(ObservableModel model, DataSource<?> source) {
         this.model = model;
         this.source = source;
      }

      @Override
      protected final void refresh() {
         childList();
      }

      @Override
      protected final void attach() {
         // model.observers is changed only while holding the model's lock, both here and in
         // detach.
         synchronized (model) {
            model.observers.add(this);
         }
      }

      @Override
      protected final void detach() {
         synchronized (model) {
            model.observers.remove(this);
         }
      }

      @Override
      public final void onModelChanged() {
         childList();
      }

      @Override
      public final void onItemInserted(ItemModel item, int index) {
         // The new node takes the index as its key and replaces the child that held that index
         // key.
         Menu prevChild = child(String.valueOf(index));
         ScopedNode node = forEach(item);
         node.info2.key = String.valueOf(index);
         replaceChild(prevChild, node);
         node.detach();
      }

      private void childList() {
         // The list is rebuilt from scratch, so keys follow list order. For example, three items
         // give the keys "0", "1" and "2".
         children.clear();
         List<ItemModel> items = model.items;
         for (int i = 0; i < items.size(); i++) {
            ItemModel c = items.get(i);
            ScopedNode node = forEach(c);
            node.info2.key = String.valueOf(i);
            addChild(node, false);
         }
         // RefCountedMenu.propagateSelf does nothing while no reference is held, so rebuilds
         // started from children() are not announced.
         propagateSelf();
      }

      private ScopedNode forEach(ItemModel item) {

         ScopedNode node = new ScopedNode(item.name);
         node.addChild(new InfoNode(item, source), false);
         MembersItem membersItem  = new MembersItem(item);
         membersItem.asItem().key = "idca";
         node.addChild(membersItem, false);
         return node;
      }

   }

}
