/*
 * Shows the current time of day as its value text. The format chosen in config ("tcl", "t12" or
 * "t24") takes effect when activate builds the DateFormat. A TimeoutManager then calls timeout,
 * and each call dispatches so displays re-read the time. reset stops the timer.
 */
package lorviDex.channel5;

import lorviDex.config.JsonObject;
import lorviDex.context.Context;
import lorviDex.param.BaseParam;
import lorviDex.param.ParamNode;
import lorviDex.timeout.TimeoutManager;
import lorviDex.timeout.Timeoutable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeDisplay extends BaseParam implements Timeoutable {
    public TimeDisplay(Context ctx) {
        super("device", ctx);
        // The manager is created at field initialisation, before this line runs, so the listener
        // can be set here.
        timeoutManager.listener = this;
    }

    /**
     * The format key read by activate, where anything other than "t12" or "t24" uses the locale's
     * medium time format.
     */
    private String timeFormat = "tcl";
    private DateFormat dateFormat;

    private final TimeoutManager timeoutManager = new TimeoutManager(0, 1000);

    @Override
    public final String getLabel() {
        return "Time";
    }

    @Override
    public final String getValueText() {
        // dateFormat is built only in activate, so this must not be called before activation.
        return dateFormat.format(System.currentTimeMillis());
    }

    @Override
    public final String getVarName() {
        return "Time";
    }

    @Override
    public final boolean applyRaw(boolean a, Object b) {
        return false;
    }

    @Override
    public final void activate() {
        // The "t12" format shows, for example, "02:05:09 PM", and "t24" shows "14:05:09" for the
        // same time.
        if (timeFormat.equals("t12")) {
            dateFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
        } else if (timeFormat.equals("t24")) {
            dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        } else {
            dateFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        }
        timeoutManager.start();
        super.activate();
    }

    @Override public final void reset() {
        timeoutManager.stop();
        super.reset();
    }

    @Override
    public final ParamNode createNode() {
        ParamNode root = ParamNode.empty();

        ParamNode timeFormat = ParamNode.of("Date / Time Format");
        timeFormat.tag = "timeFormat";
        root.add(timeFormat);

        ParamNode option = ParamNode.of("Time (current locale)");
        option.data = "tcl";
        option.filter = 3;
        timeFormat.add(option);

        option = ParamNode.of("Time (12h)");
        option.data = "t12";
        option.filter = 3;
        timeFormat.add(option);

        option = ParamNode.of("Time (24h)");
        option.data = "t24";
        option.filter = 3;
        timeFormat.add(option);

        return root;
    }

    @Override
    public final void readConfig(JsonObject context) {
        context.put("timeFormat", timeFormat);
    }

    @Override
    public final void writeConfig(JsonObject context) {
        // A missing key falls back to "tcl"; the new format is used at the next activate.
        timeFormat = context.getString("timeFormat", "tcl");
    }

    @Override
    public final float getValue() {
        return 0;
    }

    @Override
    public final boolean isOn() {
        return false;
    }

    @Override
    public final void step(int dir) {

    }

    @Override
    public final void applyFloat(float normalized, Object caller) {

    }

    @Override
    public final void timeout() {
        // Dispatched from the timer so the displayed time refreshes.
        dispatch(false, true, this, 0);
    }
}
