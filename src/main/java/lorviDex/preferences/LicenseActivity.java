package lorviDex.preferences;

import lorviDex.dialog.MessageDialog;
import lorviDex.editor.BaseEditor;
import lorviDex.element.Element;
import lorviDex.events.EventDispatcher;
import lorviDex.fields.LabeledField;
import lorviDex.files.FileUtil;
import lorviDex.items.Item;
import lorviDex.items.ItemGroup;
import lorviDex.license.ActivationResult;
import lorviDex.license.LicenseManager;
import lorviDex.license.LicenseNames;
import lorviDex.license.LicenseStatus;
import lorviDex.mixer4.MixItemLayout;
import lorviDex.model.License;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;
import lorviDex.prefs.SettingsGroup;
import lorviDex.prefs.SettingsItem;
import lorviDex.screen.BaseScreen;
import lorviDex.screen.ScreenManager;
import lorviDex.session.GameConfig;
import lorviDex.state.GameState;
import lorviDex.task.BackgroundTask;
import lorviDex.ui.Dimens;

import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

/**
 * The licences page: the state of the licence manager, the active and the pending licences, and
 * the activation of a licence file whose path the user types. Whether a file is accepted is the
 * licence manager's answer, which the page shows as it is.
 */
public class LicenseActivity extends BaseScreen implements EventDispatcher.Listener {

    /** The event the licence manager dispatches when its status changes. */
    private static final int LICENSE_STATUS_EVENT = 3;

    private final Parameter<String> path = Observables.of("");
    private MixItemLayout content;

    public LicenseActivity(GameState<?> state) {
        super(state, 53);
    }

    @Override
    public final boolean isRestricted() {
        return false;
    }

    @Override
    public void onShow() {
        screen.setTitle("Licenses");
        screen.setSubtitle(null);
        // The dispatcher's unregister adds the subscription and register removes it.
        ((GameConfig) session).events.unregister(LICENSE_STATUS_EVENT, this);
        rebuild();
    }

    @Override
    public void onHide() {
        ((GameConfig) session).events.register(LICENSE_STATUS_EVENT, this);
        if (content != null) {
            content.dispose();
            content = null;
        }
    }

    @Override
    public void onEvent(int event) {
        if (event == LICENSE_STATUS_EVENT) {
            new BackgroundTask(() -> {
                if (isShown()) {
                    rebuild();
                }
            }).post();
        }
    }

    private LicenseManager licenses() {
        return ((BaseEditor) editor).createMenu();
    }

    private void rebuild() {
        final LicenseManager manager = licenses();
        final List<ItemGroup> groups = new ArrayList<>();

        final SettingsGroup status = new SettingsGroup("Status");
        status.add(new Item.LabelItem(describe(manager.getStatus())));
        status.add(SettingsItem.button("Reload", "Reload",
                id -> ((GameConfig) session).worker.submit(manager::reload)));
        groups.add(status);

        groups.add(list("Active licenses", manager.getLicenses()));
        groups.add(list("Pending licenses", manager.getPendingLicenses()));

        final SettingsGroup activate = new SettingsGroup("Activate from file");
        activate.add(new Item() {
            @Override
            public Element createWidget(ScreenManager screen) {
                final LabeledField field = new LabeledField(screen, "License file (.lic)");
                field.bind(path);
                field.sizeHint.set(-1.0f, Dimens.rowHeight);
                return field;
            }
        });
        activate.add(SettingsItem.button("Activate", "Activate", id -> activate(manager)));
        groups.add(activate);

        final MixItemLayout old = content;
        content = new MixItemLayout(screen, groups);
        screen.setContent(content);
        if (old != null) {
            old.dispose();
        }
    }

    private static String describe(LicenseStatus status) {
        switch (status.code) {
            case 0:
                return "Checking licenses...";
            case 1:
                return "Licenses loaded";
            default:
                return "Loading licenses failed: "
                        + (status.error == null ? "unknown error" : status.error.getMessage());
        }
    }

    private static SettingsGroup list(String title, List<License> licenses) {
        final SettingsGroup group = new SettingsGroup(title);
        // A copy: the manager changes its lists while the page is shown.
        final List<License> copy = new ArrayList<>(licenses);
        if (copy.isEmpty()) {
            group.add(new Item.LabelItem("None"));
        }
        for (License license : copy) {
            group.add(new Item.LabelItem(LicenseNames.describeLicense(license.feature)));
        }
        return group;
    }

    /** Reads the typed file and hands its contents to the licence manager, off the render thread. */
    private void activate(LicenseManager manager) {
        final String typed = path.getValue() == null ? "" : path.getValue().trim();
        if (typed.isEmpty()) {
            MessageDialog.show(screen, "Activate license", "Enter the path of a license file (.lic)");
            return;
        }
        ((GameConfig) session).worker.submit(() -> {
            String message;
            try {
                final ActivationResult result = manager.activateLicense(FileUtil.readText(new File(typed)));
                final String name = LicenseNames.describeLicense(result.license.feature);
                message = result.valid
                        ? "License activated: " + name
                        : "The license for " + name + " was revoked or is not supported; it is kept as pending";
            } catch (IOException | CertificateException e) {
                message = "Activation failed: " + e.getMessage();
            }
            final String answer = message;
            new BackgroundTask(() -> {
                MessageDialog.show(screen, "Activate license", answer);
                if (isShown()) {
                    rebuild();
                }
            }).post();
        });
    }
}
