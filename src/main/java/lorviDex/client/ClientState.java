package lorviDex.client;

import lorviDex.config.JsonObject;

/** What a client of a mixer session keeps of the session: the config it hands the mixer's model. */
public final class ClientState {
    public final JsonObject config;

    public ClientState(JsonObject config) {
        this.config = config;
    }
}
