package lorviDex.menu;

import lorviDex.util.HexCodec;
import lorviDex.util.Values;

/** Joins path parts with dots. */
public final class PathJoiner {
	public static String joinPath(Object... args) {
		// Joins all arguments with dots, e.g. ("ch", 3, "gain") gives "ch.3.gain".
		return HexCodec.join(".", Values.of(args));
	}
}
