package lorviDex.extra;

/**
 * State a console family keeps beyond its strips (as many entries as the model's extra count),
 * offered by the mixer model to the views that show it.
 */
public interface ExtraState {
}
