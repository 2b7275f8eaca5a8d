package lorviDex.resource;

import java.io.IOException;
import java.io.InputStream;

/** The files the app keeps for a mixer engine (such as its stored mappings), by name. */
public interface ResourceProvider {
    InputStream open(String name) throws IOException;
}
