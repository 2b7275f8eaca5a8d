package lorviDex.scenes;

/**
 * The scene memory of a mixer, as a mixer model offers it to the scene views.
 */
public interface SceneStore {
}
