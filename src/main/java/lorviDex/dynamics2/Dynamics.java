/*
 * Marker interface: a Processor that adds no members of its own.
 */
package lorviDex.dynamics2;

import lorviDex.band.Processor;

public interface Dynamics extends Processor {
}
