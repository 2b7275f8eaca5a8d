/*
 * Pairs a layer type number with an optional layer processor and turns the pair into a project
 * layer. The layer is either built by the processor or made fresh, then stamped with the stored
 * type.
 */
package lorviDex.channel6;

import lorviDex.binding4.BindingFactory;
import lorviDex.layers.Layer;

public final class ChannelMode
{
    public final lorviDex.project.Layer process(final BindingFactory factory) {
        lorviDex.project.Layer created;
        if (this.processor != null) {
            created = this.processor.createLayer(factory);
        }
        else {
            created = new lorviDex.project.Layer();
        }
        final lorviDex.project.Layer layer = created;
        // The type is set last, so it overwrites any type already on the layer; modes made from a
        // processor always stamp MODE_OFF, 0.
        layer.layerType = this.value;
        return layer;
    }
    
    public ChannelMode(final int value) {
        this.value = value;
    }
    
    public ChannelMode(final Layer processor) {
        this.value = ChannelMode.MODE_OFF;
        this.processor = processor;
    }
    
    public final int value;
    public Layer processor;
    public static final Integer MODE_OFF;
    public static final Integer MODE_ON;
    
    static {
        MODE_OFF = 0;
        MODE_ON = 1;
    }
}
