/*
 * Holds a root name with the child position and instance number for each level of a path.
 */
package lorviDex.device;

public final class ResolvedPath {
	public final String name;
	public int[] indices, counts;

	public ResolvedPath(String name, int[] indices, int[] counts) {
		this.name = name;
		this.indices = indices;
		this.counts = counts;
	}
}
