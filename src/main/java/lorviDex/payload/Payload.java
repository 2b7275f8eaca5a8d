/*
 * Marker interface with no methods, implemented by the array-holder payload classes.
 */
package lorviDex.payload;

public interface Payload {
}
