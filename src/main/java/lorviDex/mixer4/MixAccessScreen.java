package lorviDex.mixer4;

import lorviDex.controls.ButtonWidget;
import lorviDex.element.Element;
import lorviDex.layout.Container;
import lorviDex.layout.RowContainer;
import lorviDex.license.LicenseStatus;
import lorviDex.mixers.AbstractMixerModel;
import lorviDex.mixers.BrandList;
import lorviDex.mixers.MixerBrand;
import lorviDex.mixlayout.MixerLayout;
import lorviDex.screen.ScreenManager;
import lorviDex.scroll.ScrollList;
import lorviDex.settings.MixerEntry;
import lorviDex.settings.MixerHistory;
import lorviDex.style.Alignment;
import lorviDex.style.TextStyle;
import lorviDex.ui.Dimens;
import lorviDex.ui.ItemClickListener;
import lorviDex.ui.MenuProvider;
import lorviDex.widget.BaseWidget;
import lorviDex.xx.LabelWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of the start screen: the licence state, the mixers of the history and the catalogue
 * of mixer models by brand. A history entry is reported to the item listener with the action as
 * index (1 connect, 2 load offline, 6 edit; 4 with no entry for the licence state); a model of the
 * catalogue goes to {@link Callbacks#onClick(int)} with its id.
 */
public class MixAccessScreen extends BaseWidget {

    /** Action ids handed to the item listener. */
    public static final int CONNECT = 1, OFFLINE = 2, LICENSE = 4, EDIT = 6;

    /** What the start screen answers and does for the list. */
    public interface Callbacks {

        /** Whether a licence covers the model. */
        boolean isAllowed(AbstractMixerModel model);

        LicenseStatus getLicenseState();

        /** Opens the settings; true when they were opened. */
        boolean showSettingsDialog();

        /** A model of the catalogue was picked, by its id. */
        void onClick(int model);
    }

    private final MixerHistory history;
    private final Callbacks callbacks;
    private final MenuProvider provider;
    private final ItemClickListener<? super MixerEntry> listener;
    private final BrandList brands = AbstractMixerModel.createBrandList();

    private final ButtonWidget licenseButton;
    private final ButtonWidget settingsButton;
    private final ScrollList list;

    private MixerLayout layout = new MixerLayout();
    /** Set while the scroll position of the layout still has to be applied. */
    private boolean restoreScroll;

    public MixAccessScreen(ScreenManager screen, MixerHistory history, Callbacks callbacks,
                           MenuProvider provider, ItemClickListener<? super MixerEntry> listener) {
        super(screen);
        this.history = history;
        this.callbacks = callbacks;
        this.provider = provider;
        this.listener = listener;

        licenseButton = new ButtonWidget(screen, licenseText(callbacks.getLicenseState()));
        licenseButton.clickListener = id -> listener.onClick(LICENSE, null);
        settingsButton = new ButtonWidget(screen, "Settings");
        settingsButton.clickListener = id -> callbacks.showSettingsDialog();
        list = new ScrollList(screen);
        list.setSpacing(Dimens.gap);
        addChild(list);
        if (!provider.isScrollable()) {
            // the licence and settings buttons stay in place above the list
            addChild(licenseButton);
            addChild(settingsButton);
        }
    }

    /** Takes the layout (opened brand, scroll position) to show and to keep up to date. */
    public void setLayout(MixerLayout layout) {
        this.layout = layout == null ? new MixerLayout() : layout;
        restoreScroll = true;
        rebuild();
    }

    private static String licenseText(LicenseStatus status) {
        if (status == null || status.code == 0) {
            return "Loading licenses...";
        }
        if (status.code == 2) {
            return "Loading licenses failed";
        }
        return "Licenses";
    }

    /** Fills the list from the history and the catalogue. */
    private void rebuild() {
        for (Element item : new ArrayList<>(list.getItemElements())) {
            if (item != licenseButton && item != settingsButton) {
                item.dispose();
            }
        }
        list.clearItems();
        if (provider.isScrollable()) {
            list.addItem(licenseButton);
            list.addItem(settingsButton);
        }

        if (!history.entries.isEmpty()) {
            list.addItem(title("Recent mixers"));
            for (MixerEntry entry : history.entries) {
                list.addItem(new EntryRow(context, entry));
            }
        }

        list.addItem(title("New connection"));
        for (MixerBrand brand : brands.brands) {
            final List<AbstractMixerModel> models = new ArrayList<>();
            for (AbstractMixerModel model : brand.models) {
                if (model.isSupported()) {
                    models.add(model);
                }
            }
            if (models.isEmpty()) {
                continue;
            }
            final boolean open = layout.openBrand == brand.id;
            final ButtonWidget header = new ButtonWidget(context, (open ? "- " : "+ ") + brand.name);
            header.clickListener = id -> {
                layout.openBrand = open ? -1 : brand.id;
                layout.scroll = list.getScroll();
                restoreScroll = true;
                rebuild();
            };
            list.addItem(header);
            if (open) {
                for (AbstractMixerModel model : models) {
                    final String name = callbacks.isAllowed(model) ? model.name : model.name + " (no license)";
                    final ButtonWidget button = new ButtonWidget(context, name);
                    button.clickListener = id -> callbacks.onClick(model.getId());
                    list.addItem(button);
                }
            }
        }
        invalidate();
    }

    private LabelWidget title(String text) {
        final LabelWidget label = new LabelWidget(context, text, Alignment.LEFT);
        label.setStyle(TextStyle.HEADER);
        return label;
    }

    @Override
    public void layoutChildren() {
        float top = y;
        float bottom = y + height;
        if (!provider.isScrollable()) {
            final Container row = new RowContainer(Container.FILL, Dimens.gap);
            row.add(licenseButton, 1.0f);
            row.add(settingsButton);
            row.setBounds(x, top, width, Dimens.rowHeight);
            top += Dimens.rowHeight + Dimens.gap;
        }
        list.setBounds(x, top, width, Math.max(0.0f, bottom - top));
        list.layoutChildren();
        if (restoreScroll) {
            restoreScroll = false;
            list.setScroll(layout.scroll);
        }
    }

    @Override
    public void dispose() {
        layout.scroll = list.getScroll();
        super.dispose();
    }

    /** One mixer of the history: the entry itself connects, beside it load offline and edit. */
    final class EntryRow extends BaseWidget {
        private final ButtonWidget connect, offline, edit;

        EntryRow(ScreenManager screen, MixerEntry entry) {
            super(screen);
            final AbstractMixerModel model = brands.findModel(entry.id);
            final String label = entry.toString();
            final String modelName = model == null ? "Unknown model" : model.name;
            connect = addChild(new ButtonWidget(screen, label.isEmpty() ? modelName : label + "\n" + modelName));
            connect.clickListener = id -> listener.onClick(CONNECT, entry);
            connect.longClickListener = id -> listener.onClick(EDIT, entry);
            offline = addChild(new ButtonWidget(screen, "Offline"));
            offline.clickListener = id -> listener.onClick(OFFLINE, entry);
            edit = addChild(new ButtonWidget(screen, "Edit"));
            edit.clickListener = id -> listener.onClick(EDIT, entry);
        }

        @Override
        public float getPreferredHeight() {
            return Dimens.rowHeight * 1.5f;
        }

        @Override
        public void layoutChildren() {
            final Container row = new RowContainer(Container.FILL, Dimens.gap);
            row.add(connect, 1.0f);
            row.add(offline);
            row.add(edit);
            row.setBounds(x, y, width, height);
        }
    }
}
