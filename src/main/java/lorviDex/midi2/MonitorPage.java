/*
 * Shows live MIDI throughput for each device in the project's registry. onShow builds a new
 * ThroughputTable with one row per device and starts its timer. Each timeout then recomputes every
 * row's input and output rates from the ports' meter samples. onHide stops the timer through the
 * table and drops the table, so the next show starts fresh.
 */
package lorviDex.midi2;

import lorviDex.activity.Activity;
import lorviDex.screen.ScreenManager;
import lorviDex.widget.BaseWidget;
import lorviDex.timeout.Timeoutable;
import lorviDex.timeout.TimeoutManager;
import lorviDex.aq.Sample;
import lorviDex.format.Format;
import lorviDex.ui.DeviceContext;
import lorviDex.ui.Meter;
import lorviDex.state.GameState;
import lorviDex.yn.Row;
import lorviDex.yn.RowList;
import lorviDex.ym.Column;
import lorviDex.ym.ListTable;
import lorviDex.ym.Table;
import lorviDex.project2.ProjectSession;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MonitorPage extends Activity {
    private ThroughputTable table;

    public MonitorPage(GameState state) {
        super(state, 70);
    }

    @Override
    public final void onShow() {
        screen.setTitle("Midi");
        screen.setSubtitle("Monitor");
        // A new table and row list are built on every show, so the rows match the registry's
        // current devices.
        table = new ThroughputTable(screen);
        ThroughputTable target = table;
        List<DeviceContext> devices = ((ProjectSession) model).getMidiRegistry().devices;
        ThroughputTable current = target;
        for (DeviceContext device : devices) {
            current.rows.add(device, device.name, device.inputPort.name + "\n" + device.outputPort.name, "");
        }
        current.portTable.setRows(current.rows);
        current.rateMeter.start();
        screen.setContent(table);
    }

    @Override
    public final void onHide() {
        if (table != null) {
            table.onHide();
            table = null;
        }
    }

    static final class ThroughputTable extends BaseWidget implements Timeoutable {
        final Table<Row<DeviceContext>> portTable = new ListTable<>(this.screen);
        /**
         * Fires timeout on this table, which its constructor sets as the listener.
         */
        final TimeoutManager rateMeter = new TimeoutManager(500);
        final RowList<DeviceContext> rows = new RowList<>();

        public ThroughputTable(ScreenManager screen) {
            super(screen);
            rateMeter.listener = this;
            portTable.setColumns(
                    new Column("Name", true, 0.5F),
                    new Column("I/O", true, 0.5F),
                    new Column("Throughput", true, 0.5F)
            );
            addChild(portTable);
        }

        @Override
        public final void onHide() {
            // The timer is stopped before the base hide runs, so no more row updates follow once
            // the page is hidden.
            rateMeter.stop();
            super.onHide();
        }

        @Override
        public final void layoutChildren() {
            portTable.layout(x, y, width, height);
        }

        /**
         * Turns the meter's sample into events per second and resets the sample, so each call
         * measures only the time since the previous call. For example, 250 events over 500 ms
         * gives 500/s. The duration is raised to at least 1 ms to avoid dividing by zero. A
         * missing meter or sample shows "N/A" and a negative rate shows empty.
         */
        private static String formatRate(Meter meter) {
            if (meter == null) {
                return "N/A";
            }
            Sample sample = meter.sample();
            if (sample == null) {
                return "N/A";
            }
            long nanoTime = System.nanoTime();
            long durationMs = TimeUnit.NANOSECONDS.toMillis(nanoTime - sample.timestamp);
            durationMs = Math.max(1L, durationMs);
            double rate = (double) sample.count / durationMs * 1000.0D;
            // Reset the sample so the next call measures a fresh interval
            sample.count = 0L;
            sample.timestamp = nanoTime;
            return rate < 0.0D ? "" : Format.formatCount(((int) rate)) + "/s";
        }

        @Override
        public final void timeout() {
            // Column 2 is "Throughput"; each row shows its input rate above its output rate.
            for (Iterator<?> iterator = rows.iterator(); iterator.hasNext();) {
                Row<?> row = (Row<?>) iterator.next();
                DeviceContext device = (DeviceContext) row.item;
                Meter inputMeter = device.inputPort.meter();
                Meter outputMeter = device.outputPort.meter();
                row.cells[2].update(formatRate(inputMeter) + "\n" + formatRate(outputMeter), this);
            }
        }
    }
}
