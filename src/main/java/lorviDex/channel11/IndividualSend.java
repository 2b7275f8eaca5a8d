/*
 * Extends the base send with four extra properties, keyed by the constants below: individual pan,
 * tap, tap-on and on. ChannelBuilder fills these properties. At construction the send keeps the
 * stage builder's node as its data source. getFallbackOn combines the individual pan property with
 * the channel's bus-config mono flag through BusGate. resetAutomation replaces each of the four
 * properties with a StringAttribute copy after the base reset.
 */
package lorviDex.channel11;

import lorviDex.channelstrip.BusConfig;
import lorviDex.channel6.DataSource;
import lorviDex.adapter.ParameterAdapter;
import lorviDex.param.Parameter;
import lorviDex.send2.SendItem;
import lorviDex.pipeline.StageBuilder;
import lorviDex.menu.ModelNode;
import lorviDex.tree.PropertyKey;
import lorviDex.util.StringAttribute;

public final class IndividualSend extends SendItem {

    /**
     * Keys under which ChannelBuilder stores the individual pan, tap, tap-on and on parameters.
     */
    public static final PropertyKey<Boolean> PAN = PropertyKey.bool("iPan");
    public static final PropertyKey<Integer> TAP = PropertyKey.integer("iTap");
    public static final PropertyKey<Boolean> TAP_ON = PropertyKey.bool("iTapOn");
    public static final PropertyKey<Boolean> ON = PropertyKey.bool("iOn");
    private DataSource<?> channel;

    public IndividualSend(int channel, StageBuilder<?> context) {
        super(channel);

        this.channel = context.node;
    }

    @Override
    public final Parameter<Boolean> getFallbackOn() {
        Parameter on;
        // Without an individual pan property there is no fallback on control at all.
        if((on = this.findParam(PAN))==null) {
            return null;
        } else {
            ModelNode busCfg;
            // Looks up the "busCfg" group of the channel at this send's bus index; if that channel
            // has none, the individual pan parameter itself is the fallback.
            if ((busCfg = channel.channelNames[busIndex].listeners.getChildGroup("busCfg"))==null) {
                return ((Parameter<Boolean>)on);
            } else {
                Parameter<Boolean> busOn = busCfg.getProperty(BusConfig.monoKey);
                // The mono property is passed as BusGate's source and the individual pan as its
                // bus state, so the result is true only when mono is off and individual pan is on.
                return new BusGate(busOn, (Parameter<Boolean>)on);
            }
        }
    }

    @Override
    public final void resetAutomation() {
        super.resetAutomation();
        // Each put replaces the stored property with a copy of the one found under the same key,
        // after the base class's reset has run.
        this.put(PAN, StringAttribute.copyOf(this.findParam(PAN)));
        this.put(TAP, StringAttribute.copyOf(this.findParam(TAP)));
        this.put(TAP_ON, StringAttribute.copyOf(this.findParam(TAP_ON)));
        this.put(ON, StringAttribute.copyOf(this.findParam(ON)));

    }

    // True while the source is off and the bus state is on; read-only
    final static class BusGate extends ParameterAdapter {
        private final Parameter<Boolean> busState;

        public BusGate(Parameter<Boolean> source, Parameter<Boolean> busState) {
            super(source);
            this.busState = busState;
        }

        @Override
        public final void attach() {
            // Listens to the bus state as well as the wrapped source, so changes in either reach
            // this adapter; detach must remove the same listener.
            super.attach();
            this.busState.addListener(this);
        }

        @Override
        public final void detach() {
            super.detach();
            this.busState.removeListener(this);
        }

        @Override
        public final Object convertFrom(Object obj) {
            Boolean value = (Boolean) obj;
            return null;
        }

        @Override
        public final Object convertTo(Object obj) {
            Boolean value = (Boolean) obj;
            return null;
        }

        @Override
        public final Object getValue() {
            // Both values are unboxed, so a null from either parameter throws
            // NullPointerException; e.g. source false with bus state true gives true, any other
            // pair gives false.
            return !((Boolean) this.wrapped.getValue()).booleanValue() && this.busState.getValue().booleanValue();
        }


        public final void onChanged(Object oldVal, Object newVal, Parameter parameter) {
            Boolean value = (Boolean) oldVal;
        }


        public final void onUpdate(Object currentPark, Object newParam) {
            Boolean value = (Boolean) currentPark;
        }

    }
}
