package lorviDex.hud;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Align;

import lorviDex.activity.Activity;
import lorviDex.intent.Intent;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.theme.Colors;
import lorviDex.ui.Dimens;
import lorviDex.widget.BaseWidget;
import lorviDex.widget.Widget;

/**
 * The header of a window: a back button, the title and subtitle of the current activity, a line for
 * short messages and the menu button, which opens the activity's menu. A click on the title goes to
 * the listener.
 */
public final class Hud extends BaseWidget {

    /** How long a message stays, in milliseconds. */
    private static final long MESSAGE_TIME = 3000L;

    private final HudListener listener;

    private volatile String title = "";
    private volatile String subtitle;
    private volatile String message;
    private volatile boolean messageIsError;
    private volatile long messageUntil;
    private volatile boolean loading;
    private volatile Intent menu = new Intent();
    private MenuPopup popup;
    /** 1 while the back button is pressed, 2 the title, 3 the menu button. */
    private int pressed;

    public Hud(ScreenManager manager, HudListener listener) {
        super(manager);
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /** Shows a short message for a few seconds; an error is shown in the accent colour. */
    public void showMessage(String text, boolean error) {
        this.message = text;
        this.messageIsError = error;
        this.messageUntil = System.currentTimeMillis() + MESSAGE_TIME;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** The items of the menu button; an empty menu hides the button. */
    public void setMenu(Intent menu) {
        this.menu = menu == null ? new Intent() : menu;
        hideMenu();
    }

    public Intent getMenu() {
        return menu;
    }

    /** Opens the menu as a list over the window. */
    public void showMenu() {
        if (menu.isEmpty()) {
            return;
        }
        hideMenu();
        popup = new MenuPopup(context, menu);
        context.addWidget(popup);
    }

    public void hideMenu() {
        final MenuPopup open = popup;
        popup = null;
        if (open != null && context.host != null) {
            context.host.removeWidget(open);
        }
    }

    /** Takes the header away: the menu closes and the texts are cleared. */
    public void hide() {
        hideMenu();
        title = "";
        subtitle = null;
        message = null;
        loading = false;
    }

    /** Opens the menu on the menu key. */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.MENU) {
            if (popup == null) {
                showMenu();
            } else {
                hideMenu();
            }
            return true;
        }
        final Activity<?, ?, ?> current = context.getCurrent();
        return current != null && current.onKeyDown(keycode);
    }

    @Override
    public boolean keyUp(int keycode) {
        final Activity<?, ?, ?> current = context.getCurrent();
        return current != null && current.onKeyUp(keycode);
    }

    private float buttonWidth() {
        return height;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        if (x < buttonWidth()) {
            pressed = 1;
        } else if (!menu.isEmpty() && x > width - buttonWidth()) {
            pressed = 3;
        } else {
            pressed = 2;
        }
        return true;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        final int was = pressed;
        pressed = 0;
        if (y < 0 || y > height) {
            return;
        }
        if (was == 1 && x < buttonWidth()) {
            context.onBackPressed();
        } else if (was == 3 && x > width - buttonWidth()) {
            showMenu();
        } else if (was == 2 && listener != null) {
            listener.onTitleClicked();
        }
    }

    /** A menu item was picked: the current activity gets it first, then the listener. */
    void onItem(int id) {
        hideMenu();
        final Activity<?, ?, ?> current = context.getCurrent();
        if (current != null && current.onMenuItem(id)) {
            return;
        }
        if (listener != null) {
            listener.onMenuItem(id);
        }
    }

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        final float unit = Math.max(1f, Dimens.scale);
        final float textSize = height * 0.36f;
        final float smallSize = height * 0.26f;

        ctx.setColor(Colors.background);
        ctx.fillRect(x, y, width, height);
        ctx.setColor(Colors.border);
        ctx.fillRect(x, y + height - unit, width, unit);

        // back button: an arrow
        final float b = buttonWidth();
        ctx.setColor(pressed == 1 ? Colors.accent : Colors.text);
        final float cy = y + height / 2f;
        ctx.drawLine(x + b * 0.35f, cy, x + b * 0.6f, cy - b * 0.2f, 2 * unit);
        ctx.drawLine(x + b * 0.35f, cy, x + b * 0.6f, cy + b * 0.2f, 2 * unit);

        // menu button: three bars
        float right = x + width;
        if (!menu.isEmpty()) {
            ctx.setColor(pressed == 3 ? Colors.accent : Colors.text);
            for (int i = -1; i <= 1; i++) {
                ctx.fillRect(right - b * 0.7f, cy + i * b * 0.15f - unit, b * 0.4f, 2 * unit);
            }
            right -= b;
        }

