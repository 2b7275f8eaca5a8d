/*
 * Setting that binds itself to one of two boolean user app settings, chosen by mode: 0 binds the
 * meter-enabled setting and 1 the ff-enabled one. Any other mode behaves like 0 for both the label
 * and the binding. The node tree offers the two choices under the "src" tag, which is the key the
 * mode is stored under. activate builds a new binding each time and sets it before calling
 * super.activate.
 */
package lorviDex.channel5;

import lorviDex.param.Parameter;
import lorviDex.binding2.BooleanBinding;
import lorviDex.config.JsonObject;
import lorviDex.param.ParamNode;
import lorviDex.settings.GlobalSettings;
import lorviDex.context.Context;

public final class AppConfig extends SettingBase {

    /**
     * 0 or 1 select a setting; any other value falls back to the 0 case.
     */
    public int mode;

    public AppConfig(Context host) {
        super("appCfg", host);
    }

    @Override
    public String getLabel() {
        switch (mode) {
            case 0: return "Mute enable";
            case 1: return "Fine mode";
            default: return "Mute enable";
        }
    }

    @Override
    public ParamNode createNode() {
        ParamNode root = ParamNode.empty();
        ParamNode mode = ParamNode.of("Setting");
        mode.tag = "src";
        root.add(mode);
        // Data values 0 and 1 match the mode cases used by getLabel and activate.
        ParamNode muteEnable = ParamNode.of("Mute enable").setData(0);
        muteEnable.filter = 1;
        mode.add(muteEnable);
        ParamNode fineMode = ParamNode.of("Fine mode").setData(1);
        fineMode.filter = 1;
        mode.add(fineMode);
        return root;
    }

    @Override
    public void readConfig(JsonObject bundle) {
        // Stores the mode under "src", the same key writeConfig reads back, defaulting to 0.
        bundle.put("src", mode);
    }

    @Override
    public void writeConfig(JsonObject bundle) {
        mode = bundle.getInt("src", 0);
    }

    @Override
    public void activate() {
    	GlobalSettings settings = host.getSettings();
        Parameter source;
        switch(mode) {
            case 0: source = settings.userAppSettings.getMeterEnabled(); break;
            case 1: source = settings.userAppSettings.getFfEnabled(); break;
            default: source = settings.userAppSettings.getMeterEnabled(); break;
        }
        // A new binding is made on every activate and assigned before super.activate runs.
        BooleanBinding booleanBinding = new BooleanBinding(this);
        booleanBinding.bind(source);
        binding = booleanBinding;
        super.activate();
    }
}
