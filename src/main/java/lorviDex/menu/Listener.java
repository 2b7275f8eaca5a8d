package lorviDex.menu;

/// Notified when a value changes under a watched path.
public
interface Listener {
	/**
	 * Receives the dotted path of the change and the menu that reported it.
	 */
	void onChange(Menu source, String path, Object value);
}
