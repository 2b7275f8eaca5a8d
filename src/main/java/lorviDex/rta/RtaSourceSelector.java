/*
 * Sets up source selection for the analyser, with a 100-bin spectrum. It also creates a choice
 * parameter for the source and a boolean for the tap position, and registers both with the control
 * registry. The source choices list every channel strip by name, followed by a final Monitor
 * entry.
 */
package lorviDex.rta;

import lorviDex.analyzer.Analyzer;
import lorviDex.strips.ChannelStrip;
import lorviDex.choice.Choice;
import lorviDex.choice.ChoiceParam;
import lorviDex.control.ControlRegistry;
import lorviDex.conversion.Convertible;
import lorviDex.convert.Context;
import lorviDex.channel6.DataSource;
import lorviDex.observable.Observables;
import lorviDex.param.Parameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RtaSourceSelector extends Analyzer implements Convertible {
    private final DataSource<?> ctx;

    public RtaSourceSelector(DataSource<?> device, ControlRegistry reg) {
        this.ctx = device;
        //setup rta stuff
        float[] values = new float[100];
        this.spectrum = Observables.of(values);
        Parameter rtaSource = device.params.choiceParam("/-stat/rta/source", 0, this);
        reg.register(rtaSource);
        this.bindSource(rtaSource);
        this.positionParam = device.params.boolParam("/-stat/rta/pos", false);
        reg.register(this.positionParam);
        // Every one of the 100 bins starts at -100.
        Arrays.fill(values, -100F);
    }

    @Override
    public final void onRouteChanged(int i, DataSource<?> dataSource) {
        super.routeIndex.set(i, this);
    }

    @Override
    public final Context getConverter() {
        //make source choice
        List<Choice> items = new ArrayList<>();
        // Value and order both count from 0 in channel order, so with 16 strips the Monitor entry
        // gets 16.
        int n = 0;
        int o = 0;

        for (ChannelStrip s : this.ctx.channels) {
            items.add(new Choice(s.config.name.getText(), n++, o++));
        }

        items.add(new Choice("Monitor", n, o));
        return new ChoiceParam("Source", items.toArray(new Choice[0]));
    }
}
