/*
 * Holds the network client preferences under /-prefs/is: security, SSID, key, addressing mode, and
 * three IP address fields. itemParsed maps item ids 1 to 4 onto the first four of these. The
 * address, mask and gateway fields are built with the registry and device and take no part in
 * parsing here. getConverter lists four security choices, so the default of 3 is WPA2.
 */
package lorviDex.wifi;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.channel6.DataSource;
import lorviDex.fields.IpAddressField;
import lorviDex.options.Option;
import lorviDex.items.ItemParser;
import lorviDex.osc.PathParser;
import lorviDex.param.Parameter;

public class StationSettings implements Convertible, ItemParser {
    public final Parameter<Integer> security;
    public final Parameter<String> ssid;
    public final Parameter<String> key;
    public final Parameter<Integer> mode;
    public final IpAddressField address;
    public final IpAddressField mask;
    public final IpAddressField gateway;

    public StationSettings(ControlRegistry reg, DataSource<?> device) {
        reg.addHandler(new PathParser("/-prefs/is", this));
        this.security = device.params.choiceParam("/-prefs/is/security", 3, this);
        reg.register(this.security, true);
        this.ssid = device.params.textParam("/-prefs/is/ssid", "", new Option[0]);
        reg.register(this.ssid, true);
        // Unlike the access-point key, this text parameter gets no masking option.
        this.key = device.params.textParam("/-prefs/is/key", "", new Option[0]);
        reg.register(this.key, true);
        this.mode = device.params.intParam("/-prefs/is/mode", 0);
        reg.register(this.mode, true);
        this.address = new IpAddressField("/-prefs/is/addr", reg, device);
        this.mask = new IpAddressField("/-prefs/is/mask", reg, device);
        this.gateway = new IpAddressField("/-prefs/is/gateway", reg, device);
    }

    @Override
    public void itemParsed(int id, String data) {
        switch (id) {
            case 1: {
                //security
                ChoiceParam sec = (ChoiceParam) security.getContext();

                // A case-insensitive match returns at once. With no match, the value falls back to
                // 0, which is Open.
                for (Choice c : sec.getChoices()) {
                    if (c.label.equalsIgnoreCase(data)) {
                        security.set(c.value, null);
                        return;
                    }
                }

                security.set(0, null);
                break;
            }

            case 2:
                this.ssid.set(data, null);
                break;

            case 3:
                this.key.set(data, null);
                break;

            case 4:
                // Only the exact, case-sensitive text DHCP selects mode 1. Anything else,
                // including dhcp, gives 0.
                if ("DHCP".equals(data)) {
                    this.mode.set(1, null);
                } else {
                    this.mode.set(0, null);
                }
                break;
        }
    }

    @Override
    public Context getConverter() {
        return new ChoiceParam(
                "Security",
                new Choice[]{
                        new Choice("Open", 0, 0),
                        new Choice("WEP", 1, 1),
                        new Choice("WPA", 2, 2),
                        new Choice("WPA2", 3, 3)
                }
        );
    }

}
