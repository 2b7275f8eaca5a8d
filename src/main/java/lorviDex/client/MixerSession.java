package lorviDex.client;

import lorviDex.control.ControlRegistry;
import lorviDex.link.ModelConfig;
import lorviDex.session.BaseSession;

/** A session with a mixer whose client keeps a state of its own ({@link ClientState}). */
public abstract class MixerSession<T extends ControlRegistry, C extends ModelConfig> extends BaseSession<T, C> {

    protected MixerSession(C config) {
        super(config);
    }

    public abstract ClientState getClientState();
}
