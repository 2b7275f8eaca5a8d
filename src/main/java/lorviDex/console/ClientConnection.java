package lorviDex.console;

import lorviDex.config.JsonObject;

import java.io.IOException;

/**
 * A remote client of the program's web API that console data is pushed to.
 */
public interface ClientConnection {

    /**
     * Pushes the current value of the named console data item; className names the value's type.
     */
    void sendValue(String name, String className, Object value);

    /**
     * Sends a request to the client.
     */
    void sendRequest(JsonObject parameters) throws IOException;
}
