package lorviDex.settings;

import lorviDex.config.BaseSettings;
import lorviDex.config.SettingsException;
import lorviDex.config.JsonObject;
import lorviDex.errors.DsonException;
import lorviDex.migration.JsonSerializer;
import lorviDex.migration.MigrationStep;
import lorviDex.dson.DsonKey;

public class GlobalSettings extends BaseSettings {

    @DsonKey(name = "apiOscPort")
    public int apiOscPort = 3000;

    @DsonKey(name = "apiOscEnable")
    public boolean apiOscEnable;

    @DsonKey(name = "apiRestEnable")
    public boolean apiRestEnable;

    @DsonKey(name = "apiRestPort")
    public int apiRestPort = 8080;

    @DsonKey(name = "nic")
    public String nic;

    @DsonKey(name = "updateBranch")
    public int updateBranch;

    @DsonKey(name = "uiScale")
    public float uiScale = 1f;

    @DsonKey(name = "scrollMode")
    public int scrollMode = 0;

    @DsonKey(name = "dev-core")
    public DraneVikSession draneVik = new DraneVikSession();

    @DsonKey(name = "mixerHistory")
    public MixerHistory mixerHistory = new MixerHistory();

    @DsonKey(name = "powerSavingMode")
    public int powerSavingMode = 1;

    @DsonKey(name = "launchCounter")
    public int launchCounter = 0;

    @DsonKey(name = "busProcessing")
    public boolean busProcessing = false;

    @DsonKey(name = "skipConsoleSync")
    public boolean skipConsoleSync = false;

    @DsonKey(name = "autoRecon")
    public boolean autoRecon = true;

    @DsonKey(name = "autostartConsoleId")
    public int autostartConsoleId = -1;

    @DsonKey(name = "autostartIp")
    public String autostartIp;

    /**
     * Typed as the view, so any MixerSettingsView, a delegate included, can be assigned here.
     */
    public MixerSettingsView userAppSettings = new MixerSettings();

    public static boolean sharedFlag = false;

    @DsonKey(name = "allowDifferentSubnet")
    public boolean allowDifferentSubnet;

    @DsonKey(name = "font")
    public String font;

    /** Whether the app is locked to its layouts; while active, the layouts overview is not shown. */
    @DsonKey(name = "layoutLock")
    public LayoutLock layoutLock = new LayoutLock();

    @Override
    public final JsonObject toDocument() {
        final JsonObject document = super.toDocument();
        document.put("userAppSettings", userAppSettings.toDocument());
        return document;
    }

    @Override
    public final void load(final JsonObject document, boolean lockState) throws DsonException {
        // The base load runs first, so the global fields are set even if the nested step then
        // fails.
        super.load(document, lockState);

        final JsonObject appDefs;
        // A document without "userAppSettings" leaves the current mixer settings untouched.
        if ((appDefs = document.getObject("userAppSettings")) != null) {
            try {
                userAppSettings.load(appDefs, lockState);
            } catch (SettingsException e) {
                // A SettingsException from the nested load ends load quietly; the global fields
                // already loaded stay, and the nested object keeps whatever state it reached.
                return;
            }
        }
    }

    @Override
    public final JsonSerializer createMigrations() {
        final JsonSerializer serializer = new JsonSerializer();

        // Version 1 turns the old invertScroll flag into scrollMode: true gives 1, false or absent
        // gives 0.
        serializer.add(new MigrationStep(1).onMigrate((document) -> {
            final boolean alt = document.opt("invertScroll", false);
            document.put("scrollMode", alt ? 1 : 0);
        }));

        return serializer;
    }

    public final JsonObject toNetworkDocument() {
        final JsonObject document = new JsonObject();
        // Only nic goes into this document, under the same "nic" name as its field key.
        document.put("nic", nic);
        return document;
    }

    @Override
    public final String getFileName() {
        return "globalSettings.dson";
    }

    /**
     * Stored under the "dev-core" key: a session id string and a long expiry.
     */
    public static final class DraneVikSession {

        @DsonKey(name = "sid")
        public String sessionId;

        @DsonKey(name = "expire")
        public long expireTime;

    }

    /**
     * Stored under "layoutLock".
     */
    public static final class LayoutLock {

        @DsonKey(name = "active")
        public boolean active;

    }

}
