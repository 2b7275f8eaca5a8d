package lorviDex.id;

/**
 * The dynamics mode of a console that its level ranges and controls are built for.
 */
public interface Settings {
}
