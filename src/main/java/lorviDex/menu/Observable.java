/*
 * Adds and removes change listeners at the object's own path or a given path.
 */
package lorviDex.menu;

public
interface Observable {

	void addListener(Listener listener);

	void addListenerAt(Listener listener, String path);

	void removeListenerAt(Listener listener, String path);

}
