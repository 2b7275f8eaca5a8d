/*
 * Holds the access-point preferences as four registered parameters: security, SSID, a masked key
 * and channel. Items parsed under /-prefs/ap arrive in itemParsed, which maps item ids 1 to 4 onto
 * those parameters. The security parameter is created with this object as its converter, and
 * subclasses extend the choices that getConverter offers.
 */
package lorviDex.wifi;

import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.channel6.DataSource;
import lorviDex.options.MaskedOption;
import lorviDex.options.Option;
import lorviDex.items.ItemParser;
import lorviDex.osc.PathParser;
import lorviDex.param.Parameter;

public class ApSettings implements Convertible, ItemParser {
    public Parameter<Integer> security;
    public Parameter<String> ssid;
    public Parameter<String> key;
    public Parameter<Integer> channel;

    public ApSettings(ControlRegistry reg, DataSource<?> device) {
        reg.addHandler(new PathParser("/-prefs/ap", this));
        this.security = device.params.choiceParam("/-prefs/ap/security", 3, this);
        reg.register(this.security, true);
        this.ssid = device.params.textParam("/-prefs/ap/ssid", "", new Option[0]);
        reg.register(this.ssid, true);
        this.key = device.params.textParam("/-prefs/ap/key", "", new MaskedOption());
        reg.register(this.key, true);
        this.channel = device.params.intParam("/-prefs/ap/channel", 1);
        reg.register(this.channel, true);
    }

    @Override
    public void itemParsed(int id, String data) {
        switch (id) {
            case 1: {
                //security
                ChoiceParam sec = (ChoiceParam) security.getContext();
                Choice val = null;

                // Labels compare case-insensitively. With no match, the value stored is 0, which
                // is the Open value in getConverter.
                for (Choice c : sec.getChoices()) {
                    if (c.label.equalsIgnoreCase(data)) {
                        val = c;
                        break;
                    }
                }

                if (val == null) {
                    this.security.set(0, null);
                } else {
                    this.security.set(val.value, null);
                }

                break;
            }

            case 2:
                this.ssid.set(data, null);
                break;

            case 3:
                this.key.set(data, null);
                break;

            case 4:
                // Non-numeric data throws NumberFormatException.
                this.channel.set(Integer.parseInt(data), null);
                break;
        }
    }

    @Override
    public Context getConverter() {
        // Only Open (0) and WEP (1) are offered here, although the security parameter defaults to
        // 3.
        return new ChoiceParam(
                "Security",
                new Choice[]{
                        new Choice("Open", 0, 0),
                        new Choice("WEP", 1, 1),
                }
        );
    }
}
