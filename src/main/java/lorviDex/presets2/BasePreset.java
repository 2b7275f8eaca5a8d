/*
 * Base for presets that build widgets through a shared factory, grouped under "Presets".
 */
package lorviDex.presets2;

abstract class BasePreset implements Preset {
    final ElementFactory factory;

    BasePreset(ElementFactory factory) {
        this.factory = factory;
    }

    @Override
    public String getName() {
        return "Presets";
    }
}
