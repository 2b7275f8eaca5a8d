package lorviDex.meterbridge;

import com.badlogic.gdx.graphics.Color;

import lorviDex.binding4.Binding;
import lorviDex.channel6.DataSource;
import lorviDex.element.Element;
import lorviDex.help.HelpInfo;
import lorviDex.layers.Layer;
import lorviDex.layers.LayerHost;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.strips.ChannelStrip;

import java.util.List;

/**
 * A meter bridge: one level meter for each strip of the layer shown, side by side, in layer order.
 * Stereo strips show their left and right meter. Without a mixer it stays empty.
 */
public final class MeterBridgeModel extends Element {
    private static final float MIN_DB = -60f, MAX_DB = 10f;
    private static final float GAP = 2f;
    private final LayerHost layers;
    private DataSource<?> source;

    public MeterBridgeModel(ScreenManager context, DataSource<?> source, LayerHost layers) {
        super(context);
        this.source = source;
        this.layers = layers;
    }

    public void setSource(DataSource<?> source) {
        this.source = source;
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        if (!this.visible || this.width <= 0f || this.height <= 0f) {
            return;
        }
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(Color.DARK_GRAY);
        ctx.fillRect(this.x, this.y, this.width, this.height);
        final Layer layer = this.source == null || this.layers == null ? null : this.layers.getActiveLayer();
        if (layer != null) {
            final List<Binding> bindings = layer.getBindings();
            final int count = bindings.size();
            if (count > 0) {
                final float slot = (this.width - GAP * (count - 1)) / count;
                float left = this.x;
                for (Binding binding : bindings) {
                    final ChannelStrip strip = binding.target;
                    if (strip != null) {
                        if (strip.isStereo() && strip.sendRouting2 != null) {
                            final float half = (slot - GAP) / 2f;
                            this.bar(ctx, left, half, strip.sendRouting);
                            this.bar(ctx, left + half + GAP, half, strip.sendRouting2);
                        } else {
                            this.bar(ctx, left, slot, strip.sendRouting);
                        }
                    }
                    left += slot + GAP;
                }
            }
        }
        ctx.popAlpha();
    }

    private void bar(Settings ctx, float left, float barWidth, HelpInfo meter) {
        if (meter == null || barWidth <= 0f) {
            return;
        }
        final float fraction = Math.max(0f, Math.min(1f, (meter.getShown() - MIN_DB) / (MAX_DB - MIN_DB)));
        ctx.setColor(fraction > (0f - MIN_DB) / (MAX_DB - MIN_DB) ? Color.RED : Color.GREEN);
        ctx.fillRect(left, this.y + this.height * (1f - fraction), barWidth, this.height * fraction);
    }
}
