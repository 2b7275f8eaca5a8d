package lorviDex.levels;

/**
 * A section of a console model that shows levels per band (an analyser or a level bridge) of the
 * one strip selected for it.
 */
public abstract class Renderer {
}
