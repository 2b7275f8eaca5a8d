package lorviDex.channel8;

import lorviDex.config.JsonObject;
import lorviDex.connection.Connection;
import lorviDex.network.config.ProtocolConfig;
import lorviDex.session.BaseSession;

/**
 * A console model of a family whose model and sessions share one connection: the model's
 * description, its protocol settings and that connection. A console is told apart by the model
 * name it reports.
 */
public abstract class BaseModel {
	/** The description the model was read from. */
	protected final JsonObject json;
	protected final ProtocolConfig config;
	/** The connection the model and every session it creates run on. */
	protected final Connection connection;

	protected BaseModel(final JsonObject json, final ProtocolConfig config, final Connection connection) {
		this.json = json;
		this.config = config;
		this.connection = connection;
	}

	/** Whether a console that reports this model name is of this model. */
	public abstract boolean matches(String model);

	/** A new session on {@link #connection}. */
	public abstract BaseSession<?, ?> createSession();
}
