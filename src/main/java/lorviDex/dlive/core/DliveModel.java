/*
 * Model entry that accepts only one exact, case-sensitive model name and creates sessions over a
 * single connection, which the constructor builds with a protocol config and the model's codec.
 */
package lorviDex.dlive.core;

import lorviDex.channel8.BaseModel;
import lorviDex.codec.DliveCodec;
import lorviDex.connection.Connection;
import lorviDex.config.JsonObject;
import lorviDex.network.config.ProtocolConfig;
import lorviDex.protocol.ConnectionFactory;
import lorviDex.session.BaseSession;

public final class DliveModel extends BaseModel {

  public DliveModel(JsonObject json) {
    super(json, new ProtocolConfig(), new Connection(new ConnectionFactory().transport, new DliveCodec()));
  }

  @Override public final boolean matches(String model) {
    return model.equals("dLive");
  }

  @Override public final BaseSession<?, ?> createSession() {
    return new DliveSession(connection);
  }
}
