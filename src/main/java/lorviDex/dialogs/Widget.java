package lorviDex.dialogs;

import lorviDex.intent.Intent;
import lorviDex.ajf.ColorUtils;
import lorviDex.controls.ButtonWidget;
import lorviDex.element.Element;
import lorviDex.geometry.Bounds;
import lorviDex.layout.Container;
import lorviDex.layout.LayoutNode;
import lorviDex.layout.LinearContainer;
import lorviDex.layout.RowContainer;
import lorviDex.render.Settings;
import lorviDex.screen.ScreenManager;
import lorviDex.style.Alignment;
import lorviDex.style.TextStyle;
import lorviDex.theme.Table;
import lorviDex.theme.Theme;
import lorviDex.ui.ClickListener;
import lorviDex.ui.Dimens;
import lorviDex.xx.LabelWidget;

import com.badlogic.gdx.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog window shown on the stage above everything else: a panel centred over a dimmed
 * backdrop, with a title at the top, a row of buttons at the bottom and the content in between.
 * It is opened with {@link #show()} and closed with {@link #dismiss()}; a tap beside the panel or
 * the back key closes it too unless it is modal or not cancelable.
 * <p>
 * Subclasses size the content area by overriding one of the width hooks ({@link #limitWidth},
 * {@link #clampWidth}, {@link #measureWidth}) and one of the height hooks ({@link #limitHeight},
 * {@link #getPreferredHeight}, {@link #clampHeight}, {@link #measureHeight}); the hooks are given
 * the room the window leaves for the content, and the panel adds the padding, the title and the
 * buttons around what they return. They place the content
 * by overriding one of the layout hooks ({@link #layoutContent(float, float, float, float)},
 * {@link #layoutChildren(float, float, float, float)}, {@link #layoutPanel}, {@link #onLayout},
 * {@link #drawPanel}) or by returning it from {@link #buildDialogContent()}. By default the views
 * added with {@link #addView} are stacked in a column.
 */
public class Widget extends lorviDex.widget.Widget {

    /**
     * Told when the window closes.
     */
    @FunctionalInterface
    public interface CloseListener {
        /**
         * @param confirmed whether the window was closed by choosing one of its actions, rather
         * than cancelled
         */
        void onClose(boolean confirmed);
    }

    private static final float BACKDROP = ColorUtils.rgba(0, 0, 0, 140);

    public final LabelWidget titleLabel;
    /** Stacked in a column below the title unless a subclass places the content itself. */
    protected final List<Element> views = new ArrayList<>();
    protected final List<ButtonWidget> buttons = new ArrayList<>();
    /** Placed over the whole content area when set. */
    protected LayoutNode root;
    /** Where the panel was last placed. */
    protected final Bounds panel = new Bounds();
    /** A modal window is not closed by taps beside it. */
    protected boolean modal;

    private CloseListener closeListener;
    private boolean shown;
    /** Whether the window shows the dialog's menu. */
    private boolean ownMenu;
    private final float panelColor, borderColor;

    public Widget(ScreenManager context) {
        super(context);
        Table.Node style = Theme.styles.find("popup");
        panelColor = ColorUtils.parse(style.getValue("background-color"));
        borderColor = ColorUtils.parse(style.getValue("border-color"));
        titleLabel = new LabelWidget(context, "", Alignment.LEFT);
        titleLabel.setStyle(TextStyle.HEADER);
        titleLabel.setVisible(false);
        addChild(titleLabel);
    }

    // Building

    public Widget setTitle(String title) {
        titleLabel.setText(title);
        titleLabel.setVisible(title != null && !title.isEmpty());
        invalidate();
        return this;
    }

    public String getTitle() {
        return titleLabel.getText();
    }

    /**
     * Adds an element to the content column.
     */
    public <T extends Element> T addView(T view) {
        views.add(view);
        return addChild(view);
    }

    /**
     * Sets the element that fills the content area.
     */
    public void setRoot(Element root) {
        if (root != null && !children.contains(root)) {
            addChild(root);
        }
        this.root = root;
        invalidate();
    }

    /**
     * Sets a layout of elements that are already children as the content.
     */
    public void setContent(LayoutNode content) {
        this.root = content;
        invalidate();
    }

    /**
     * Adds a button to the row at the bottom; a click closes the window as confirmed and then
     * tells the listener, which may be null, the index of the button.
     */
    public Widget addButton(String text, ClickListener listener) {
        return addButton(text, listener, true);
    }

    /**
     * @param confirms whether closing the window by this button counts as confirmed
     */
    protected Widget addButton(String text, ClickListener listener, boolean confirms) {
        final int index = buttons.size();
        ButtonWidget button = new ButtonWidget(context, text);
        button.clickListener = id -> {
            close(confirms);
            if (listener != null) {
                listener.onClick(index);
            }
        };
        buttons.add(button);
        addChild(button);
        invalidate();
        return this;
    }

    /**
     * The same as {@link #addButton}.
     */
    public Widget addAction(String text, ClickListener listener) {
        return addButton(text, listener);
    }

    public void setOnClose(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Whether the back key and taps beside the panel close the window.
     */
    public void setCancelable(boolean cancelable) {
        this.dismissable = cancelable;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    // Showing

    /** Shows the menu items of an intent; by default the window the dialog shows in shows them. */
    public void handleIntent(Intent intent) {
        dispatchIntent(intent);
    }

    /** Passes a menu intent on to the window the dialog shows in. */
    protected final void dispatchIntent(Intent intent) {
        context.host.handleIntent(intent);
    }

    /** The same as {@link #show()}. */
    public void open() {
        show();
    }

    public void show() {
        if (!shown) {
            shown = true;
            context.addWidget(this);
            showMenu();
        }
    }

    /**
     * Fills the menu the window shows while the dialog is open; the ids of the items come back
     * through {@link #menuItemSelected}. By default the items of {@link #createMenu}.
     */
    public void buildMenu(Intent menu) {
        createMenu(menu);
    }

    /** The same as {@link #buildMenu}; subclasses override one of the two. */
    public void createMenu(Intent menu) {
    }

    /** An item of the dialog's menu was picked. */
    public void menuItemSelected(int itemId) {
    }

    /** Shows the dialog's menu in place of the activity's, when the dialog has one. */
    private void showMenu() {
        final Intent menu = new Intent();
        buildMenu(menu);
        if (menu.isEmpty()) {
            return;
        }
        routeItems(menu);
        ownMenu = true;
        handleIntent(menu);
    }

    private void routeItems(Intent menu) {
        for (Intent item : menu.items) {
            if (item.isSubmenu()) {
                routeItems(item);
            } else if (item.action == null) {
                final int id = item.id;
                item.action = () -> menuItemSelected(id);
            }
        }
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Closes the window as cancelled.
     */
    public void dismiss() {
        close(false);
    }

    /**
     * The same as {@link #dismiss()}.
     */
    public void close() {
        close(false);
    }

    /**
     * Closes the window and tells the close listener how.
     */
    public void close(boolean confirmed) {
        if (!shown) {
            return;
        }
        shown = false;
        context.host.removeWidget(this);
        if (ownMenu) {
            // the activity's menu comes back
            ownMenu = false;
            context.invalidateMenu();
        }
        onClose();
        if (closeListener != null) {
            closeListener.onClose(confirmed);
        }
    }

    /**
     * Stops the bindings of the content; the window may be shown again.
     */
    @Override
    public void onClose() {
        release();
    }

    /**
     * Shows the current values of the content again.
     */
    public void updateSlots() {
        reload();
    }

    // Size
    //
    // Subclasses size the content area under several names; each default hands on to the next,
    // so the one a subclass overrides is used.

    public float limitWidth(float maxWidth) {
        return clampWidth(maxWidth);
    }

    public float clampWidth(float maxWidth) {
        return measureWidth(maxWidth);
    }

    public float measureWidth(float maxWidth) {
        return measureWidth(maxWidth, Math.max(0.0f, height - chromeHeight()));
    }

    /**
     * The content width for the room the window leaves for the content.
     */
    public float measureWidth(float maxWidth, float maxHeight) {
        float content = 0.0f;
        for (Element view : views) {
            content = Math.max(content, view.getPreferredWidth());
        }
        if (root != null) {
            content = Math.max(content, root.getPreferredWidth());
        }
        float buttonRow = 0.0f;
        for (ButtonWidget button : buttons) {
            buttonRow += buttonWidth(button) + Dimens.gap;
        }
        float window = maxWidth + 2 * Dimens.padding;
        float wanted = Math.max(Dimens.panelWidth, Math.max(content, buttonRow) + 2 * Dimens.padding);
        return Math.max(0.0f, Math.min(window * 0.9f, wanted) - 2 * Dimens.padding);
    }

    public float limitHeight(float width, float maxHeight) {
        return getPreferredHeight(width, maxHeight);
    }

    public float getPreferredHeight(float width, float maxHeight) {
        return clampHeight(maxHeight, width);
    }

    public float clampHeight(float maxHeight, float width) {
        return measureHeight(width, maxHeight);
    }

    public float measureHeight(float width, float maxHeight) {
        return measureHeight(maxHeight);
    }

    /**
     * The content height for the room the window leaves for the content.
     */
    public float measureHeight(float maxHeight) {
        float content = 0.0f;
        if (root != null) {
            content = root.getPreferredHeight();
        } else {
            LayoutNode built = buildDialogContent();
            if (built != null) {
                content = built.getPreferredHeight();
            } else {
                for (Element view : views) {
                    if (view.isLayoutable()) {
                        content += Math.max(Dimens.rowHeight, view.getPreferredHeight()) + Dimens.gap;
                    }
                }
            }
        }
        float window = maxHeight + chromeHeight();
        if (content <= 0.0f) {
            content = window * 0.5f;
        }
        float wanted = chromeHeight() + content;
        return Math.max(0.0f, Math.min(window * 0.9f, wanted) - chromeHeight());
    }

    /** The height of the panel around the content: padding, title and buttons. */
    private float chromeHeight() {
        return headerHeight() + footerHeight() + 2 * Dimens.padding;
    }

    private float headerHeight() {
        return titleLabel.isVisible() ? Dimens.rowHeight + Dimens.gap : 0.0f;
    }

    private float footerHeight() {
        return buttons.isEmpty() ? 0.0f : Dimens.buttonHeight + Dimens.gap;
    }

    private static float buttonWidth(ButtonWidget button) {
        return Math.max(Dimens.buttonSize * 2.0f, button.getPreferredWidth());
    }

    // Layout

    @Override
    public void layout() {
        float pad = Dimens.padding;
        float areaWidth = Math.max(0.0f, limitWidth(Math.max(0.0f, width - 2 * pad)));
        float areaHeight = Math.max(0.0f, limitHeight(areaWidth, Math.max(0.0f, height - chromeHeight())));
        float w = Math.min(width, areaWidth + 2 * pad);
        float h = Math.min(height, areaHeight + chromeHeight());
        panel.set(x + (width - w) * 0.5f, y + (height - h) * 0.5f, w, h);
        float left = panel.x + pad;
        float innerWidth = Math.max(0.0f, w - 2 * pad);
        float top = panel.y + pad;
        if (titleLabel.isVisible()) {
            titleLabel.setBounds(left, top, innerWidth, Dimens.rowHeight);
            top += Dimens.rowHeight + Dimens.gap;
        }
        float bottom = panel.y + h - pad;
        if (!buttons.isEmpty()) {
            RowContainer row = new RowContainer(Container.CENTER, Dimens.gap);
            row.gravity = Container.END;
            for (ButtonWidget button : buttons) {
                button.setWidth(buttonWidth(button));
                row.add(button);
            }
            bottom -= Dimens.buttonHeight;
            row.setBounds(left, bottom, innerWidth, Dimens.buttonHeight);
            bottom -= Dimens.gap;
        }
        layoutContent(left, top, innerWidth, Math.max(0.0f, bottom - top));
    }

    @Override
    public void layoutChildren() {
        layout();
    }

    /**
     * Places the content in the area between title and buttons.
     */
    @Override
    public void layoutContent(float x, float y, float width, float height) {
        layoutChildren(x, y, width, height);
    }

    public void layoutChildren(float x, float y, float width, float height) {
        layoutPanel(x, y, width, height);
    }

    public void layoutPanel(float x, float y, float width, float height) {
        onLayout(x, y, width, height);
    }

    public void onLayout(float x, float y, float width, float height) {
        drawPanel(x, y, width, height);
    }

    /**
     * Places the content; by default the root, else the layout of {@link #buildDialogContent()},
     * else the views in a column.
     */
    public void drawPanel(float x, float y, float width, float height) {
        LayoutNode content = root != null ? root : buildDialogContent();
        if (content == null && !views.isEmpty()) {
            LinearContainer column = new LinearContainer(Container.FILL, Dimens.gap);
            for (Element view : views) {
                if (view.isLayoutable()) {
                    column.add(view);
                }
            }
            content = column;
        }
        if (content != null) {
            content.setBounds(x, y, width, height);
        }
    }

    /**
     * The layout of the content, built anew for each layout pass; by default the layout of
     * {@link #buildLayout()}.
     */
    protected LayoutNode buildDialogContent() {
        return buildLayout();
    }

    // Drawing and input

    @Override
    public void draw(Settings ctx, float parentAlpha) {
        validate();
        ctx.pushAlpha(parentAlpha);
        ctx.setColor(BACKDROP);
        ctx.fillRect(x, y, width, height);
        ctx.setColor(panelColor);
        ctx.fillRect(panel.x, panel.y, panel.width, panel.height);
        ctx.setColor(borderColor);
        ctx.drawBorder(panel.x, panel.y, panel.width, panel.height, Dimens.unit);
        ctx.popAlpha();
        drawChildren(ctx, parentAlpha);
    }

    /**
     * Touches beside the panel never reach the screen below; they close a cancelable window.
     */
    @Override
    public boolean dispatchTouchDown(int screenX, int screenY, int pointer, int button) {
        if (!visible || !active) {
            return false;
        }
        if (!panel.contains(screenX, screenY)) {
            if (dismissable && !modal) {
                dismiss();
            }
            return true;
        }
        return super.dispatchTouchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            if (dismissable) {
                dismiss();
            }
            return true;
        }
        return super.keyDown(keycode);
    }
}
