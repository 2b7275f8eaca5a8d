package lorviDex.playerui;

import lorviDex.controls.ButtonWidget;
import lorviDex.format.Format;
import lorviDex.param.Parameter;
import lorviDex.param.ParameterListener;
import lorviDex.screen.ScreenManager;
import lorviDex.track.Track;
import lorviDex.track.Value;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

import java.util.List;
import java.util.function.Function;

/**
 * The view of a player or recorder: its title and elapsed time above a row of transport buttons
 * (previous, rewind, stop, play, record, fast forward, next). Buttons the player lacks are hidden.
 */
public class PlayerView extends BaseWidget implements ParameterListener<Object> {
    private static final String[] LABELS = {"|<", "<<", "Stop", "Play", "Rec", ">>", ">|"};
    private static final List<Function<Track, Parameter<Value>>> SOURCES = List.of(
            Track::getPrevious, Track::getRewind, Track::getStop, Track::getPlay, Track::getRecord,
            Track::getFastForward, Track::getNext);

    private final LabelWidget title;
    private final LabelWidget time;
    private final ButtonWidget[] buttons = new ButtonWidget[LABELS.length];
    private Track player;
    private Parameter<Integer> elapsed;

    public PlayerView(ScreenManager context) {
        super(context);
        title = new LabelWidget(context, "");
        time = new LabelWidget(context, "");
        addChild(title);
        addChild(time);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new ButtonWidget(context, LABELS[i]);
            addChild(buttons[i]);
        }
    }

    /** Shows the player; null shows nothing. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setPlayer(Track player) {
        if (elapsed != null) {
            elapsed.removeListener((ParameterListener) this);
        }
        this.player = player;
        title.setText(player == null ? "" : player.getName());
        elapsed = player == null ? null : player.getElapsedTime();
        if (elapsed != null) {
            elapsed.addListener((ParameterListener) this);
        }
        updateTime();
        for (int i = 0; i < buttons.length; i++) {
            final Parameter<Value> source = player == null ? null : SOURCES.get(i).apply(player);
            if (source == null) {
                buttons[i].unbind();
                buttons[i].setVisible(false);
            } else {
                buttons[i].bind(Value.toActive(source));
                buttons[i].setVisible(true);
            }
        }
    }

    @Override
    public void dataChanged(Object value, Object source) {
        updateTime();
    }

    private void updateTime() {
        final int seconds = Parameter.valueOr(elapsed, 0);
        time.setText(player == null ? "" : Format.formatTime(seconds));
    }

    /** Places the view and its parts. */
    public void draw(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
        final float rowHeight = height / 3f;
        title.setBounds(x, y, width, rowHeight);
        time.setBounds(x, y + rowHeight, width, rowHeight);
        final float buttonWidth = width / buttons.length;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setBounds(x + i * buttonWidth, y + 2f * rowHeight, buttonWidth, rowHeight);
        }
    }
}
