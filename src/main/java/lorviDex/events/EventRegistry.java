/*
 * Contract for posting an event id with two payload objects, and for adding or removing a listener
 * per event id.
 */
package lorviDex.events;

public interface EventRegistry
{
  void dispatch(final int event, final Object params, final Object result);

  void register(int event, EventDispatcher.Listener listener);

  void unregister(int event, EventDispatcher.Listener listener);
}
