/*
 * Acts as the root of a menu tree. It attaches each added child with the data source and frame it
 * was attached with, and passes added and removed children to listeners subscribed by key.
 * Subscribing acquires the matching children and unsubscribing releases them, so reference counts
 * follow the listeners. A listener added during a dispatch waits in pending and joins afterwards.
 * A removal during a dispatch only marks its subscription cancelled, and propagate drops it after
 * the loop.
 */
package lorviDex.menu;

import lorviDex.channel6.DataSource;
import lorviDex.ui.Frame;
import lorviDex.util.Registry.Filter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>Root of a menu tree that passes added and removed children to the listeners
 * subscribed by key ("publish subscribe"). The key "*" matches every child.</p>
 */
public final class EventDispatcher extends ModelNode {

   private final List<Subscription> subscriptions = new LinkedList<>();
   private final List<Subscription> pending       = new LinkedList<>();
   private       boolean            dispatching   = false;

   private DataSource<?> root;
   private Frame         rootContext;

   @Override
   public final void attach(DataSource<?> context, Frame menu) {
      // Only the first attach is kept. Later calls return before super.attach, so a second context
      // is ignored.
      if (root != null) return;
      this.root = context;
      this.rootContext = menu;
      super.attach(context, menu);
   }

   @Override
   public final Menu getRoot() {
      return this;
   }

   /**
    * Left empty so that this root never takes a parent.
    */
   @Override
   public final void setParent(ModelNode parent) {
   }

   /** The same as {@link #addChild(Menu, boolean)}. */
   public final void add(Menu child, boolean shareItem) {
      addChild(child, shareItem);
   }

   @Override
   public final void notifyAdded(Menu child, boolean propagateKey) {
      if (root != null) child.attach(root, rootContext);

      // Without propagateKey the child is still attached, but it is neither acquired nor
      // announced.
      if (!propagateKey) return;

      String childName = child.getName();
      // A child gets one acquire for each subscription that matches it by exact name or
      // "*".
      for (Subscription subscription : subscriptions) {
         if (subscription.isWildcard() || subscription.key.equals(childName)) {
            child.acquire();
         }
      }

      propagate(child, childName);
   }

   @Override
   protected final void notifyRemoved(Menu child) {
      // A removal is announced with a null value under the child's name.
      propagate(null, child.getName());
   }

   @Override
   protected final void propagate(Menu value, String key) {
      synchronized (this) {
         // While this flag is set, addListenerAt and removeListenerAt leave the subscriptions list
         // unchanged, so it is not modified while the loop below iterates over it.
         dispatching = true;
         try {
            for (Subscription subscription : subscriptions) {
               if (subscription.matches(key)) subscription.subscriber.onChange(value, key, this);
            }
         } finally {
            dispatching = false;
         }

         // remove cancelled entries
         for (Iterator<Subscription> iterator = subscriptions.iterator(); iterator.hasNext(); ) {
            Subscription s = iterator.next();
            if (s.cancelled) iterator.remove();
         }
         // The flag is false again, so each pending entry is now added for real and acquires its
         // children through addListenerAt.
         for (Subscription s : pending) {
            addListenerAt(s.subscriber, s.key);
         }
         pending.clear();
      }
   }

   @Override
   public final void addListenerAt(Listener subscriber, String key) {
      synchronized (this) {
         if (dispatching) {
            pending.add(new Subscription(subscriber, key));
            return;
         }
         subscriptions.add(new Subscription(subscriber, key));
      }

      // "*" acquires every node that forEach reaches. Any other key acquires at most the direct
      // child with that name.
      if ("*".equals(key)) {
         forEach((m, s) -> {
            m.acquire();
            return true;
         });
      } else {
         Menu child = childOrNull(key);
         if (child != null) child.acquire();
      }
   }

   @Override
   public final void removeListenerAt(Listener subscriber, String key) {
      synchronized (this) {
         for (Iterator<Subscription> iterator = subscriptions.iterator(); iterator.hasNext(); ) {
            Subscription s = iterator.next();
            if (s.subscriber == subscriber && s.key.equals(key)) {
               s.cancelled = true;
               // During a dispatch the entry is only marked, and propagate removes it once the
               // loop ends.
               if (!dispatching) iterator.remove();
            }
         }
      }

      // This mirrors the acquires done in addListenerAt for the same key.
      if ("*".equals(key)) {
         forEach((m, s) -> {
            m.release();
            return true;
         });
      } else {
         Menu child = childOrNull(key);
         if (child != null) child.release();
      }
   }

   /** {@inheritDoc} */
   @Override
   public final void forEachMatching(Filter<Boolean, Menu, String> filter, String name) {
      // Delegates to each child, so the root itself is never passed to the filter.
      for (Menu n : children()) n.forEachMatching(filter, name);
   }

   /**
    * Keeps subscription info (client and key).
    */
   static final class Subscription {
      final Listener subscriber;
      final String   key;
      boolean cancelled = false;

      Subscription(Listener subscriber, String key) {
         this.subscriber = subscriber;
         this.key = key;
      }

      public final boolean matches(String key) {
         // The subscription key is tested against the given key as a prefix. For example,
         // subscription key "mix.1" matches key "mix", while "mix" does not match "mix.1".
         return isWildcard() || this.key.startsWith(key);
      }

      final boolean isWildcard() {
         return "*".equals(key);
      }

   }
}
