package lorviDex.scenebank;

import lorviDex.channel6.DataSource;
import lorviDex.paths.PortPaths;
import lorviDex.scenes.SceneStore;

/**
 * Stand-in: the scene memory of a Yamaha console; it holds no scenes, since the console addresses
 * of its scene list are not part of this build.
 */
public final class SceneBank implements SceneStore {
    public final DataSource<?> model;

    public SceneBank(DataSource<?> model, PortPaths paths) {
        this.model = model;
    }
}
