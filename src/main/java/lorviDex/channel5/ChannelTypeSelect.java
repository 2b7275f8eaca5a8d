/*
 * Selects one strip by a (type, offset) location inside the data source layout. type is an element
 * id and offset is a position within that element. The menu lists every layout element with its
 * strips and then the model's element, id -2, whose entries are the model items. activate turns
 * the stored location into a strip, binds it and subscribes to sof. readConfig stores type and
 * offset into the object. writeConfig loads them back, or converts an older flat "src" index.
 */
package lorviDex.channel5;

import lorviDex.channel6.DataSource;
import lorviDex.context.Context;
import lorviDex.config.JsonObject;
import lorviDex.channels3.Element;
import lorviDex.channels3.IndexedList;
import lorviDex.model.ItemModel;
import lorviDex.model.ObservableModel;
import lorviDex.param.ParamNode;
import lorviDex.project.SampleLocation;
import lorviDex.strips.ChannelStrip;
import java.util.List;

/**
 * A parameter that selects channel types or positions within a section.
 */
public final class ChannelTypeSelect extends ChannelSelector {

    /**
     * Element id and offset of the chosen strip; starts at (0, 0).
     */
    public SampleLocation selection = new SampleLocation(0,0);

    public ChannelTypeSelect(Context context) {
        super("chSelect", context);
    }

    @Override
    public final void increment() {
        // Steps the offset within the current element, then jumps to offset 0 of the next element.
        // With elements id 5 (width 2) and id 7 (width 3): (5,0) becomes (5,1), (5,1) becomes
        // (7,0). At (7,2), or when the type is not in the layout, nothing changes.
        final SampleLocation sample = selection;
        final DataSource source = host.getDataSource();
        boolean incremented = false;
        for (final Element element : source.layout.elements) {
            if (element.id == sample.type) {
                if (sample.offset + 1 < element.width) {
                    sample.offset++;
                    return;
                }
                incremented = true;
            } else if (incremented) {
                sample.type = element.id;
                sample.offset = 0;
                return;
            }
        }
    }

    @Override
    public final ParamNode createNode() {

        final ParamNode root = super.createNode();
        final ParamNode item;
        (item = ParamNode.of("Channel type")).tag = "type";
        final DataSource<?> source = host.getDataSource();
        // The model's element is appended so its category is listed after the layout elements.
        final IndexedList<Element> elements = new IndexedList<>(source.layout.elements);
        final ObservableModel model = host.getModel();
        elements.add(model.element);

        for (final Element element : elements) {

            final ParamNode category;
            (category = ParamNode.of(element.name).setData(element.id)).tag = "offset"; // sub index is offset
            item.add(category);

            int offset = 0;

            // Id -2 lists model items rather than strips. In both branches an entry's data is its
            // position, which becomes the offset.
            if (element.id == -2) { // model slot params
                for (final ItemModel i : model.items) {
                    category.add(ParamNode.of(i.toString()).setData(offset));
                    offset++;
                }
            } else {
                for (final ChannelStrip i : source.stripsFor(element)) {
                    category.add(ParamNode.of(i.toString()).setData(offset));
                    offset++;
                }
            }
        }

        root.addFirst(item);
        return root;
    }

    @Override
    public final void activate() {

        final DataSource source;
        ChannelStrip update;
        final IndexedList<Element> layout = (source = host.getDataSource()).layout.elements;
        try {
            final SampleLocation location = selection;
            final ObservableModel model = host.getModel();
            // Model slot locations index model.items directly. An offset outside the list takes
            // the same path as a failed layout lookup.
            if (location.type == -2) {
                final List<?> items = model.items;
                if (location.offset < 0 || location.offset >= items.size()) throw new SampleLocation.OutOfRangeException();
                update = (ChannelStrip) items.get(location.offset);
            } else {
                update = location.resolve(layout, source);
            }
        } catch (SampleLocation.MissingSegmentException | SampleLocation.OutOfRangeException ignored) {
            // An unresolvable location binds no strip instead of failing activation.
            update = null;
        }
        applySource(update);
        subscribeSof();
        if (followSof) notifyChanged(null);
        super.activate();
    }

    @Override
    public final void readConfig(JsonObject object) {
        super.readConfig(object);
        // Stores the location under "type" and "offset", the keys writeConfig reads back.
        object.putInt("type", selection.type);
        object.putInt("offset", selection.offset);
    }

    @Override
    public final void writeConfig(JsonObject object) {

        super.writeConfig(object);
        int index;
        // An older flat "src" index, when present, overrides "type"/"offset". An index that locate
        // cannot map falls back to (0, 0).
        if ((index = object.getInt("src", -1)) != -1) { // compatibility
            final SampleLocation location;
            if ((location = SampleLocation.locate(host.getDataSource().layout.elements, index)) == null) {
                selection = new SampleLocation(0, 0);
                return;
            }
            selection = location;
        } else {
            final int type = object.getInt("type", 0);
            final int offset = object.getInt("offset", 0);
            selection = new SampleLocation(type, offset);
        }
    }
}
