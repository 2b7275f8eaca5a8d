/*
 * Final compressor subclass whose protected constructor limits creation to this package.
 */
package lorviDex.channel15;

public final class InputSection
        extends lorviDex.dynamics2.Compressor
{
    protected InputSection() { }
}
