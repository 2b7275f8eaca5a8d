package lorviDex.xlive;

import lorviDex.param.ParameterListener;

/**
 * The session title of an X-Live recorder as text; tells its listener each time the title changes.
 */
public final class XLiveClock implements ParameterListener<String> {
    private final XLiveSource source;
    private ParameterListener listener;

    public XLiveClock(XLiveSource source) {
        this.source = source;
        source.title.addListener(this);
    }

    public String getText() {
        String text = source.title.getValue();
        return text != null ? text : "";
    }

    public void setListener(ParameterListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dataChanged(String value, Object origin) {
        if (listener != null) {
            listener.dataChanged(getText(), origin);
        }
    }

    /** Stops following the title. */
    public void dispose() {
        source.title.removeListener(this);
        listener = null;
    }
}
