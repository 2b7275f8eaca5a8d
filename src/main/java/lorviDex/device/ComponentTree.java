package lorviDex.device;

import lorviDex.component.Definition;
import lorviDex.component.Element;
import lorviDex.component.FieldValue;
import lorviDex.component.Node;
import lorviDex.component.RootElement;
import lorviDex.util.Callbacks;
import lorviDex.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds registered root elements by name, plus name/path pairs that map a root back to a name.
 */
public final class ComponentTree {
	final Map<String, RootElement> nodes = new HashMap<>();
	private List<Pair<String, String>> pairs = new ArrayList<>();

	/**
	 * Pieces are joined with '/'. The ",n" instance suffix is added only when the element repeats
	 * or n is non-zero. Example: node Ch with count 8 and instance 2, holding a single field
	 * Level, gives "Ch,2/Level".
	 */
	static void walkComponents(String prefix, Node node, Callbacks.Handler<String, Object> callback) {
		// Build the prefix for the current node
		prefix += node.element.name;
		if (node.element.count > 1 || node.instance > 0)
			prefix += "," + node.instance;
		prefix += "/";

		// Exec all fields of the current node
		for (FieldValue field : node.fields) {
			String subPath = prefix + field.element.name;
			if (field.element.count > 1 || field.instance > 0)
				subPath += "," + field.instance;

			// Exec the component
			callback.exec(subPath, field.value);
		}

		// Recursively exec all children of the current node
		for (Node child : node.children) {
			walkComponents(prefix, child, callback);
		}
	}

	public void register(Definition definition) {
		// A later definition with the same root name replaces the earlier one.
		nodes.put(definition.root.name, definition.root);
	}

	/**
	 * Returns null for an unknown root, a missing child, or a leaf reached too early. Example:
	 * "Mix/Ch,3/Level" yields counts {3,0} and the indices of Ch and Level.
	 */
	public ResolvedPath resolve(String path) {
		String[] pieces = path.split("/");
		String rootName = pieces[0];

		Element node = nodes.get(rootName);
		if (node == null)
			return null; // Unknown root piece

		// Parse the instance number after each piece name
		int[] counts = new int[pieces.length - 1];
		int[] indices = new int[pieces.length - 1];
		for (int i = 1; i < pieces.length; i++) {
			// Only the first comma splits name from instance. A non-numeric instance throws
			// NumberFormatException.
			String[] split = pieces[i].split(",", 2);
			int index = 0;
			if (split.length > 1)
				index = Integer.parseInt(split[1]);
			// Strips the suffix so the name comparison below sees bare element names.
			pieces[i] = split[0];
			counts[i - 1] = index;
		}

		// Walk the node tree
		for (int i = 1; i < pieces.length; i++) {
			// Look for this path item in the children
			String subPiece = pieces[i];
			boolean found = false;

			List<Element> children;
			if ((children = node.getChildren()) == null)
				return null;
			for (Element child : children) {
				if (child.name.equals(subPiece)) {
					node = child;
					indices[i - 1] = child.index;
					found = true;
					break;
				}
			}

			// Fail if no children found
			if (!found)
				return null;
		}

		return new ResolvedPath(rootName, indices, counts);
	}

	/**
	 * Linear scan that returns the name of the first pair whose path equals the argument, or null.
	 */
	public String findFirstByValue(String path) {
		for (Pair<String, String> input : pairs)
			if (input.second.equals(path))
				return input.first;
		return null;
	}

	public void addPair(String name, String path) {
		pairs.add(new Pair<>(name, path));
	}
}
