/*
 * Names a model and lists its ids, which default to an empty array.
 */
package lorviDex.itemtree;

public final class ModelRef {

   public String name;
   public int[]  ids = new int[0];

}
