package lorviDex.port;

import lorviDex.element.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls a layout offers as its ports, in the order they were added.
 */
public final class PortList {
    private final List<Element> ports = new ArrayList<>();

    public void add(final Element port) {
        this.ports.add(port);
    }

    public Element get(final int index) {
        return this.ports.get(index);
    }

    public int size() {
        return this.ports.size();
    }

    public List<Element> getPorts() {
        return this.ports;
    }
}
