package lorviDex.model;

import lorviDex.channel6.MixerBase;
import lorviDex.channels3.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel layout of a console with a rack of input/output modules and two expansion ports:
 * its channel types under the names its routing uses, its modules and its ports.
 */
public abstract class ConsoleModel extends MixerBase {
    public final Channel inputs = this.input;
    public final Channel groupBuses = this.group;
    public final Channel auxBuses = this.aux;
    public final Channel fxSends = this.fxSend;
    public final Channel fxReturns = this.fxReturn;
    public final Channel matrixBuses = this.matrix;
    public final Channel mainBuses = this.main;
    public final Channel monitorBuses = this.mix;
    /** The modules of the rack, in slot order. */
    public final List<IoModule> modules = new ArrayList<>();
    public final ExpansionPorts ports = new ExpansionPorts();
}
