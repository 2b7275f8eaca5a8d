/*
 * Mirrors an observable list into a caller-supplied array, mapping each element through a factory.
 * The constructor subscribes and then copies the current elements. Afterwards each add, replace or
 * removal rewrites only the slot at the reported index. A removal stores the mapping of null, so
 * the factory must accept null.
 */
package lorviDex.mirror;

import lorviDex.lists.ObservableList;
import lorviDex.param.ItemSource;
import lorviDex.param.ListObserver;
import lorviDex.util.Registry;

public final class MappedArray<T, S> implements ListObserver<S> {
   final T[] items;
   final ObservableList<S> source;
   final Registry.Factory<T, S> mapper;

   /**
    * items must be at least as long as source, or the initial copy throws
    * ArrayIndexOutOfBoundsException.
    */
   public MappedArray(ObservableList<S> source, T[] items, Registry.Factory<T, S> mapper) {
      this.items = items;
      this.source = source;
      this.mapper = mapper;
      source.addListener(this);

      for(int index = 0; index < source.size(); ++index) {
         items[index] = mapper.get(source.get(index));
      }

   }

   @Override
   public final void onAdded(S item, ItemSource<S> itemSource, int index, int count) {
      this.items[index] = this.mapper.get(item);
   }

   @Override
   public final void onReplaced(S oldItem, S newItem, ItemSource<S> itemSource, int index, int count) {
      this.items[index] = this.mapper.get(newItem);
   }

   @Override
   public final void onChanged(Object item, ObservableList list, int index) {
   }

   @Override
   public final void onRemoved(S item, ItemSource<S> itemSource, int index, int count) {
      this.items[index] = this.mapper.get(null);
   }
}
