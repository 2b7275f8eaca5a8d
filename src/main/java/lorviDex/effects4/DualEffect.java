package lorviDex.effects4;

/**
 * Marks an effect that runs as two channels, A and B, side by side in one rack slot.
 */
public interface DualEffect {
}
