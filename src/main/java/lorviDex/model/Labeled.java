/*
 * Declares a single label method for types that expose a text label.
 */
package lorviDex.model;

public interface Labeled {

    String label();
}
