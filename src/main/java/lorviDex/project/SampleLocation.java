package lorviDex.project;

import lorviDex.channel6.DataSource;
import lorviDex.channels3.Element;
import lorviDex.channels3.IndexedList;
import lorviDex.strips.ChannelStrip;

import java.util.List;

/**
 * A place in the channel layout of a mixer that stays valid when the layout changes: the id of the
 * layout element (channel type range) and the position within it. Stored in layer and IDCA files.
 */
public final class SampleLocation {
    /** Id of the layout element; -2 for the items of the IDCA model. */
    public int type;
    /** Position within the element, from 0. */
    public int offset;

    public SampleLocation() {
    }

    public SampleLocation(int type, int offset) {
        this.type = type;
        this.offset = offset;
    }

    /**
     * The location of the strip at a flat index of the layout, or null when no element covers the
     * index.
     */
    public static SampleLocation locate(IndexedList<Element> elements, int index) {
        for (Element element : elements) {
            if (element.covers(index)) {
                return new SampleLocation(element.id, Math.abs(index - element.start));
            }
        }
        return null;
    }

    /**
     * The strip at this location in the source's current layout.
     *
     * @throws MissingSegmentException when the layout has no element of this type
     * @throws OutOfRangeException when the element has no strip at the offset
     */
    public ChannelStrip resolve(IndexedList<Element> elements, DataSource<?> source)
            throws MissingSegmentException, OutOfRangeException {
        Element element = elements.findById(type);
        if (element == null) {
            throw new MissingSegmentException();
        }
        List<ChannelStrip> strips = source.stripsFor(element);
        if (offset < 0 || offset >= strips.size()) {
            throw new OutOfRangeException();
        }
        return strips.get(offset);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SampleLocation)) {
            return false;
        }
        SampleLocation location = (SampleLocation) other;
        return location.type == type && location.offset == offset;
    }

    @Override
    public int hashCode() {
        return type * 31 + offset;
    }

    @Override
    public String toString() {
        return type + ":" + offset;
    }

    /** The layout has no element of the location's type. */
    public static final class MissingSegmentException extends Exception {
        public MissingSegmentException() {
            super("No layout element of this type");
        }
    }

    /** The location's offset lies outside its element. */
    public static final class OutOfRangeException extends Exception {
        public OutOfRangeException() {
            super("Offset outside the element");
        }
    }
}
