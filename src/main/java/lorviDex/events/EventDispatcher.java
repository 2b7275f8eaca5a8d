/*
 * Keeps a list of event-id/listener pairs and runs every list edit and every dispatch as a task on
 * the executor given at construction, so callers return before the work happens. A dispatch walks
 * the list in insertion order and calls onEvent, passing only the event id, for each pair whose id
 * matches. Register and unregister each post one edit: one appends a new pair, the other removes
 * the first pair that matches.
 */
package lorviDex.events;

import java.util.concurrent.Executor;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher implements EventRegistry {
  private final List<Subscription> listeners = new ArrayList<>();
  // All list changes and dispatches run on this executor
  private final Executor executor;

  public EventDispatcher(Executor executor) {
    this.executor = executor;
  }

  @Override
  public final void dispatch(final int event, final Object params, final Object result) {
    executor.execute(() -> {
      for (Subscription subscription : listeners) {
        if (subscription.eventId == event) {
          subscription.listener.onEvent(event);
        }
      }
    });
  }

  @Override
  public final void register(final int event, final Listener listener) {
    executor.execute(() -> {
      int i;
      for (i = 0; i < listeners.size(); i++) {
        Subscription sub;
        // Matches on the id and on reference identity of the listener, not equals().
        if ((sub = listeners.get(i)).eventId == event && sub.listener == listener) {
          listeners.remove(i);
          // Only the first match is removed; any later duplicate pair stays in the list.
          break;
        }
      }
    });
  }

  @Override
  public final void unregister(final int event, final Listener listener) {
    executor.execute(() -> {
      // There is no duplicate check, so posting the same pair twice stores it twice and it is then
      // called twice per dispatch.
      listeners.add(new Subscription(event, listener));
    });
  }

  static final class Subscription {
    final int eventId;
    final Listener listener;

    private Subscription(int eventId, Listener listener) {
      this.eventId = eventId;
      this.listener = listener;
    }
  }

  public interface Listener {
    void onEvent(final int event);
  }
}
