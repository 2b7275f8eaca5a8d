/*
 * Compressor device type that adds nothing to its base class.
 */
package lorviDex.dynamics2;

public class Compressor extends DynamicsDevice { }