        final float textX = x + b;
        final float textWidth = Math.max(0f, right - textX);
        final String sub = subtitle;
        ctx.setColor(pressed == 2 ? Colors.accent : Colors.text);
        if (sub == null) {
            ctx.drawText(title, textX, cy - textSize / 2f, textWidth, textSize, Align.left, false);
        } else {
            ctx.drawText(title, textX, cy - textSize, textWidth, textSize, Align.left, false);
            ctx.setColor(Colors.disabled);
            ctx.drawText(sub, textX, cy, textWidth, smallSize, Align.left, false);
        }

        final String text = message;
        if (text != null) {
            if (System.currentTimeMillis() > messageUntil) {
                message = null;
            } else {
                ctx.setColor(messageIsError ? Colors.accent : Colors.text);
                ctx.drawText(text, textX, cy - smallSize / 2f, textWidth, smallSize, Align.right, false);
            }
        }

        if (loading) {
            // a bar that runs along the bottom edge
            final float phase = (System.currentTimeMillis() % 1200L) / 1200f;
            ctx.setColor(Colors.accent);
            ctx.fillRect(x + (width - width / 4f) * phase, y + height - 2 * unit, width / 4f, 2 * unit);
        }
        drawChildren(ctx, parentAlpha);
    }

    /** The opened menu: one row per item over the whole window; a submenu opens in its place. */
    static final class MenuPopup extends Widget {

        private Intent shown;
        private final Intent root;
        private int pressedRow = -1;

        MenuPopup(ScreenManager context, Intent menu) {
            super(context);
            this.root = menu;
            this.shown = menu;
        }

        private float rowHeight() {
            return Dimens.rowHeight > 0f ? Dimens.rowHeight : 40f * Math.max(1f, Dimens.scale);
        }

        private float listWidth() {
            return Math.min(width, Math.max(width / 3f, 280f * Math.max(1f, Dimens.scale)));
        }

        private int rowAt(float px, float py) {
            final float top = 46f * Math.max(1f, Dimens.scale);
            if (px < width - listWidth() || py < top) {
                return -1;
            }
            final int row = (int) ((py - top) / rowHeight());
            return row < shown.items.size() ? row : -1;
        }

        @Override
        public boolean touchDown(float px, float py, int pointer) {
            pressedRow = rowAt(px, py);
            return true;
        }

        @Override
        public void touchUp(float px, float py, int pointer) {
            final int row = rowAt(px, py);
            final boolean same = row >= 0 && row == pressedRow;
            pressedRow = -1;
            final Hud hud = hud();
            if (!same) {
                if (row < 0 && hud != null) {
                    hud.hideMenu();
                }
                return;
            }
            final Intent item = shown.items.get(row);
            if (!item.enabled) {
                return;
            }
            if (item.isSubmenu()) {
                shown = item;
            } else if (item.action != null) {
                if (hud != null) {
                    hud.hideMenu();
                }
                item.action.run();
            } else if (hud != null) {
                hud.onItem(item.id);
            }
        }

        @Override
        public boolean keyDown(int keycode) {
            // back and escape close a submenu first, then the menu
            if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
                if (shown != root) {
                    shown = root;
                } else if (hud() != null) {
                    hud().hideMenu();
                }
                return true;
            }
            return false;
        }

        private Hud hud() {
            return context.host == null ? null : context.host.getHud();
        }

        @Override
        public void draw(Settings ctx, float parentAlpha) {
            final float unit = Math.max(1f, Dimens.scale);
            final float top = y + 46f * unit;
            final float w = listWidth();
            final float left = x + width - w;
            final float row = rowHeight();
            ctx.setColor(Colors.background);
            ctx.fillRect(left, top, w, row * shown.items.size());
            ctx.setColor(Colors.border);
            ctx.drawBorder(left, top, w, row * shown.items.size(), unit);
            for (int i = 0; i < shown.items.size(); i++) {
                final Intent item = shown.items.get(i);
                final float ry = top + i * row;
                if (i == pressedRow) {
                    ctx.setColor(Colors.accent);
                    ctx.fillRect(left, ry, w, row);
                }
                ctx.setColor(item.enabled ? Colors.text : Colors.disabled);
                String label = item.isSubmenu() ? item.label + "  >" : item.label;
                if (item.toggle != null && Boolean.TRUE.equals(item.toggle.getValue())) {
                    label = "* " + label;
                }
                ctx.drawText(label, left + 12f * unit, ry + row * 0.3f, w - 24f * unit, row * 0.4f, Align.left, false);
            }
        }
    }
}
